/*
 * Mutable record for one event: its code, a response code, session and transaction IDs, an int
 * parameter, a data type tag and an untyped payload. The constructor stores every argument as
 * given, and the setters replace single fields without any check.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue;

public class NkLCoreEventData {
    private int eventCode;
    private int responseCode;
    private int sessionID;
    private int transactionID;
    private int parameter;
    private int dataType;
    /**
     * Stored as Object, so callers must cast it; nothing in this class ties dataType to the
     * payload's class, and null is accepted.
     */
    private Object data;

    public NkLCoreEventData(int eventCode, int responseCode, int sessionID, int transactionID, int parameter, int dataType, Object data) {
        this.eventCode = eventCode;
        this.responseCode = responseCode;
        this.sessionID = sessionID;
        this.transactionID = transactionID;
        this.parameter = parameter;
        this.dataType = dataType;
        this.data = data;
    }

    public Object getData() {
        return this.data;
    }

    public int getDataType() {
        return this.dataType;
    }

    public int getEventCode() {
        return this.eventCode;
    }

    public int getParameter() {
        return this.parameter;
    }

    public int getResponseCode() {
        return this.responseCode;
    }

    public int getSessionID() {
        return this.sessionID;
    }

    public int getTransactionID() {
        return this.transactionID;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setEventCode(int eventCode) {
        this.eventCode = eventCode;
    }

    public void setParameter(int parameter) {
        this.parameter = parameter;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setSessionID(int sessionID) {
        this.sessionID = sessionID;
    }

    public void setTransactionID(int transactionID) {
        this.transactionID = transactionID;
    }
}
