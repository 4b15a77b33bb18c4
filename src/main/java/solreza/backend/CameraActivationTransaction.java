/*
 * Runs inside a database transaction. It attaches one body image to every camera in a list and
 * saves each camera. For each camera left enabled, it enables and re-saves the linked management
 * record and activates its category through the owning PresetManager.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.Transaction;
import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.NpnsCamera;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.NpnsCameraManagement;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

/**
 * Transaction for activating a camera in the system
 */
public final class CameraActivationTransaction implements Transaction {
    public String bodyImage;
    public ArrayList cameras;
    public final PresetManager owner;

    public CameraActivationTransaction(PresetManager presetManager) {
        this.owner = presetManager;
    }

    /**
     * The cameras list must be non-null before execute runs, and the method always returns null,
     * so callers get no result value.
     */
    @Override
    public final Object execute(TransactionData transactionData) {
        Iterator it = this.cameras.iterator();
        while (it.hasNext()) {
            NpnsCamera camera = (NpnsCamera) it.next();
            camera.setBodyImage(this.bodyImage);
            // A camera is switched on only when it then has both a name image and a body image;
            // otherwise it is saved with its enable flag as it was.
            if (!(camera.getNameImage() == null || camera.getBodyImage() == null)) {
                camera.setEnable(true);
                camera.setUpdatedAt(new Date());
            }
            this.owner.categoryStore.getClass();
            NpnsCameraQueries.saveCamera(transactionData, camera);
            // The flag is read after saving, so a camera that was already enabled before this call
            // also has its management record activated.
            if (camera.isEnable()) {
                PresetManager presetManager = this.owner;
                long cameraDataManagementId = camera.getCameraDataManagementId();
                presetManager.cameraImageRepository.getClass();
                NpnsCameraManagement toNpnsCameraManagement = NpnsCameraManagementMapper.toNpnsCameraManagement((RegisteredCameraRecord) new B3.g_2(new B3.m_2(new C3.c_2[0]), RegisteredCameraRecord.class).f(CameraCategoryColumns.idProperty.c(cameraDataManagementId)).g());
                // When no management record is found, the failure is only logged and this camera's
                // category is not activated.
                if (toNpnsCameraManagement == null) {
                    PresetManager.LOGGER.e("failed activateCameraManagement");
                } else {
                    toNpnsCameraManagement.setEnable(true);
                    presetManager.cameraImageRepository.getClass();
                    // The version is scaled by 1000 and truncated before being saved, so a version
                    // of 1.5 is written as 1500.
                    new RegisteredCameraRecord(toNpnsCameraManagement.getId(), toNpnsCameraManagement.getCameraCategoryId(), (long) (((float) toNpnsCameraManagement.getVersion()) * 1000.0f), toNpnsCameraManagement.getLanguage(), toNpnsCameraManagement.isEnable()).save(TypedTransactionData.cast(transactionData).databaseWrapper);
                    presetManager.activateCameraCategories(transactionData, toNpnsCameraManagement.getCameraCategoryId());
                }
            }
        }
        return null;
    }
}
