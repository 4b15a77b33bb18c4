/*
 * Base for operations that run on the caller's thread through call(), holding the CameraController
 * and a response code that stays at its default until setResponseCode replaces it.
 */
package com.belvelia.solreza.cmru.ptpclient.actions;

import com.belvelia.solreza.cmru.ptpclient.controllers.CameraController;

public abstract class SyncAction extends Action {
    private short responseCode = (short) 0x2000;
    private final CameraController controller;



    public CameraController getController() {
        return controller;
    }

    /**
     * Unlike AsyncAction, these accessors are unsynchronized.
     */
    public void setResponseCode(short responseCode) {
        this.responseCode = responseCode;
    }

    public SyncAction(CameraController controller) {
        this.controller = controller;
    }

    public abstract boolean call();

    @Deprecated
    public short getResponseCode() {
        return responseCode;
    }
}
