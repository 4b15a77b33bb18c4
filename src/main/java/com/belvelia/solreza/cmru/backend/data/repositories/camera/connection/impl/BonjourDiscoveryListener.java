/*
 * Receives Android network service discovery callbacks for the manager, updates the manager's
 * shared state field when discovery starts and stops, and passes events on to the manager's
 * callback holder when one is set. Each found service starts a resolve and blocks the calling
 * thread until the resolve listener counts down the latch or one second passes. Found and lost
 * events are dropped unless the state is STARTED, so events that arrive after stopDiscovery sets
 * STOP_CALLED do nothing. A start or stop failure reports an error code and then calls
 * stopDiscovery on the manager.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.impl;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraBonjourUseCase$ErrorCode;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import solreza.backend.BackendComponent;
import solreza.backend.BonjourListenerNotifier;
import solreza.backend.CameraBonjourDiscovery;
import solreza.backend.ConfigStoreHolder;

public final class BonjourDiscoveryListener implements NsdManager.DiscoveryListener {

    /**
     * Shared with BonjourResolveListener; both read and write its state field and read its
     * callback.
     */
    public final BonjourDiscoveryManager manager;

    public BonjourDiscoveryListener(BonjourDiscoveryManager bonjourDiscoveryManager) {
        this.manager = bonjourDiscoveryManager;
    }

    @Override // android.net.nsd.NsdManager.DiscoveryListener
    public final void onDiscoveryStarted(String str) {
        BonjourDiscoveryManager.logger.t("service discovery started.");
        // Marks discovery as live, so found and lost events are handled from now on.
        this.manager.state = CameraBonjourControllerRepositoryImpl$DiscoveryState.STARTED;
        ConfigStoreHolder callback = this.manager.callback;
        // With no callback set, the start is only logged, but the state above has still changed.
        if (callback != null) {
            CameraBonjourDiscovery discovery = callback.bonjourDiscovery;
            BonjourListenerNotifier notifier = discovery.notifier;
            boolean discoveryFlag = discovery.discoveryFlag;
            try {
                // The listener call may throw RemoteException; it is logged and swallowed so that
                // this callback returns normally.
                notifier.listener.onDiscoveryStarted(discoveryFlag);
            } catch (RemoteException e) {
                BackendComponent.logger.e(e, "Encountered RemoteException.");
            }
        }
    }

    @Override // android.net.nsd.NsdManager.DiscoveryListener
    public final void onServiceFound(NsdServiceInfo nsdServiceInfo) {
        BonjourDiscoveryManager.logger.t("service discovery found.");
        BonjourDiscoveryManager bonjourDiscoveryManager = this.manager;
        // Events that arrive while the state is NONE, START_CALLED, STOP_CALLED or STOPPED are
        // ignored.
        if (bonjourDiscoveryManager.state != CameraBonjourControllerRepositoryImpl$DiscoveryState.STARTED) {
            BonjourDiscoveryManager.logger.t("ignore found event. name = " + nsdServiceInfo.getServiceName());
            return;
        }
        // Count of one: the resolve listener calls countDown once on success and once on failure,
        // and either call releases the wait below.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        BonjourDiscoveryManager.logger.d("service discovery resolve start.");
        BonjourResolveListener bonjourResolveListener = new BonjourResolveListener(bonjourDiscoveryManager, countDownLatch);
        bonjourDiscoveryManager.nsdManager.resolveService(nsdServiceInfo, bonjourResolveListener);
        // Wait up to one second for the resolve result.
        try {
            // The await result is not checked, so after a timeout the method just returns; a late
            // resolve result is then still filtered by the state check in the resolve listener.
            countDownLatch.await(1L, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override // android.net.nsd.NsdManager.DiscoveryListener
    public final void onServiceLost(NsdServiceInfo nsdServiceInfo) {
        BonjourDiscoveryManager.logger.t("service discovery lost.");
        BonjourDiscoveryManager bonjourDiscoveryManager = this.manager;
        if (bonjourDiscoveryManager.state != CameraBonjourControllerRepositoryImpl$DiscoveryState.STARTED) {
            BonjourDiscoveryManager.logger.t("ignore lost event.");
            return;
        }
        ConfigStoreHolder callback = bonjourDiscoveryManager.callback;
        if (callback != null) {
            // Lost services go straight to the discovery object without a resolve step.
            callback.bonjourDiscovery.onServiceLost(nsdServiceInfo);
        }
    }

    @Override // android.net.nsd.NsdManager.DiscoveryListener
    public final void onDiscoveryStopped(String str) {
        BonjourDiscoveryManager.logger.t("service discovery stopped.");
        // Moves the state from STOP_CALLED to STOPPED, so found and lost events stay ignored.
        this.manager.state = CameraBonjourControllerRepositoryImpl$DiscoveryState.STOPPED;
        ConfigStoreHolder callback = this.manager.callback;
        if (callback != null) {
            CameraBonjourDiscovery discovery = callback.bonjourDiscovery;
            // Passes along the discovery flag and stop detail stored on the discovery object.
            discovery.notifier.notifyDiscoveryStopped(discovery.discoveryFlag, discovery.stopDetail);
        }
    }

    @Override // android.net.nsd.NsdManager.DiscoveryListener
    public final void onStartDiscoveryFailed(String str, int i) {
        BonjourDiscoveryManager.logger.e("service discovery start failed.");
        ConfigStoreHolder callback = this.manager.callback;
        if (callback != null) {
            // A start failure is reported as FAILED_START_BROWSING before the cleanup below.
            callback.bonjourDiscovery.notifier.notifyError(CameraBonjourUseCase$ErrorCode.FAILED_START_BROWSING);
        }
        // Sets STOP_CALLED and releases the multicast lock taken in startDiscovery, even though
        // discovery never reached STARTED.
        this.manager.stopDiscovery();
    }

    @Override // android.net.nsd.NsdManager.DiscoveryListener
    public final void onStopDiscoveryFailed(String str, int i) {
        BonjourDiscoveryManager.logger.e("service discovery stop failed.");
        ConfigStoreHolder callback = this.manager.callback;
        if (callback != null) {
            // A failed stop is reported as the generic SYSTEM_ERROR code.
            callback.bonjourDiscovery.notifier.notifyError(CameraBonjourUseCase$ErrorCode.SYSTEM_ERROR);
        }
        // Calls stopDiscovery again, which sets STOP_CALLED and asks the system to stop once more.
        this.manager.stopDiscovery();
    }
}
