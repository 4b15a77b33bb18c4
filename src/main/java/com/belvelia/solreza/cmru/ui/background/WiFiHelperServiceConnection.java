/*
 * Keeps LSBackgroundService.mService in step with the binding to NkLWiFiHelperService. On connect,
 * the binder is cast to NkLServiceBinder to reach the service. On disconnect, the background
 * service unbinds its own mConnection and drops the reference, so any code that reads mService
 * must expect null.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.belvelia.solreza.cmru.communication.camera.wifi.NkLWiFiHelperService;

/**
 * Binding callback that hands the helper service instance to the enclosing background service and
 * clears it when the connection drops.
 */
class WiFiHelperServiceConnection implements ServiceConnection {


    private LSBackgroundService service;
    WiFiHelperServiceConnection(LSBackgroundService service) {
        this.service = service;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder binder) {
        service.mService = ((NkLWiFiHelperService.NkLServiceBinder) binder).getService();
    }
    @Override
    public void onServiceDisconnected(ComponentName className) {
        // Unbinds before clearing the reference so a later bind starts from a fresh connection.
        service.unbindService(service.mConnection);
        service.mService = null;
    }



}
