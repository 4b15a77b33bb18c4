/*
 * Bundles the response, notify and GUI API objects supplied with an init request so they travel as
 * one payload. Each reference is stored as given and can be swapped through its setter, and
 * nothing here rejects null.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue;

import com.belvelia.solreza.cmru.communication.camera.ptp.gui.api.NkLGuiApiMethods;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLNotify;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLResponse;

public class NkLReqInitData {
    private NkLResponse response;
    private NkLNotify notify;
    private NkLGuiApiMethods guiApiMethods;

    public NkLReqInitData(NkLResponse response, NkLNotify notify, NkLGuiApiMethods guiApiMethods) {
        this.response = response;
        this.notify = notify;
        this.guiApiMethods = guiApiMethods;
    }

    public NkLGuiApiMethods getGuiApiMethods() {
        return this.guiApiMethods;
    }

    public NkLNotify getNotify() {
        return this.notify;
    }

    public NkLResponse getResponse() {
        return this.response;
    }

    public void setGuiApiMethods(NkLGuiApiMethods guiApiMethods) {
        this.guiApiMethods = guiApiMethods;
    }

    public void setNotify(NkLNotify notify) {
        this.notify = notify;
    }

    public void setResponse(NkLResponse response) {
        this.response = response;
    }
}
