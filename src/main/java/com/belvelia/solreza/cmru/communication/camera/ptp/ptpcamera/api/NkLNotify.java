package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;

/**
 * This interface is called when notification published from camera is received.<br>
 */
public interface NkLNotify {
    /**
     * Notify.
     * @param nkLEventCode Request code which receive result is notified.<br>
     * @param notification Contents of the notification.<br>
     */
    void notifyResult(NkLEventCode nkLEventCode, Object notification);
}
