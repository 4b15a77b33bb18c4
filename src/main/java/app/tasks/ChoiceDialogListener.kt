/*
 * Handles a choice from an action sheet, with kind selecting which set of items is expected. which
 * carries an item index plus an optional 0x10 flag; the flag is masked off to find the item in
 * choices, and -3 closes the navigator instead. The item is matched by title against string
 * resources, and each match starts a camera connection, a dialog, a panel or a support link,
 * several reporting back to host through ConnectStepCallback with a step code. Connection paths
 * first turn off autoConnect and defer host.updater through AppGlobals.
 */
package app.tasks

import android.os.Build
import app.camera.control.AnalyticsTracker
import app.camera.control.AppGlobals
import app.camera.control.PendingAction
import app.camera.control.ResultCallback
import app.camera.control.ViewActionHandler
import app.camera.dialog.CameraDialogAction
import app.resources.DialogUtils
import app.resources.SupportLinks
import app.ui.navigation.ActionSheetPanel
import app.ui.navigation.MessageDialogView
import app.ui.navigation.TransitionPanel
import com.belvelia.solreza.cmru.R
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode

/**
 * host supplies both the updater that gets deferred and the receiver of the step callbacks, and
 * choices must match the indices the sheet reports.
 */
class ChoiceDialogListener(val host:DeferredIntUpdate, val choices:ArrayList<ActionSheetPanel.ActionItem>,val kind:Int): ResultCallback{
    override fun onChoiceSelected(which: Int) {
        when(kind){
            0-> {
                if (which == -3) {
                    AppGlobals.app.getNavigator().close()
                    return;
                }
                // Masking with 0x10.inv() clears only that bit, so which = 0x12 reads item 2; an
                // index outside choices throws IndexOutOfBoundsException.
                val item = choices.get(which and 0x10.inv());
                if (item.title == AppGlobals.app.getString(R.string.NSBT0000_015)) {
                    AppGlobals.autoConnect = false
                    // Auto-connect is cleared and the updater deferred before the holder is reset,
                    // so the pairing connect starts from a reset holder.
                    AppGlobals.deferUpdate(host.updater, true)
                    AppGlobals.cameraServiceHolder.reset()
                    AppGlobals.cameraServiceHolder.connect(CameraConnectionMode.PAIRING, ConnectStepCallback(host, 21))
                }
                return;
        }
            1-> {
                if (which == -3) {
                    AppGlobals.app.getNavigator().close()
                    return;
                }
                val item = choices[which and 0x10.inv()];
                if (item.title == AppGlobals.app.getString(R.string.NSBZ3270_001)) {
                    val panel:TransitionPanel=RegisteredCameraPresenter();
                    panel.setTransition(2)
                    panel.animateIn();
                }else if(item.title==AppGlobals.app.getString(R.string.NSBT0000_004)){
                    val title = AppGlobals.app.getString(R.string.NSBT0000_026)
                    val noText = AppGlobals.app.getString(R.string.NSBZ0000_010)
                    val yesText = AppGlobals.app.getString(R.string.NSBZ0000_022)
                    val completion = ConnectStepCallback(host, 19)
                    // dialogPending is set first; with no active dialog the request is queued as a
                    // PendingAction, otherwise a MessageDialogView is built, made active, given
                    // the completion and passed to setPendingView, and the flag is cleared.
                    AppGlobals.dialogPending = true
                    if(!AppGlobals.hasActiveDialog()){
                        AppGlobals.enqueuePending(PendingAction("",title,noText,yesText,completion,1))
                    }else{
                        val dialog = MessageDialogView();
                        AppGlobals.activeDialog = dialog;
                        CameraDialogAction.setDialogContent(dialog,1,"",title,noText);
                        dialog.setYesText(yesText)
                        dialog.completion = completion
                        AppGlobals.dialogPending = false;
                        AppGlobals.app.setPendingView(dialog)
                    }
                }
            }
            else->{
                if (which == -3) {
                    AppGlobals.app.getNavigator().close()
                    return;
                }
                val item = choices[which and 0x10.inv()];
                if (item.title == AppGlobals.app.getString(R.string.NSBT0000_003)) {
                    // Adding is refused with a toast once five or more cameras are stored, but the
                    // tap is logged either way.
                    if (AppGlobals.cameras.size >= 5) {
                        AppGlobals.showToast(AppGlobals.app.getString(R.string.NSBT0000_002));
                    } else {
                        AppGlobals.autoConnect = false;
                        AppGlobals.deferUpdate(host.updater, true);
                        AppGlobals.cameraServiceHolder.connectWithCallback(ConnectStepCallback(host, 3), true);
                    }
                    AnalyticsTracker.logEvent(17, 2, AnalyticsTracker.TrackedButton.ADD_CAMERA_BTN, 29);
                } else if (item.title == AppGlobals.app.getString(R.string.NSBZ0000_002)) {
                    AppGlobals.autoConnect = false;
                    AppGlobals.deferUpdate(host.updater, true);
                    // Change and delete use the same connect call and differ only in the first
                    // ViewActionHandler code, 0 or 1.
                    AppGlobals.cameraServiceHolder.connectWithCallback(ViewActionHandler(host,0,1), true);
                    AnalyticsTracker.logEvent(17, 2, AnalyticsTracker.TrackedButton.CHANGE_CAMERA_BTN, 29);
                } else if (item.title == AppGlobals.app.getString(R.string.NSBZ0000_014)) {
                    AppGlobals.autoConnect = false;
                    AppGlobals.deferUpdate(host.updater, true);
                    AppGlobals.cameraServiceHolder.connectWithCallback(ViewActionHandler(host,1,1), true);
                    AnalyticsTracker.logEvent(17, 2, AnalyticsTracker.TrackedButton.DELETE_CAMERA_BTN, 29);
                }else if(item.title == AppGlobals.app.getString(R.string.NSBZ0000_008)){
                    // The 0x10 bit picks the path: when it is clear the link dialog is shown with
                    // step 14 and logged, and when it is set the DirectWifiPage support URL is
                    // opened.
                    if(0x10!=(which and 0x10)){
                        DialogUtils.showLinkDialog(AppGlobals.app.getString(R.string.NSBT0000_007), AppGlobals.app.getString(R.string.NSBT0000_012),
                            AppGlobals.app.getString(R.string.NSCZ0810_005),null,
                            AppGlobals.app.getString(R.string.NSBZ0000_012),AppGlobals.app.getString(R.string.NSBT0000_009),ConnectStepCallback(host,14));
                        AnalyticsTracker.logEvent(17, 2, AnalyticsTracker.TrackedButton.WIFI_ACCESS_CONNECT_BTN, 29)

                    }else{
                        AppGlobals.navigate(SupportLinks.getSupportUrl(SupportLinks.SupportPage.DirectWifiPage))
                    }
                }else if(item.title ==AppGlobals.app.getString(R.string.NSBZ0000_020)){
                    val preferences=AppGlobals.appPreferences
                    // migrated and the badge flag are reset on both paths, before the 0x10 bit
                    // chooses between the panel and the WifiStModePage URL.
                    preferences.migrated = false;
                    preferences.setBoolean("WifiSationNewInfoBadgeVisible", false);
                    if(0x10!=(which and 0x10)){
                        val panel:TransitionPanel=WiFiLinkInfoScreen();
                        panel.setBarTitle(AppGlobals.app.getString(R.string.NSBT0000_009));
                        panel.setBarType(12);
                        panel.setTransition(2);
                        panel.animateIn();
                        AnalyticsTracker.logEvent(17, 2, AnalyticsTracker.TrackedButton.WIFI_STATION_CONNECT_BTN, 29);
                    }else{
                        AppGlobals.navigate(SupportLinks.getSupportUrl(SupportLinks.SupportPage.WifiStModePage));
                    }
                }else if(item.title == AppGlobals.app.getString(R.string.NSCZ0400_006)){
                    // On API 31 and above without location permission, a first run (runCount 0)
                    // shows the dialog with step 16 and later runs request permission with step
                    // 17; otherwise a first run shows it with step 18 and later runs just refresh
                    // host.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                        && !AppGlobals.app.hasLocationPermission()) {
                        if (AppGlobals.appPreferences.runCount == 0) {
                            AppGlobals.showDialogWithCallback(
                                null, AppGlobals.app.getString(R.string.NSCZ0400_018),
                                ConnectStepCallback(host, 16))
                        } else {
                            AppGlobals.app.showLocationPermission(ConnectStepCallback(host, 17));
                        }
                    } else {
                        if (AppGlobals.appPreferences.runCount == 0) {
                            AppGlobals.showDialogWithCallback(
                                null, AppGlobals.app.getString(R.string.NSCZ0400_018),
                                ConnectStepCallback(host, 18))
                        } else {
                            host.refresh();
                        }
                    }
                }
            }
        }
    }
}
