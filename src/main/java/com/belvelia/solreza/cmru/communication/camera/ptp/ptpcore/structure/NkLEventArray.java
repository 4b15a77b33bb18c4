package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure;

/**
 * class Name: NkLEventArray<br>
 * description: This is Event Array
 * <p/>
 */
public class NkLEventArray {
    /**
     * Event Code
     */
    public short eventCode;
    /**
     * Event Parameter
     */
    public int eventParam;

    /**
     * Initialize the event code and event parameter
     *
     * @param mPtpEventCode Code for this event
     * @param mEventParam   Parameter of this event
     */
    public NkLEventArray(final short mPtpEventCode, final int mEventParam) {
        // The code and parameter are stored exactly as given, without any validation.
        eventCode = mPtpEventCode;
        eventParam = mEventParam;
    }
}
