/*
 * Lets a list diff match NetworkCameraItem entries by camera GUID in b, and in a treat an entry as
 * unchanged only when both its camera name and its status are equal.
 */
package app.tasks;

import androidx.recyclerview.widget.DiffUtil;

public final class CameraItemDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean a(Object obj, Object obj2) {
        RegisteredCameraPresenter.NetworkCameraItem networkCameraItem = (RegisteredCameraPresenter.NetworkCameraItem) obj;
        RegisteredCameraPresenter.NetworkCameraItem networkCameraItem2 = (RegisteredCameraPresenter.NetworkCameraItem) obj2;
        // A status change alone marks the item changed even when the name matches.
        if (networkCameraItem.cameraInfo.getName().equals(networkCameraItem2.cameraInfo.getName()) && networkCameraItem.status == networkCameraItem2.status) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean b(Object obj, Object obj2) {
        return ((RegisteredCameraPresenter.NetworkCameraItem) obj).cameraInfo.getGuid().equals(((RegisteredCameraPresenter.NetworkCameraItem) obj2).cameraInfo.getGuid());
    }
}
