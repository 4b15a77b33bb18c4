/*
 * Binds the web service for a CameraServiceHolder. On connect, the binder is wrapped as an
 * IWebService, stored in the holder's webService and reported to the callback as 1. On disconnect,
 * the field is set back to null.
 */
package app.camera.control;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebService;

public final class WebServiceConnection implements ServiceConnection {
    public final CameraServiceHolder service;
    public final CallbackHandler callback;

    public WebServiceConnection(CameraServiceHolder cameraServiceHolder, CallbackHandler callbackHandler) {
        this.service = cameraServiceHolder;
        this.callback = callbackHandler;
    }

    @Override // android.content.ServiceConnection
    public void onServiceConnected(ComponentName name, IBinder service) {
        CameraServiceHolder cameraServiceHolder = this.service;
        IWebService iWebService = IWebService.Stub.asInterface(service);
        cameraServiceHolder.webService = iWebService;
        // The field is set before this call, so code run from onIntResult can already use
        // webService.
        this.callback.onIntResult(1);
    }

    @Override // android.content.ServiceConnection
    public void onServiceDisconnected(ComponentName name) {
        this.service.webService = null;
    }
}
