package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.api;

public interface NkLPtpCoreCallback {
    /**
     * responsType carries the response code, and NKL_ID_NOCONNECT is used for failures raised in this
     * package.
     */
    public void callback(int commandType,int responsType,int SessionID,int TransactionID, int p1,int dataType,Object ptpData);
    /**
     * The second argument receives the session ID from every call shown.
     */
    public void eventCallback(int eventType,int commandType,int TransactionID,int event_param1,int event_param2,int event_param3);
}
