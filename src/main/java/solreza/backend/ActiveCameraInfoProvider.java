/*
 * Answers a request for the currently selected camera by building an ActiveCameraInfo from its
 * stored record and passing it to the caller's listener. When no camera is selected it reports
 * ACTIVE_CAMERA_NOT_FOUND instead, and a failure to reach the listener is only logged.
 */
package solreza.backend;

import android.os.RemoteException;

import com.belvelia.solreza.cmru.backend.data.entities.camera.RegisteredCamera;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.ActiveCameraInfo;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraGetActiveCameraInfoListener;
import com.belvelia.solreza.cmru.backend.presentation.services.camera.entities.CameraGetActiveCameraInfoErrorCode;
import com.belvelia.solreza.cmru.backend.utils.BackendLogger;

/**
 * 選択中のカメラ情報を取得します。
 */
public final class ActiveCameraInfoProvider implements ActiveCameraInfoUseCase {public static final BackendLogger logger = new BackendLogger(ActiveCameraInfoProvider.class);

   public final RegisteredCameraRepository registeredCameraStore;

   public ActiveCameraInfoProvider(final RegisteredCameraRepository registeredCameraStore) {
      this.registeredCameraStore = registeredCameraStore;
   }

   public final void getActiveCameraInfo(final ICameraGetActiveCameraInfoListener callback) {
      // The selection is read through the static RegisteredCameraRepository.getSelectedCamera, so
      // the store injected in the constructor takes no part in this lookup.
      final RegisteredCamera camera = RegisteredCameraRepository.getSelectedCamera();
      try {
         if (camera != null) {
            // Copies the name, the nickname and four capability flags: Wi-Fi, remote control,
            // firmware update and BTC cooperation.
            callback.onCompleted(new ActiveCameraInfo(camera.getCameraName(), camera.getNickname(),
                                                      camera.isHasWiFi(), camera.isCanRemoteControl(), camera
                                                              .isCanFwUpdate(), camera.isCanBtcCooperation()));
         } else {
            callback.onError(CameraGetActiveCameraInfoErrorCode.ACTIVE_CAMERA_NOT_FOUND);
         }
      } catch(final RemoteException e) {
         // A RemoteException from either callback is logged and swallowed, so the caller gets no
         // further notice.
         logger.e(e, "Encountered RemoteException.");
      }
   }
}
