/*
 * Fills in the widget service's backgroundService when binding completes, registers the callback
 * and draws the current state. On a lost connection it withdraws the callback, clears the
 * reference and binds again with itself.
 */
package com.belvelia.solreza.cmru.ui.widget;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.ui.background.ILSBackgroundService;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

class NkLCameraInfoWidgetServiceConnection implements ServiceConnection {
    private NkLCameraInfoWidgetService service;

    NkLCameraInfoWidgetServiceConnection(NkLCameraInfoWidgetService nkLCameraInfoWidgetService) {
        this.service = nkLCameraInfoWidgetService;
    }

    @Override
    public void onServiceConnected(ComponentName cn, IBinder service) {
        // asInterface returns null for a null binder, so the check guards the remote calls below.
        this.service.backgroundService = ILSBackgroundService.Stub.asInterface(service);
        if (this.service.backgroundService != null) {
            try {
                // If registration throws, the initial redraw is skipped too; the redraw also draws
                // nothing until onStartCommand has built the layout.
                this.service.backgroundService.registerCallback(this.service.serviceCallback);
                this.service.updateCameraConnectState();
                this.service.updateTransferCount();
            } catch (RemoteException re) {
                NkLExceptionUtil.log("NkLCamInfoWidgetService", re);
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName cn) {
        if (this.service.backgroundService != null) {
            try {
                // A failing unregister is only logged, and the reference is cleared either way.
                this.service.backgroundService.unregisterCallback(this.service.serviceCallback);
            } catch (RemoteException re) {
                NkLExceptionUtil.log("NkLCamInfoWidgetService", re);
            }
        }
        this.service.backgroundService = null;
        try {
            // Rebinds with the same connection object; a SecurityException is logged and leaves
            // the service unbound.
            this.service.bindService(new Intent(ILSBackgroundService.class.getName()).setPackage(this.service.getPackageName()), this.service.serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            NkLExceptionUtil.log("NkLCamInfoWidgetService", e);
        }
    }
}
