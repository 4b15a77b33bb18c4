package com.belvelia.solreza.cmru.communication.camera.ptp.ptpinterface.api;

/**
 * Request \ Response container class.
 */
public class NkLReqResContainer {

    /**
     * Upper limit on how many parameters a request or response keeps; extra ones are dropped by
     * the constructor.
     */
    public final static int PARAM_NUM = 5;
    //code
    private short code;
    //Transaction ID
    private int transactionID;
    //parameter(Max:5)
    private int[] params;

    public NkLReqResContainer() {

    }

    /**
     *constructor
     * @param code
     * @param transactionID
     * @param params
     */
    public NkLReqResContainer(short code, int transactionID, int[] params) {
        super();
        // A null params array throws NullPointerException here.
        int length = params.length;
        //Set up code.
        this.code = code;
        //Set up transaction ID.
        this.transactionID = transactionID;
        // Keeps the smaller of the input length and PARAM_NUM; for example 7 inputs give 5 stored,
        // and 3 inputs give 3.
        int maxNum = PARAM_NUM;
        if (maxNum >= length) {
            maxNum = length;
        }
        //create parameter's array
        this.params = new int[maxNum];
        // Copies into a new array, so later changes to the caller's array do not affect this
        // container.
        System.arraycopy(params, 0, this.params, 0, maxNum);
    }

    /**
     * Get code.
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
     *get transaction ID
     * @return transaction  id
     */
    public int getTransactionID() {
        return transactionID;
    }

    /**
     *set up code
     * @param code
     */
    public void setCode(short code) {
        this.code = code;
    }

    /**
     * set up parameter
     * @param params
     */
    public void setParams(int[] params) {
        // Unlike the constructor, this neither copies nor trims to PARAM_NUM.
        this.params = params;
    }

    /**
     * set up Transaction ID
     * @param transactionID
     */
    public void setTransactionID(int transactionID) {
        this.transactionID = transactionID;
    }

}
