package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api;

import com.belvelia.solreza.cmru.communication.camera.ptp.gui.api.NkLGuiApiMethods;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;

/**
 * This class provides main interface.<br>
 */
public class NkLPTPCameraIF {
    private NkLNotify notify;

    private NkLResponse response;
    private NkLRequest request;

    private NkLGuiApiMethods guiApiMethods;

    private int ifIndex;

    private NkLMainThread mainThread;

    /**
     * A request object is always created here, but it is only returned once all three callbacks
     * are registered.
     */
    public NkLPTPCameraIF(NkLMainThread nkLMainThread, int ifCounter) {
        this.ifIndex = ifCounter;
        this.mainThread = nkLMainThread;
        this.request = new NkLRequest(this.mainThread, this.ifIndex);
    }

    public NkLGuiApiMethods getGuiApiMethods() {
        return guiApiMethods;
    }

    /**
     * This method is get interface index.<br>
     * @return Interface index value.<br>
     */
    public Integer getIFIndex() {
        return ifIndex;
    }

    public NkLNotify getNotify() {
        return notify;
    }

    /**
     * This method is get NkLRequest.<br>
     * @return Returns the NkLRequest object.<br>
     *
     * <pre>
     * -if null has been set, returns null.
     * -otherwise, returns the NkLRequest object.
     * </pre>
     *
     * @see NkLRequest
     */
    public NkLRequest getRequest() {
        // Returns null until registerCallback has succeeded, so the request cannot be used before
        // results have somewhere to go.
        return response != null && notify != null && guiApiMethods != null ? request : null;
    }

    public NkLResponse getResponse() {
        return response;
    }

    /**
     * All three callbacks are required; if any is null nothing is changed and 0 is returned,
     * otherwise 1.
     */
    public int registerCallback(NkLResponse nkLResponse, NkLNotify nkLNotify, NkLGuiApiMethods nkLGuiApiMethods) {
        int ret = 0;

        if (nkLResponse != null && nkLNotify != null && nkLGuiApiMethods != null) {
            this.response = nkLResponse;
            this.notify = nkLNotify;
            this.guiApiMethods = nkLGuiApiMethods;
            ret = 1;
        }

        return ret;
    }
}
