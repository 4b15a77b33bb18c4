package com.belvelia.solreza.cmru.communication.camera.ptp.ptpinterface.api;

/**
 *  Data container class.
 */
public class NkLDataContainer {
    
    /* Transaction ID */
    private int transactionID;
    /* data (byte array）*/
    private byte[] payload;

    /**
     * constructor
     */
    public NkLDataContainer() {
    }

    /**
     * constructor　with arguments
     * @param transID
     * @param uiPayload
     */
    public NkLDataContainer(int transID, byte[] uiPayload) {
        // The payload array is stored as given, not copied, so later changes by the caller show
        // through getPayload.
        super();
        this.transactionID = transID;
        this.payload = uiPayload;
    }

    /**
     * get payload
     * @return payload
     */
    public byte[] getPayload() {
        return payload;
    }

    /**
     * get transactionID
     * @return transactionID
     */
    public int getTransactionID() {
        return transactionID;
    }

    /**
     * Set up payload
     * @param payload
     */
    public void setPayload(byte[] payload) {
        // Stores the caller's array by reference; null is accepted and later returned as is.
        this.payload = payload;
    }

    /**
     * Set up transactionID
     * @param uiTransactionID
     */
    public void setTransactionID(int uiTransactionID) {
        this.transactionID = uiTransactionID;
    }

}
