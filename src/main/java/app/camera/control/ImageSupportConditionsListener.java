/*
 * Passes the remote image-support-conditions callbacks to an ImageSupportListener. The conditions
 * and the error code are forwarded unchanged, on whatever thread delivers them, with no switch to
 * the main thread.
 */
package app.camera.control;

import app.photoviewer.ImageBrowserPage.ImageSupportListener;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraImageSupportConditions;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetCameraImageSupportConditionsListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetCameraImageSupportConditionsErrorCode;

public final class ImageSupportConditionsListener extends ICameraGetCameraImageSupportConditionsListener.Stub {
    public final ImageSupportListener callback;

    public ImageSupportConditionsListener(ImageSupportListener imageSupportListener) {
        this.callback = imageSupportListener;
    }

    @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetCameraImageSupportConditionsListener
    public void onCompleted(CameraImageSupportConditions conditions) throws RemoteException {
        // A RemoteException thrown by the listener passes straight out of this stub method.
        this.callback.onCompleted(conditions);
    }

    @Override // com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetCameraImageSupportConditionsListener
    public void onError(CameraGetCameraImageSupportConditionsErrorCode error) throws RemoteException {
        this.callback.onError(error);
    }
}
