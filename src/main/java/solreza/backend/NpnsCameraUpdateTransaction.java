/*
 * Transaction that sets one name image on each listed camera and saves it. It enables camera data
 * management for each camera whose enable flag is set after this step. Both cameras and nameImage
 * must be assigned before execute is called. execute returns null.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.abilities.transaction.Transaction;
import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData;
import com.belvelia.solreza.cmru.backend.data.entities.web.npns.NpnsCamera;

import java.util.ArrayList;
import java.util.Date;

public final class NpnsCameraUpdateTransaction implements Transaction {

    public ArrayList cameras;
    public String nameImage;
    public final CameraMasterResourceDownloader owner;

    public NpnsCameraUpdateTransaction(CameraMasterResourceDownloader owner) {
        this.owner = owner;
    }

    @Override
    public final Object execute(TransactionData requestContext) {
        for (NpnsCamera npnsCamera : (ArrayList<NpnsCamera>) this.cameras) {
            npnsCamera.setNameImage(this.nameImage);
            // A camera becomes enabled and gets a new update time only when both its name image
            // and body image are non-null. A null nameImage therefore never enables a camera.
            if (!(npnsCamera.getNameImage() == null || npnsCamera.getBodyImage() == null)) {
                npnsCamera.setEnable(true);
                npnsCamera.setUpdatedAt(new Date());
            }
            NpnsCameraQueries.saveCamera(requestContext, npnsCamera);
            // This checks the saved flag, so a camera that was already enabled before this run is
            // also passed to data management.
            if (npnsCamera.isEnable()) {
                ((CameraMasterDataSync) this.owner.dataSync).enableCameraManagement(requestContext, npnsCamera.getCameraDataManagementId());
            }
        }
        return null;
    }
}
