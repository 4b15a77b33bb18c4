/*
 * Owns the Android service discovery handle, a Wi-Fi multicast lock and the discovery state shared
 * with its listeners. startDiscovery takes the lock and browses for the _ptp._tcp. service type,
 * and stopDiscovery ends browsing and releases the lock, so the two calls are meant to be paired.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.impl;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.wifi.WifiManager;

import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

import solreza.backend.BonjourControllerRepository;
import solreza.backend.ConfigStoreHolder;

public final class BonjourDiscoveryManager implements BonjourControllerRepository {
    public static final BackendLogger logger = new BackendLogger(BonjourDiscoveryManager.class);
    public NsdManager nsdManager = null;
    public BonjourDiscoveryListener discoveryListener = null;
    public WifiManager.MulticastLock multicastLock = null;
    /**
     * The constructor leaves this null; every listener checks it before forwarding, so it must be
     * assigned before any events can be received.
     */
    public ConfigStoreHolder callback = null;
    public CameraBonjourControllerRepositoryImpl$DiscoveryState state = CameraBonjourControllerRepositoryImpl$DiscoveryState.NONE;

    public BonjourDiscoveryManager(Context context) {
        this.nsdManager = (NsdManager) context.getSystemService("servicediscovery");
        this.multicastLock = ((WifiManager) context.getApplicationContext().getSystemService("wifi")).createMulticastLock("multicastLock");
        this.discoveryListener = new BonjourDiscoveryListener(this);
    }

    public final void startDiscovery() {
        // With reference counting on, each acquire needs its own release, which pairs it with the
        // single release in stopDiscovery.
        this.multicastLock.setReferenceCounted(true);
        this.multicastLock.acquire();
        this.state = CameraBonjourControllerRepositoryImpl$DiscoveryState.START_CALLED;
        // Protocol value 1 selects DNS-SD; the listener later moves the state from START_CALLED to
        // STARTED.
        this.nsdManager.discoverServices("_ptp._tcp.", 1, this.discoveryListener);
    }

    public final void stopDiscovery() {
        this.state = CameraBonjourControllerRepositoryImpl$DiscoveryState.STOP_CALLED;
        this.nsdManager.stopServiceDiscovery(this.discoveryListener);
        this.multicastLock.release();
    }
}
