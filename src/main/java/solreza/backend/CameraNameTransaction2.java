/*
 * A transaction step that deletes the registered camera whose name matches the given display info,
 * using the owner's camera session.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.Transaction;
import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.DisplayRegisteredCameraInfo;

public final class CameraNameTransaction2 implements Transaction {
    public final RegisteredCameraRemover owner;
    public final DisplayRegisteredCameraInfo cameraInfo;

    public CameraNameTransaction2(RegisteredCameraRemover registeredCameraRemover, DisplayRegisteredCameraInfo displayRegisteredCameraInfo) {
        this.owner = registeredCameraRemover;
        this.cameraInfo = displayRegisteredCameraInfo;
    }

    @Override
    public final Object execute(TransactionData transactionData) {
        // Runs inside the supplied transaction data. The name is read when execute runs, and any
        // exception from the delete propagates instead of returning false.
        this.owner.cameraSession.deleteCameraByCameraName(this.cameraInfo.getCameraName(), transactionData);
        return Boolean.valueOf(true);
    }
}
