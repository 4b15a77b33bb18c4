/*
 * Handles one step of loading image details. On success the detail is stored in the shared
 * AppState.imageDetails map under imageId, and the owner's loadImageDetails runs again with the
 * same list, index and callback, so the owner drives the next step. On error an error dialog is
 * shown and the callback receives 0, which ends the chain.
 */
package app.camera.control;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageDetail;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetImageDetailListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetImageDetailErrorCode;

import java.util.ArrayList;
import java.util.Map;

public final class ImageDetailListener extends ICameraGetImageDetailListener.Stub {
    public final CameraServiceHolder owner;
    public final String imageId;
    public final ArrayList images;
    public final int index;
    public final ResultCallback callback;

    public ImageDetailListener(CameraServiceHolder cameraServiceHolder, String str, ArrayList arrayList, int i, ResultCallback result) {
        this.owner = cameraServiceHolder;
        this.imageId = str;
        this.images = arrayList;
        this.index = i;
        this.callback = result;
    }

    @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetImageDetailListener
    public void onCompleted(CameraImageDetail detail) {
        Map storage = AppState.imageDetails;
        storage.put(this.imageId, detail);
        // index is passed through unchanged, so moving through images is left to loadImageDetails.
        this.owner.loadImageDetails(this.images, this.index, this.callback);
    }

    @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetImageDetailListener
    public void onError(CameraGetImageDetailErrorCode error) {
        // The code's string form decides both the message and the maintenance flag of the dialog.
        String code = error.toString();
        AppState.showErrorDialog(CameraServiceHolder.getErrorMessage(code), CameraServiceHolder.isMaintenance(code), null);
        this.callback.complete(0);
    }
}
