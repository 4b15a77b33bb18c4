/*
 * Runs inside a database transaction to give a list of cameras a shared image name and save each
 * one. For each enabled camera it also enables its registered management row and that row's
 * categories. The caller must set cameras and nameImage before execute runs; a null cameras list
 * throws NullPointerException at the loop. Every camera is saved even when it stays disabled, and
 * execute always returns null.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.Transaction;
import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.NpnsCamera;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.NpnsCameraManagement;

import querybuilder.QueryBuilder;
import querybuilder.QueryBuilderOptions;
import querycolumn.ColumnDefinition;

import java.util.ArrayList;
import java.util.Date;

public final class CameraUpdateTransaction implements Transaction {
    public ArrayList<NpnsCamera> cameras;
    public String nameImage;
    public final PresetManager owner;

    public CameraUpdateTransaction(PresetManager presetManager) {
        this.owner = presetManager;
    }

    @Override
    public final Object execute(TransactionData transactionData) {
        for (NpnsCamera next : this.cameras) {
            next.setNameImage(this.nameImage);
            NpnsCameraGroupStore npnsCameraGroupStore = this.owner.categoryStore;
            // A camera is enabled, with a fresh updatedAt, only once both its name image and its
            // body image are non-null. A camera that was already enabled stays enabled and still
            // goes on to activation.
            if (!(next.getNameImage() == null || next.getBodyImage() == null)) {
                next.setEnable(true);
                next.setUpdatedAt(new Date());
            }
            npnsCameraGroupStore.getClass();
            NpnsCameraQueries.saveCamera(transactionData, next);
            if (next.isEnable()) {
                PresetManager presetManager = this.owner;
                long cameraDataManagementId = next.getCameraDataManagementId();
                presetManager.cameraImageRepository.getClass();
                ColumnDefinition[] columnDefinitionArr = new ColumnDefinition[0];
                // Loads the single management row whose id equals the camera's
                // cameraDataManagementId and maps it to an NpnsCameraManagement.
                NpnsCameraManagement management = NpnsCameraManagementMapper.toNpnsCameraManagement((RegisteredCameraRecord) new QueryBuilder(new QueryBuilderOptions(columnDefinitionArr), RegisteredCameraRecord.class).where(CameraCategoryColumns.idProperty.isEqualTo(cameraDataManagementId)).querySingle());
                // A null mapping only logs an error, and that camera's categories are left as they
                // were.
                if (management == null) {
                    PresetManager.LOGGER.e("failed activateCameraManagement");
                } else {
                    management.setEnable(true);
                    presetManager.cameraImageRepository.getClass();
                    TransactionDatabase transactionDatabase = TransactionDatabase.from(transactionData);
                    // Writes the row back with enable set. The float version is scaled by 1000 and
                    // truncated to a long, so 1.5 is stored as 1500.
                    new RegisteredCameraRecord(management.getId(), management.getCameraCategoryId(), (long) (management.getVersion() * 1000.0f), management.getLanguage(), management.isEnable()).save(transactionDatabase.databaseWrapper);
                    // Category activation uses the same transactionData and runs after the
                    // management row is saved.
                    presetManager.activateCameraCategories(transactionData, management.getCameraCategoryId());
                }
            }
        }
        return null;
    }
}
