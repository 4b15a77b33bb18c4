package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure;

import java.util.ArrayList;

/**
 * class Name: NkLEventExArray<br>
 * description: This class contain event and array parameter for Event Extra Array
 * <p/>
 */
public class NkLEventExArray {
    /**
     * Event Code
     */
    public short eventCode;
    /**
     * All parameters related to the Event
     */
    public ArrayList<Integer> arrayParam;

    /**
     * Constructor
     */
    public NkLEventExArray() {
        // The list starts empty rather than null, so parameters can be appended immediately.
        arrayParam = new ArrayList<Integer>();
    }
}
