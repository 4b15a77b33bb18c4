/*
 * Keeps the latest advertised info for each camera, keyed by camera name in a sorted map, and
 * tells registered listeners when that set changes. updateCamera inserts or refreshes an entry and
 * then notifies listeners with the new info. removeExpiredCameras drops entries whose info is
 * older than 60 seconds and sends a single notification carrying null. Map reads and writes lock
 * the map itself, and listener iteration locks the listener set, so the two locks guard separate
 * state.
 */
package solreza.backend;

import com.belvelia.solreza.cmru.backend.data.entities.camera.AdvertiseCameraAllInfo;
import com.belvelia.solreza.cmru.backend.data.entities.camera.AdvertiseCameraInfo;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class AdvertisedCameraRegistry {

    /**
     * Keyed by camera name; each value holds that camera's latest info plus the client ids seen
     * with it. Callers must hold this map's monitor to touch it.
     */
    public final TreeMap<String, AdvertiseCameraAllInfo> cameraInfoMap = new TreeMap<>();
    /**
     * Wrapped in a synchronized set so adds and removes are atomic; iteration still needs an
     * explicit lock on the set, which notifyListeners takes.
     */
    public final Set<AdvertiseCameraInfoListener> listeners = Collections.synchronizedSet(new HashSet<>());

    public AdvertisedCameraRegistry() {
    }

    // 60秒より古いカメラ情報を削除する
    public final void removeExpiredCameras() {
        synchronized (this.cameraInfoMap) {
            Date now = new Date();
            long nowTime = now.getTime();
            // Names are gathered first and removed in a second pass, because calling remove on the
            // map while its entry iterator is live would make that iterator throw
            // ConcurrentModificationException.
            HashSet<String> removeCameraNames = new HashSet<>();
            Iterator<Map.Entry<String, AdvertiseCameraAllInfo>> entryIterator = this.cameraInfoMap.entrySet().iterator();

            while (entryIterator.hasNext()) {
                Map.Entry<String, AdvertiseCameraAllInfo> entry = entryIterator.next();
                long cameraTime = entry.getValue().getCameraInfo().getCreateDate().getTime();
                // The test is strictly greater than 60000 ms: info created 61000 ms ago is
                // removed, info created exactly 60000 ms ago is kept.
                if (nowTime - cameraTime > 60000L) {
                    removeCameraNames.add((String) entry.getKey());
                }
            }

            Iterator<String> nameIterator = removeCameraNames.iterator();

            while (nameIterator.hasNext()) {
                String removeName = nameIterator.next();
                this.cameraInfoMap.remove(removeName);
            }

            // Listeners get at most one call per sweep, with null instead of a camera, and only if
            // at least one entry was removed; this call runs while the map lock is still held.
            if (!removeCameraNames.isEmpty()) {
                this.notifyListeners((AdvertiseCameraInfo) null);
            }

        }
    }

    /**
     * A null cameraInfo fails at getCameraName before anything is changed.
     */
    public final void updateCamera(AdvertiseCameraInfo cameraInfo) {
        synchronized (this.cameraInfoMap) {
            String cameraName = cameraInfo.getCameraName();
            // The first advertisement for a name creates an empty holder; later ones reuse it, so
            // client ids recorded earlier survive while the camera info is replaced.
            if (!this.cameraInfoMap.containsKey(cameraName)) {
                this.cameraInfoMap.put(cameraName, new AdvertiseCameraAllInfo());
            }

            AdvertiseCameraAllInfo cameraAllInfo = (AdvertiseCameraAllInfo) this.cameraInfoMap.get(cameraName);
            cameraAllInfo.setCameraInfo(cameraInfo);
            // Client ids are recorded with the info's creation date, and the same 60000 ms window
            // used for expiry is then passed to cleanClientIds.
            if (cameraInfo.getClientId() != null) {
                cameraAllInfo.putClientId(cameraInfo.getClientId(), cameraInfo.getCreateDate());
            }

            cameraAllInfo.cleanClientIds(60000L);
        }

        // Called after the map lock is released, so listeners here run without holding the map
        // monitor.
        this.notifyListeners(cameraInfo);
    }

    /**
     * Calls every listener in turn on the caller's thread; an exception from one listener ends the
     * loop, and the rest are not called.
     */
    public final void notifyListeners(AdvertiseCameraInfo cameraInfo) {
        synchronized(this.listeners) {
            Iterator<AdvertiseCameraInfoListener> listenerIterator = this.listeners.iterator();

            while(listenerIterator.hasNext()) {
                AdvertiseCameraInfoListener listener = listenerIterator.next();
                listener.onAdvertise(cameraInfo);
            }

        }
    }
}
