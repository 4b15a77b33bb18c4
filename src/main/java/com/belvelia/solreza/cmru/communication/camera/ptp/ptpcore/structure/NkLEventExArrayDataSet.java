package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure;

import java.util.ArrayList;

/**
 * class Name: NkLEventExArrayDataSet<br>
 * description: This is Event Extra Array DataSet
 * <p/>
 */
public class NkLEventExArrayDataSet {
    /**
     * Get All parameters related to the Event Code
     */
    public ArrayList<NkLEventExArray> eventArrayEx;
}
