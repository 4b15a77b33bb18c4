/*
 * Merges cameras seen in BLE advertisements with cameras stored as registered, producing one
 * sorted CameraInfo list with one entry per camera name. buildCameraList first prunes expired
 * advertisements from the shared registry and keys the registered rows by name. It then classifies
 * each advertised camera against those rows, adds registered cameras that were not seen, and
 * finally upgrades entries to a BLE-connected state when the connection repository reports a link.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AdvertiseCameraAllInfo;
import com.belvelia.solreza.cmru.backend.data.entities.camera.AdvertiseCameraInfo;
import com.belvelia.solreza.cmru.backend.data.entities.camera.RegisteredCamera;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraInfo;
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraInfoAccessoryState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class CameraListProvider implements com.belvelia.solreza.cmru.backend.domain.usecases.camera.pairing.BlePairingTokenI {
    public final AdvertisedCameraRegistry advertisedCameraRegistry;
    public final RegisteredCameraRepository registeredCameraRepository;
    public final com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository bleLibConnectionRepository;

    public CameraListProvider(AdvertisedCameraRegistry advertisedCameraRegistry, RegisteredCameraRepository registeredCameraRepository, com.belvelia.solreza.cmru.backend.data.repositories.camera.connection.BleLibConnectionRepository bleLibConnectionRepository) {
        this.advertisedCameraRegistry = advertisedCameraRegistry;
        this.registeredCameraRepository = registeredCameraRepository;
        this.bleLibConnectionRepository = bleLibConnectionRepository;
    }

    /**
     * Example with registered A and B, advertised A and C with no client id, and no BLE link: A
     * becomes REGISTERED_DISCOVERED; C becomes UNREGISTERED_DISCOVERED, inactive, with its name as
     * nickname; B becomes REGISTERED_UNDISCOVERED with an empty address.
     */
    public final ArrayList buildCameraList() {
        // Pruning first keeps expired advertisements from being reported as discovered.
        this.advertisedCameraRegistry.removeExpiredCameras();
        HashMap newHashMap = new HashMap<>();
        C3.c_2[] properties = new C3.c_2[0];
        B3.m_2 select = new B3.m_2(properties);
        // Each stored RegisteredCameraBuilder row is built and keyed by its name; rows sharing a
        // name overwrite each other, and the last one read wins.
        for (RegisteredCameraBuilder registeredCameraBuilder : new B3.g_2<>(select, RegisteredCameraBuilder.class).d(RegisteredCameraBuilder_Table.name, true).b()) {
            newHashMap.put(registeredCameraBuilder.name, registeredCameraBuilder.build());
        }
        Collection values = Collections.unmodifiableCollection(this.advertisedCameraRegistry.cameras.values());
        HashMap newHashMap2 = new HashMap<>();
        for (AdvertiseCameraAllInfo advertiseCameraAllInfo : (Collection<AdvertiseCameraAllInfo>) values) {
            AdvertiseCameraInfo advertiseCameraInfo = advertiseCameraAllInfo.getCameraInfo();
            // Advertisements carrying a client id are skipped and never appear in the result.
            if (advertiseCameraInfo.getClientId() == null) {
                RegisteredCamera registeredCamera = (RegisteredCamera) newHashMap.get(advertiseCameraInfo.getCameraName());
                // Matching is by camera name. A registered match keeps its nickname and active
                // flag and takes the advertised address.
                CameraInfo cameraInfo = registeredCamera != null ? new CameraInfo(registeredCamera.getCameraName(), registeredCamera.getNickname(), CameraInfoAccessoryState.REGISTERED_DISCOVERED, advertiseCameraInfo.getAddress(), registeredCamera.isActive()) : new CameraInfo(advertiseCameraInfo.getCameraName(), advertiseCameraInfo.getCameraName(), CameraInfoAccessoryState.UNREGISTERED_DISCOVERED, advertiseCameraInfo.getAddress(), false);
                newHashMap2.put(cameraInfo.getCameraName(), cameraInfo);
            }
        }
        // Registered cameras matched by no advertisement are still listed, with an empty address.
        for (String str : (Set<String>) newHashMap.keySet()) {
            if (!newHashMap2.containsKey(str)) {
                RegisteredCamera registeredCamera2 = (RegisteredCamera) newHashMap.get(str);
                CameraInfo cameraInfo2 = new CameraInfo(registeredCamera2.getCameraName(), registeredCamera2.getNickname(), CameraInfoAccessoryState.REGISTERED_UNDISCOVERED, "", registeredCamera2.isActive());
                newHashMap2.put(cameraInfo2.getCameraName(), cameraInfo2);
            }
        }
        // The cast requires the repository to be a BleCameraConnector2; otherwise
        // ClassCastException is thrown.
        if (((BleCameraConnector2) this.bleLibConnectionRepository).isBleConnected()) {
            for (Map.Entry entry : (Set<Map.Entry>) newHashMap2.entrySet()) {
                CameraInfo cameraInfo3 = (CameraInfo) entry.getValue();
                // Only entries whose isCommunicationState() is true are replaced. put reuses an
                // existing key, so the map is not structurally changed while its entry set is
                // iterated.
                if (cameraInfo3.isCommunicationState()) {
                    CameraInfo cameraInfo4 = new CameraInfo(cameraInfo3.getCameraName(), cameraInfo3.getNickname(), CameraInfoAccessoryState.REGISTERED_CONNECT_BLE, cameraInfo3.getMacAddress(), cameraInfo3.isCommunicationState());
                    newHashMap2.put((String) entry.getKey(), cameraInfo4);
                }
            }
        }
        ArrayList arrayList = new ArrayList<>(newHashMap2.values());
        // Order comes only from CameraInfoComparator, since HashMap iteration order is
        // unspecified.
        Collections.sort(arrayList, new CameraInfoComparator(this));
        return arrayList;
    }
}
