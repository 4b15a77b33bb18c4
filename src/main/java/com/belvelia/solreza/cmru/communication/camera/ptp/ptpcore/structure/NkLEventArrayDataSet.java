package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure;

import java.util.ArrayList;

/**
 * class Name: NkLEventArrayDataSet<br>
 * description: This class  contains  Event Array data set
 * <p/>
 */
public class NkLEventArrayDataSet {
    /**
     * Event Array
     */
    public ArrayList<NkLEventArray> eventArray;
}
