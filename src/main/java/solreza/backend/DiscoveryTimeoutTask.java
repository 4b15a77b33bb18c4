/*
 * Timer task that ends a Bonjour discovery when its time runs out. It cancels and clears the
 * owner's timer, records TIMEOUT_OCCURRED as the stop reason, and stops discovery if it is
 * running.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.impl.BonjourDiscoveryRepositoryImpl;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.CameraBonjourUseCase$StopReason;

import java.util.ArrayList;
import java.util.TimerTask;

public final class DiscoveryTimeoutTask extends TimerTask {
    public final CameraBonjourDiscovery owner;

    public DiscoveryTimeoutTask(CameraBonjourDiscovery owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        CameraBonjourDiscovery.logger.t("discovery timeout.");
        CameraBonjourUseCase$StopReason stopReason = CameraBonjourUseCase$StopReason.TIMEOUT_OCCURRED;
        CameraBonjourDiscovery owner = this.owner;
        if (owner.discoveryTimer != null) {
            owner.discoveryTimer.cancel();
            owner.discoveryTimer = null;
        }
        owner.stopReason = stopReason;
        // Only a started discovery is stopped and has its discovered-service list replaced by a
        // new empty one. The flag is cleared first, so a second stop skips this block.
        if (owner.discoveryStarted) {
            owner.discoveryStarted = false;
            ((BonjourDiscoveryRepositoryImpl) owner.connectionManager).stopDiscovery();
            owner.discoveredServices = new ArrayList<>();
        }
    }
}
