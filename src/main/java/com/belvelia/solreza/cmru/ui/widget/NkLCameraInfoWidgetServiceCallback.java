/*
 * Receives calls from the background service once the connection registers it. Battery and
 * result-message callbacks do nothing, while any download result, whatever its value, asks a
 * still-bound background service to resume downloading.
 */
package com.belvelia.solreza.cmru.ui.widget;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.ui.background.ILSBackgroundServiceCallback;

class NkLCameraInfoWidgetServiceCallback extends ILSBackgroundServiceCallback.Stub {
    private NkLCameraInfoWidgetService service;

    NkLCameraInfoWidgetServiceCallback(NkLCameraInfoWidgetService nkLCameraInfoWidgetService) {
        this.service = nkLCameraInfoWidgetService;
    }

    @Override
    public void onButteryLevel(int level) {
    }

    @Override
    public void onResultMessage(String errorCode) throws RemoteException {
    }

    @Override
    public void downloadResult(int result) throws RemoteException {
        if (this.service.backgroundService != null) {
            this.service.backgroundService.downloadResume();
        }
    }
}
