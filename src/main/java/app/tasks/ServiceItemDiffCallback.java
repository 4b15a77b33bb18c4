/*
 * Lets a list diff match CameraItem entries by entry key in b, and in a treat an entry as
 * unchanged only when status and service name are equal.
 */
package app.tasks;

import androidx.recyclerview.widget.DiffUtil;

public final class ServiceItemDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean a(Object obj, Object obj2) {
        RegisteredCameraPresenter.CameraItem cameraItem = (RegisteredCameraPresenter.CameraItem) obj;
        RegisteredCameraPresenter.CameraItem cameraItem2 = (RegisteredCameraPresenter.CameraItem) obj2;
        // If either service name is null the item counts as changed, even when both are null.
        if (cameraItem.status == cameraItem2.status && cameraItem.entry.serviceInfo.getServiceName() != null && cameraItem2.entry.serviceInfo.getServiceName() != null && cameraItem.entry.serviceInfo.getServiceName().equals(cameraItem2.entry.serviceInfo.getServiceName())) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean b(Object obj, Object obj2) {
        return ((RegisteredCameraPresenter.CameraItem) obj).entry.key.equals(((RegisteredCameraPresenter.CameraItem) obj2).entry.key);
    }
}
