/*
 * Connection listener that, on each update, builds the current camera pairing list and submits it
 * to the pairing manager's executor, where a CameraListNotifier delivers it. Both disconnect
 * events are ignored.
 */
package solreza.backend;

import java.util.ArrayList;

public final class ListUpdateNotifier implements ConnectionListener
{
    public final CameraPairingManager updateTarget;

    public ListUpdateNotifier(final CameraPairingManager updateTarget)
    {
        this.updateTarget = updateTarget;
    }

    @Override
    public final void notifyUpdate()
    {
        final CameraPairingManager theUpdateTarget = this.updateTarget;
        final ArrayList pairingInfoList = ((CameraListProvider)theUpdateTarget.pairingStatus)
                .buildCameraList();
        // A null executor surfaces as a NullPointerException, which is logged as a warning, and
        // that update's list is dropped.
        try {
            theUpdateTarget.executor.submit(new CameraListNotifier(theUpdateTarget, pairingInfoList));
        } catch (NullPointerException e) {
            CameraPairingManager.logger.w(e, "executor is null...");
        }
    }

    @Override
    public final void onWillDisconnect()
    {
        // 処理なし
    }

    @Override
    public final void onDisconnected()
    {
        // 処理なし
    }
}
