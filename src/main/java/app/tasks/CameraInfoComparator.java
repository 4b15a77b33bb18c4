/*
 * Orders camera records in one of three ways chosen by type: registered camera info by last
 * pairing date; list items with registered cameras first and newest first; or byte arrays by
 * length, then content. The comparator is raw, so callers must pass objects matching the selected
 * type or the casts fail.
 */
package app.tasks;

import app.resources.CameraMatcher;

import com.belvelia.solreza.cmru.backend.domain.entities.camera.WiFiStationRegisteredCameraInfo;

import java.util.Comparator;

public final class CameraInfoComparator implements Comparator {

    /**
     * 0 compares WiFiStationRegisteredCameraInfo, 1 compares CameraItem, and any other value
     * compares byte arrays.
     */
    public final int type;

    public CameraInfoComparator(int type) {
        this.type = type;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (this.type) {
            case 0:
                WiFiStationRegisteredCameraInfo wiFiStationRegisteredCameraInfo = (WiFiStationRegisteredCameraInfo) o1;
                WiFiStationRegisteredCameraInfo wiFiStationRegisteredCameraInfo2 = (WiFiStationRegisteredCameraInfo) o2;
                // Ascending, so the oldest pairing date sorts first.
                return wiFiStationRegisteredCameraInfo.getLastPairingDate().compareTo(wiFiStationRegisteredCameraInfo2.getLastPairingDate());
            case 1:
                RegisteredCameraPresenter.CameraItem cameraItem = (RegisteredCameraPresenter.CameraItem) o1;
                RegisteredCameraPresenter.CameraItem cameraItem2 = (RegisteredCameraPresenter.CameraItem) o2;
                WiFiStationRegisteredCameraInfo registeredCamera = CameraMatcher.findRegisteredCamera(cameraItem.entry.serviceInfo);
                boolean firstRegistered = registeredCamera != null;
                boolean secondRegistered = CameraMatcher.findRegisteredCamera(cameraItem2.entry.serviceInfo) != null;
                // Registered cameras come first
                if (firstRegistered != secondRegistered) {
                    return firstRegistered ? -1 : 1;
                }
                if (firstRegistered) {
                    WiFiStationRegisteredCameraInfo firstInfo = CameraMatcher.findRegisteredCamera(cameraItem.entry.serviceInfo);
                    WiFiStationRegisteredCameraInfo secondInfo = CameraMatcher.findRegisteredCamera(cameraItem2.entry.serviceInfo);
                    // Arguments are swapped so the most recently paired camera comes first; equal
                    // dates fall back to the entry timestamp, also newest first.
                    if (secondInfo.getLastPairingDate().compareTo(firstInfo.getLastPairingDate()) == 0) {
                        return cameraItem2.entry.timestamp.compareTo(cameraItem.entry.timestamp);
                    }
                    return secondInfo.getLastPairingDate().compareTo(firstInfo.getLastPairingDate());
                }
                // Two unregistered items are ordered by entry timestamp, newest first.
                return cameraItem2.entry.timestamp.compareTo(cameraItem.entry.timestamp);
            default:
                byte[] first = (byte[]) o1;
                byte[] second = (byte[]) o2;
                if (first.length != second.length) {
                    // A shorter array always sorts before a longer one. Example: {1, 2} against
                    // {1, 2, 3} gives 2 - 3 = -1.
                    return first.length - second.length;
                }
                for (int i = 0; i < first.length; i++) {
                    byte left = first[i];
                    byte right = second[i];
                    if (left != right) {
                        // Bytes compare as signed values: 0x7F against 0x80 gives 127 - (-128) =
                        // 255, so 0x80 sorts first.
                        return left - right;
                    }
                }
                return 0;
        }
    }
}
