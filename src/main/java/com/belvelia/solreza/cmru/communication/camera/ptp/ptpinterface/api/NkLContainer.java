package com.belvelia.solreza.cmru.communication.camera.ptp.ptpinterface.api;

/**
 * Receive container class.
 */
public class NkLContainer {

    /**
     * Marks a container that holds an operation response or event; this is the kind a new
     * container starts with.
     */
    public final static int CONTAINER_RESPONSE = 0x0000;

    /**
     * Marks a container whose payload is in the data field; the response field is then not the one
     * to read.
     */
    public final static int CONTAINER_DATA = 0x0001;

    /* Response（Operation Response or Event） */
    private NkLReqResContainer response = null;
    /* data */
    private NkLDataContainer data = null;
    /* The data is stored if it is CONTAINER_DATA.*/
    private int kind = CONTAINER_RESPONSE;

    /**
     *get data
     * @return Data
     */
    public NkLDataContainer getData() {
        return data;
    }
    
    /**
     *get the kind of the container(data or response/event)
     * @return kind
     */
    public int getKind() {
        return kind;
    }
    
    /**
     *get response
     * @return response
     */
    public NkLReqResContainer getResponse() {
        return response;
    }
    
    /**
     *set up data container
     * @param data
     */
    public void setData(NkLDataContainer data) {
        this.data = data;
    }
    
    /**
     *set up the kind of the container(data or response)
     * @param kind
     */
    public void setKind(int kind) {
        // Nothing checks the value; callers are expected to pass CONTAINER_RESPONSE or
        // CONTAINER_DATA and to fill the matching field.
        this.kind = kind;
    }
    
    /**
     *set up response
     * @param response
     */
    public void setResponse(NkLReqResContainer response) {
        this.response = response;
    }
}
