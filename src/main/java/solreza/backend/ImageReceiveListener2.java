/*
 * Callback contract for receiving images. One method reports a single image's summary together
 * with its result code and status. The other reports a list of summaries that share one status.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraImageSummary;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraImageReceiveStatus;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraImageReceiveResultCode;

import java.util.ArrayList;

public interface ImageReceiveListener2 {
    void onImageReceived(CameraImageSummary cameraImageSummary, CameraImageReceiveResultCode cameraImageReceiveResultCode, CameraImageReceiveStatus cameraImageReceiveStatus);

    void onImagesReceived(ArrayList<CameraImageSummary> arrayList, CameraImageReceiveStatus cameraImageReceiveStatus);
}
