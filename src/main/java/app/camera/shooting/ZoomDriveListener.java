/*
 * Z-zoom drive callback from the camera service: completion is ignored, and of all the errors only
 * ACCESS_DENIED is shown, as a toast with the lens-requires-screen message.
 */
package app.camera.shooting;

import app.camera.control.AppState;

import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraZZoomDriveListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraZZoomDriveErrorCode;

public final class ZoomDriveListener extends ICameraZZoomDriveListener.Stub {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(CameraZZoomDriveErrorCode errorCode) {
        if (errorCode == CameraZZoomDriveErrorCode.ACCESS_DENIED) {
            AppState.showToast(AppState.context.getString(R.string.error_lens_requires_screen));
        }
    }
}
