/*
 * Reacts to the end of a camera Wi-Fi action by comparing the action type reported now with the
 * one the presenter last recorded. All work happens while holding the presenter's monitor, the
 * same lock PairingListListener takes when it rebuilds the item list, so items and the recorded
 * action type change together. When a pairing, unpairing, connect or disconnect settles into
 * CONNECT_ACTION or NOT_ACTION, the camera state is snapshotted, failures in the result bundle are
 * reported, and progress is closed or a completion dialog is shown. The presenter is then
 * refreshed and two follow-up tasks are posted. The new type is always stored last for the next
 * comparison.
 */
package app.tasks;

import app.camera.control.AnalyticsTracker;
import app.camera.control.AppGlobals;
import app.camera.control.DispatchCallback;
import app.task.DispatchRunnable;
import app.logging.AppLogger;
import app.ui.navigation.MessageDialogView;
import app.wifi.ActionCallback;
import app.wifi.ActionType;
import app.wifi.CameraRegistry;
import app.wifi.UiTask;

import android.os.Bundle;

import com.belvelia.solreza.cmru.R;

import java.util.ArrayList;
import java.util.List;

public final class ActionStatusListener implements ActionCallback {
    /**
     * Presenter whose monitor guards the comparison and whose actionType field holds the
     * previously reported action.
     */
    public final RegisteredCameraPresenter owner;

    public ActionStatusListener(RegisteredCameraPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void onActionFinished(ActionType actionType, Bundle bundle) {
        RegisteredCameraPresenter presenter = owner;
        synchronized (presenter) {
            AppLogger.log("IWifiStationModeConnectActionStatusListener actionStatus :%s value :%s", presenter.actionType, actionType);
            ActionType actionType1 = presenter.actionType;

            // A repeated report of the same type does nothing except reach the store at the end,
            // and only a change into CONNECT_ACTION or NOT_ACTION is handled. Example: previous
            // CONNECT_ACTION, new NOT_ACTION, empty bundle: the state is snapshotted, no error
            // shows, progress is cancelled if visible, no completion dialog appears, and the
            // refresh tasks run.
            if (actionType1 != actionType) {
                if (actionType == ActionType.CONNECT_ACTION || actionType == ActionType.NOT_ACTION) {
                    if (actionType1 == ActionType.WIFI_PAIRING_ACTION
                            || actionType1 == ActionType.WIFI_UNPAIRING_ACTION
                            || actionType1 == ActionType.CONNECT_ACTION
                            || actionType1 == ActionType.DISCONNECT_ACTION) {

                        RegisteredCameraPresenter.lastCameraState = AppGlobals.cameraServiceHolder.getCameraState();

                        // presenter.actionType still holds the previous action here and in the
                        // later checks, because it is only overwritten at the end of the block.
                        if (presenter.actionType == ActionType.WIFI_UNPAIRING_ACTION) {
                            // After unpairing, the item list is rebuilt from the registry so the
                            // list reflects the registry as it stands now.
                            List<CameraRegistry.RegisteredEntry> list = CameraRegistry.entries;
                            ArrayList<RegisteredCameraPresenter.CameraItem> arrayList = new ArrayList<>();
                            for (CameraRegistry.RegisteredEntry entry : list) {
                                arrayList.add(new RegisteredCameraPresenter.CameraItem(entry));
                            }
                            presenter.items = arrayList;
                        }

                        if (!bundle.isEmpty()) {
                            // Missing flags default to true, so a bundle lacking a key counts as
                            // success; either flag set to false triggers the error.
                            if (!bundle.getBoolean("extra_key_pairing_success", true) ||
                                    !bundle.getBoolean("extra_key_connect_success", true)) {
                                AppLogger.log("actionStatusListener update showError registeredCameraInfoList action :%s extra PAIRING :%s CONNECT :%s", presenter.actionType, bundle.getBoolean("extra_key_pairing_success", true), bundle.getBoolean("extra_key_connect_success", true));

                                MessageDialogView currentDialog = AppGlobals.currentDialog();
                                // When a progress dialog is on screen the error goes through
                                // showDialog with a DispatchCallback instead of the plain error
                                // message path.
                                if (currentDialog != null && currentDialog.progressShown) {
                                    String message = AppGlobals.activity.getString(R.string.camera_pairing_error);
                                    AppGlobals.activity.showDialog(new DispatchCallback(message, null, true, 4));
                                } else {
                                    AppGlobals.showErrorMessage(AppGlobals.activity.getString(R.string.camera_pairing_error), true, null);
                                }
                                AnalyticsTracker.logEvent1(63);
                            }
                        }
                        AppLogger.log("actionStatusListener update registeredCameraInfoList action :%s", presenter.actionType);
                    }

                    // Progress is cancelled only when the finished action was a connect and the
                    // bundle is either empty or does not report a connect failure.
                    if (presenter.actionType == ActionType.CONNECT_ACTION &&
                            (bundle.isEmpty() || bundle.getBoolean("extra_key_connect_success", true))) {

                        MessageDialogView currentDialog2 = AppGlobals.currentDialog();
                        if (currentDialog2 != null && currentDialog2.progressShown) {
                            AppGlobals.cancelCameraTask(null);
                        }
                    }

                    // The completion dialog needs the previous action to be pairing and the new
                    // report to be CONNECT_ACTION; a NOT_ACTION report shows none.
                    if (presenter.actionType == ActionType.WIFI_PAIRING_ACTION &&
                            actionType == ActionType.CONNECT_ACTION) {
                        AppGlobals.showStatusDialog(
                                -1,
                                null,
                                presenter.getContext().getString(R.string.pair_complate),
                                "",
                                presenter.getContext().getString(R.string.close_dialog)
                        );
                    }

                    AppGlobals.refreshState();

                    // This refresh sequence runs for every handled transition, whether it
                    // succeeded or failed.
                    AppGlobals.postTask(new DispatchRunnable(11, presenter,
                            AppGlobals.activeCamera));
                    presenter.refreshItems();

                    AppGlobals.postTask(new UiTask(presenter, 7));
                }
            }

            // Stored unconditionally, including for types that were ignored above.
            presenter.actionType = actionType;
        }
    }
}
