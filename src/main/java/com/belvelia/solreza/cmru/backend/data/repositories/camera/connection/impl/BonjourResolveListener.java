/*
 * Handles the result of one resolve started by the discovery listener, and releases that
 * listener's one-second wait through the shared latch. Results are passed on or reported only
 * while the manager state is STARTED, and the latch is counted down on both outcomes whatever the
 * state.
 */
package com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.impl;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraBonjourUseCase$ErrorCode;

import java.util.concurrent.CountDownLatch;

import solreza.backend.ConfigStoreHolder;

public final class BonjourResolveListener implements NsdManager.ResolveListener {

    public final BonjourDiscoveryManager manager;

    /**
     * Created for each found service with a count of one; countDown must run on every path, or the
     * finder waits the full second.
     */
    public final CountDownLatch latch;

    public BonjourResolveListener(BonjourDiscoveryManager bonjourDiscoveryManager, CountDownLatch countDownLatch) {
        this.manager = bonjourDiscoveryManager;
        this.latch = countDownLatch;
    }

    @Override // android.net.nsd.NsdManager.ResolveListener
    public final void onResolveFailed(NsdServiceInfo nsdServiceInfo, int i) {
        BonjourDiscoveryManager.logger.e("service discovery resolve failed.");
        // A failure after discovery has left STARTED is logged but not reported as ERROR_BROWSING.
        if (this.manager.state == CameraBonjourControllerRepositoryImpl$DiscoveryState.STARTED) {
            ConfigStoreHolder callback = this.manager.callback;
            if (callback != null) {
                callback.bonjourDiscovery.notifier.notifyError(CameraBonjourUseCase$ErrorCode.ERROR_BROWSING);
            }
        }
        this.latch.countDown();
    }

    @Override // android.net.nsd.NsdManager.ResolveListener
    public final void onServiceResolved(NsdServiceInfo nsdServiceInfo) {
        BonjourDiscoveryManager.logger.t("service discovery resolved. name = " + nsdServiceInfo.getServiceName());
        if (this.manager.state == CameraBonjourControllerRepositoryImpl$DiscoveryState.STARTED) {
            ConfigStoreHolder callback = this.manager.callback;
            if (callback != null) {
                // Resolved service info goes to the discovery object only while discovery is live.
                callback.bonjourDiscovery.onServiceResolved(nsdServiceInfo);
            }
        }
        this.latch.countDown();
    }
}
