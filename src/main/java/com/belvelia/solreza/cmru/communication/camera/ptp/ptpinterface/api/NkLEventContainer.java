package com.belvelia.solreza.cmru.communication.camera.ptp.ptpinterface.api;

/** 
 * Event container class.
 */
public class NkLEventContainer {
    /* code */
    private short code;
    /* Transaction ID */
    private int transactionID;
    /* parameter */
    private int[] params;

    /**
     * Get code
     * @return code
     */
    public short getCode() {
        return code;
    }

    /**
     * get params
     * @return params
     */
    public int[] getParams() {
        return params;
    }

    /**
     * get transaction ID
     * @return transaction ID
     */
    public int getTransactionID() {
        return transactionID;
    }

    /**
     * Set up code
     * @param sCode
     */
    public void setCode(short sCode) {
        this.code = sCode;
    }

    /**
     * Set up parameter
     * @param uiParams
     */
    public void setParams(int[] uiParams) {
        // The array is kept by reference and no length limit is applied here, unlike the
        // request/response container.
        this.params = uiParams;
    }

    /**
     * Set up transaction ID
     * @param uiTransactionID
     */
    public void setTransactionID(int uiTransactionID) {
        this.transactionID = uiTransactionID;
    }

}
