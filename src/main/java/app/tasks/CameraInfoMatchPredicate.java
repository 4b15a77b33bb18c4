/*
 * Wraps a camera-identity check as a Kotlin one-argument function that tests
 * RegisteredCameraPresenter.CameraItem entries against one fixed target. The kind given at
 * construction decides how the target is read: kind 0 casts it to WiFiStationActiveCameraInfo, and
 * any other value casts it to NsdServiceInfo. Either way, the item's stored camera info is
 * compared through CameraMatcher.isSameCamera.
 */
package app.tasks;

import app.resources.CameraMatcher;

import android.net.nsd.NsdServiceInfo;
import android.os.Parcelable;

import com.belvelia.solreza.cmru.backend.data.entities.camera.WiFiStationActiveCameraInfo;

import kotlin.jvm.functions.Function1;

public final class CameraInfoMatchPredicate implements Function1 {
    public final int kind;
    public final Parcelable target;

    public CameraInfoMatchPredicate(Parcelable info, int i) {
        this.kind = i;
        this.target = info;
    }

    @Override
    public final Object invoke(Object camera) {
        // A null target makes the function return false for every item, and it does so before any
        // comparison is attempted.
        switch (this.kind) {
            case 0:
                RegisteredCameraPresenter.CameraItem cameraItem = (RegisteredCameraPresenter.CameraItem) camera;
                WiFiStationActiveCameraInfo info = (WiFiStationActiveCameraInfo) this.target;
                if (info != null && CameraMatcher.isSameCamera(cameraItem.camera.info, info)) {
                    return true;
                }
                return false;
            default:
                RegisteredCameraPresenter.CameraItem cameraItem2 = (RegisteredCameraPresenter.CameraItem) camera;
                NsdServiceInfo serviceInfo = (NsdServiceInfo) this.target;
                if (serviceInfo != null && CameraMatcher.isSameCamera(cameraItem2.camera.info, serviceInfo)) {
                    return true;
                }
                return false;
        }
    }
}
