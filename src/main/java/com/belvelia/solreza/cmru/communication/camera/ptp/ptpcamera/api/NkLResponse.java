package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;

/**
 * This interface is called when request processing result is ready.<br>
 */
public interface NkLResponse {
    /**
     * Response.
     * @param nkLEventCode Request code which receive result is notified.<br>
     * @param eventResult Result code of the request. <br>
     * @param responceInfo Received data. <br>
     */
    void responseResult(NkLEventCode nkLEventCode, int eventResult, Object responceInfo);
}
