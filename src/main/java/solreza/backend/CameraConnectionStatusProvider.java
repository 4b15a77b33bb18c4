/*
 * Builds a snapshot of the registered camera's connection from three sources: the BLE connector,
 * the advertising info stored under the camera's name, and the current PTP transport type.
 * getConnectionStatus derives the BLE state, a deep-sleep flag and the PTP state separately, then
 * packs them into one ActiveCameraConnectionStatus. Nothing is cached, so each call reads live
 * values. The connection repository, connection-type repository and client-id use case must be the
 * concrete types the method casts them to, or a ClassCastException is thrown.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AdvertiseCameraAllInfo;
import com.belvelia.solreza.cmru.backend.data.entities.camera.RegisteredCamera;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraConnectionRepository;
import com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.CameraControllerRepository;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.ActiveCameraConnectionStatus;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraBleConnectionState;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraPtpConnectionState;
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.connection.ClientIdUseCase;

import java.util.Arrays;

public final class CameraConnectionStatusProvider implements CameraConnectionStatusSource {
    public final BleLibConnectionRepository connectionRepository;
    public final CameraConnectionRepository connectionTypeRepository;
    public final ClientIdUseCase clientIdUseCase;
    public final ListenerRegistry cameraRegistry;

    public CameraConnectionStatusProvider(BleLibConnectionRepository connectionRepository, CameraConnectionRepository connectionTypeRepository, ListenerRegistry cameraRegistry, ClientIdUseCase clientIdUseCase) {
        this.connectionRepository = connectionRepository;
        this.connectionTypeRepository = connectionTypeRepository;
        this.cameraRegistry = cameraRegistry;
        this.clientIdUseCase = clientIdUseCase;
    }

    @Override // solreza.backend.CameraConnectionStatusSource
    public final ActiveCameraConnectionStatus getConnectionStatus() {
        ListenerRegistry listenerRegistry = this.cameraRegistry;
        // Throws a NullPointerException if the registry holds no camera repository; the registered
        // camera itself comes from a static lookup.
        listenerRegistry.cameraRepository.getClass();
        RegisteredCamera registeredCamera = RegisteredCameraRepository.getRegisteredCamera();
        AdvertiseCameraAllInfo advertiseInfo;
        // If no camera is registered, or no advertising info is stored for its name, advertiseInfo
        // stays null and the camera is treated below as unseen.
        if (registeredCamera == null) {
            advertiseInfo = null;
        } else {
            advertiseInfo = (AdvertiseCameraAllInfo) listenerRegistry.listenerStore.infoByCameraName.get(registeredCamera.getCameraName());
        }
        CameraBleConnectionState cameraBleConnectionState;
        // An active BLE link takes precedence over anything the advertising data says.
        if (((BleCameraConnector2) this.connectionRepository).isConnected()) {
            cameraBleConnectionState = CameraBleConnectionState.CONNECTED;
        } else if (advertiseInfo == null) {
            cameraBleConnectionState = CameraBleConnectionState.NOT_FOUND;
        } else {
            byte[] clientId = advertiseInfo.getCameraInfo().getClientId();
            // Gives NOT_CONNECTED only when the advertised client id is non-null and byte-for-byte
            // equal to this device's id bytes; a null or different id gives NOT_FOUND.
            cameraBleConnectionState = clientId != null && Arrays.equals(clientId, ((ClientIdentity) ((CameraBleScanner2) this.clientIdUseCase).bleLibScanner).getDeviceIdBytes()) ? CameraBleConnectionState.NOT_CONNECTED : CameraBleConnectionState.NOT_FOUND;
        }
        // Defaults to true, so a camera with no advertising info is reported as in deep sleep;
        // only advertising info saying otherwise clears the flag.
        boolean isDeepSleep = true;
        if (advertiseInfo != null && !advertiseInfo.getCameraInfo().isDeepSleep()) {
            isDeepSleep = false;
        }
        CameraControllerRepository.ConnectionType connectionType = ((CameraConnector) this.connectionTypeRepository).connectionType;
        CameraPtpConnectionState cameraPtpConnectionState = CameraPtpConnectionState.NOT_CONNECTED;
        // A null connection type, or any type other than BTC and WIFI, leaves the PTP state at
        // NOT_CONNECTED.
        if (connectionType != null) {
            switch (connectionType) {
                case BTC:
                    cameraPtpConnectionState = CameraPtpConnectionState.BTC;
                    break;
                case WIFI:
                    cameraPtpConnectionState = CameraPtpConnectionState.WIFI;
                    break;
                default:
                    break;
            }
        }
        return new ActiveCameraConnectionStatus(cameraBleConnectionState, isDeepSleep, cameraPtpConnectionState);
    }
}
