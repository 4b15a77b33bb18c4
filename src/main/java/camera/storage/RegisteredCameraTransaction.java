/*
 * Defers a boolean write for a registered camera until a transaction runs. The constructor
 * captures the feature repository, the camera, a flag and a mode. Execute passes the repository,
 * camera, flag and transaction data to one of four static repository writers and returns that
 * writer's result.
 */
package camera.storage;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.Transaction;
import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;
import com.belvelia.solreza.cmru.backend.data.entities.camera.RegisteredCamera;

import solreza.backend.CameraLssFeatureRepository;

public final class RegisteredCameraTransaction implements Transaction {
    public final int mode;
    /**
     * The same boolean goes to whichever writer the mode selects.
     */
    public final boolean flag;
    public final RegisteredCamera camera;
    public final CameraLssFeatureRepository service;

    public RegisteredCameraTransaction(CameraLssFeatureRepository service, RegisteredCamera camera, boolean flag, int mode) {
        this.mode = mode;
        this.service = service;
        this.camera = camera;
        this.flag = flag;
    }

    @Override
    public final Object execute(TransactionData transactionData) {
        CameraLssFeatureRepository service;
        RegisteredCamera camera;
        boolean flag;
        Object obj;

        service = this.service;
        camera = this.camera;
        flag = this.flag;

        // Modes 0, 1 and 2 pick the cooperation, setting and state writers; any other value,
        // negatives included, writes the camera flag.
        switch (this.mode) {
            case 0:
                obj = CameraLssFeatureRepository.writeCanBtcCooperation(service, camera, flag, transactionData);
                break;
            case 1:
                obj = CameraLssFeatureRepository.writeCameraSetting(service, camera, flag, transactionData);
                break;
            case 2:
                obj = CameraLssFeatureRepository.writeCameraState(service, camera, flag, transactionData);
                break;
            default:
                obj = CameraLssFeatureRepository.writeCameraFlag(service, camera, flag, transactionData);
                break;
        }

        return obj;
    }
}
