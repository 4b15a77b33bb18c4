/*
 * Defines one small callback object that, through its four interfaces, can serve as a
 * window-insets listener, a dialog result callback, a dialog button listener and a change
 * listener. Each instance is built with an action id, and every callback branches on that id to
 * pick what to do, mostly by going through the shared AppState for the activity, the message
 * dialog and the camera connection. Some button actions build new CameraDialogAction instances
 * with other ids and pass them on as the next dialog's callback, so a chain of dialogs is
 * expressed purely as a sequence of ids. The companion object holds stateless helpers: lookup
 * tables from screen and category numbers to strings, string joining, a preference write and
 * dialog setup.
 */
package app.camera.dialog

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.RemoteException
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.core.app.ActivityCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.camera.control.AppState
import app.camera.control.CameraConnectionState2
import app.camera.control.ChangeListener
import app.camera.control.RemoteActivity
import app.camera.control.ResultCallback
import app.resources.SupportLinks
import app.tasks.CameraPage
import app.tasks.ConnectionGuideScreen
import app.tasks.LocationSyncScreen
import app.ui.navigation.MessageDialogView
import app.ui.navigation.TransitionPanel
import app.wifi.ActionRunnable
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraPtpConnectionState
import com.belvelia.solreza.cmru.backend.presentation.services.camera.ICameraService
import com.belvelia.solreza.cmru.presentation.bleremotecontroller.BleRemoteControllerActivity

/**
 * The same instance can be registered for several roles, and the action id is the only state it
 * carries, so the meaning of every callback depends on which id the caller chose at construction.
 */
class CameraDialogAction(val actionId: Int) : OnApplyWindowInsetsListener, ResultCallback,
    MessageDialogView.ButtonClickListener, ChangeListener {

    // The panel is not kept; only the action id matters
    constructor(panel: TransitionPanel, actionId: Int) : this(actionId)

    companion object {

        // Maps screen numbers 1 to 84 to lower-case screen names, for example 16 gives "camera"
        // and 42 gives "searchcamera"; any number outside that range, including 0 or a negative
        // one, throws NullPointerException rather than returning a value, so callers must pass
        // only valid ids.
        @JvmStatic
        fun screenName(screen: Int): String {
            return when (screen) {
                1 -> "app_credits"
                2 -> "app_credits_comment"
                3 -> "app_credits_fontcolor"
                4 -> "app_credits_fontsize"
                5 -> "app_credits_fontstyle"
                6 -> "app_credits_logo"
                7 -> "app_credits_position"
                8 -> "app_credits_type"
                9 -> "app_credits_type_of_credits"
                10 -> "app_gps"
                11 -> "app_hashtag"
                12 -> "app_nickname"
                13 -> "app_savefolder"
                14 -> "app_settings"
                15 -> "autodlsettings"
                16 -> "camera"
                17 -> "camera_menu"
                18 -> "changecamera"
                19 -> "choosecamera"
                20 -> "cloud_login"
                21 -> "cloud_logout"
                22 -> "connection_select"
                23 -> "deletecamera"
                24 -> "first_link_settings"
                25 -> "folder_settings"
                26 -> "gallery"
                27 -> "dlselected_list"
                28 -> "dlselected_detail"
                29 -> "link_settings"
                30 -> "link_mode_setting"
                31 -> "link_autodl_setting"
                32 -> "link_clock_setting"
                33 -> "link_location_setting"
                34 -> "mynikon_apps"
                35 -> "mynikon_info"
                36 -> "mynikon_news"
                37 -> "nikon_id_login"
                38 -> "paring1"
                39 -> "paring2"
                40 -> "remote"
                41 -> "review"
                42 -> "searchcamera"
                43 -> "tutorial1"
                44 -> "tutorial2"
                45 -> "tutorial3"
                46 -> "tutorial4"
                47 -> "tutorial5"
                48 -> "WiFi_access_connect"
                49 -> "WiFi_access_info1"
                50 -> "WiFi_access_info2"
                51 -> "wmu_camera"
                52 -> "wma_settings"
                53 -> "connection_wifi_station_select"
                54 -> "shooting_tips"
                55 -> "WiFi_access_link_setting"
                56 -> "WiFi_access_autodl_setting"
                57 -> "WiFi_access_clock_setting"
                58 -> "WiFi_access_location_setting"
                59 -> "WiFi_station_noconnect"
                60 -> "WiFi_station_connect"
                61 -> "WiFi_station_tutorial"
                62 -> "WiFi_station_select"
                63 -> "WiFi_station_failed"
                64 -> "WiFi_station_setting"
                65 -> "easyshooting_top"
                66 -> "easyshooting_select"
                67 -> "easyshooting_select_person"
                68 -> "easyshooting_select_landscape"
                69 -> "easyshooting_select_nightviewing"
                70 -> "easyshooting_select_flowers"
                71 -> "easyshooting_select_cooking"
                72 -> "easyshooting_select_pet"
                73 -> "easyshooting_select_stilllife"
                74 -> "easyshooting_select_boke"
                75 -> "easyshooting_select_blur"
                76 -> "easyshooting_setting_confirm"
                77 -> "easyshooting_setting_complete"
                78 -> "easyshooting_changedial"
                79 -> "easyshooting_send_complete"
                80 -> "easyshooting_setting_reset"
                81 -> "easyshooting_setting_reset_conplete"
                82 -> "easyshooting_savelist"
                83 -> "easyshooting_savelist_confirm"
                84 -> "easyshooting_sort"
                else -> throw NullPointerException()
            }
        }

        // Shifts a value from 1..4 down by two, so 1 gives -1, 2 gives 0 and 4 gives 2; any other
        // input, including 0 and 5, throws NullPointerException.
        @JvmStatic
        fun toOffset(value: Int): Int {
            return when (value) {
                1 -> -1
                2 -> 0
                3 -> 1
                4 -> 2
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun concat(first: String, second: String): String {
            return first + second
        }

        @JvmStatic
        fun concatThree(first: String, second: String, third: String): String {
            return first + second + third
        }

        // Writes a single boolean through a fresh editor; apply() updates the in-memory
        // preferences at once and saves to disk in the background, so a read right after this call
        // already sees the new value.
        @JvmStatic
        fun putBoolean(preferences: SharedPreferences, key: String, value: Boolean) {
            val editor: SharedPreferences.Editor = preferences.edit()
            editor.putBoolean(key, value)
            editor.apply()
        }

        // Sets the dialog type first and then the title, body and negative-button texts, passing
        // nulls straight through to the dialog.
        @JvmStatic
        fun setupMessageDialog(dialog: MessageDialogView, type: Int, title: String?, text: String?, noText: String?) {
            dialog.setType(type)
            dialog.setTitle(title)
            dialog.setText(text)
            dialog.setNoText(noText)
        }

        // Maps category numbers 1 to 23 to upper-case names, for example 8 gives "REMOTE"; unknown
        // numbers yield the four-character string "null" instead of throwing, unlike screenName.
        @JvmStatic
        fun categoryName(category: Int): String {
            return when (category) {
                1 -> "CAMERA"
                2 -> "CAMERA_MENU"
                3 -> "CLOUD"
                4 -> "FIRST_SETTINGS"
                5 -> "GALLERY"
                6 -> "DLSELECTED_LIST"
                7 -> "DLSELECTED_DETAIL"
                8 -> "REMOTE"
                9 -> "REVIEW"
                10 -> "SETTINGS"
                11 -> "WIFI_ACCESS_CONNECT"
                12 -> "WMU_CAMERA"
                13 -> "WIFI_STATION_CONNECT"
                14 -> "TOP"
                15 -> "CATRGORY"
                16 -> "PERSON"
                17 -> "LANDSCAPE"
                18 -> "NIGHTVIEWING"
                19 -> "FLOWERS"
                20 -> "COOKING"
                21 -> "PET"
                22 -> "STILLLIFE"
                23 -> "CHANGEDIAL"
                else -> "null"
            }
        }

        // Uses the same 1 to 84 numbering as screenName but returns constant-style names, which do
        // not always match the lower-case ones: 18 gives "CHANGE_ACTIVE_CAMERA" where screenName
        // gives "changecamera". Unknown numbers return the string "null" rather than throwing.
        @JvmStatic
        fun screenConstName(screen: Int): String {
            return when (screen) {
                1 -> "APP_CREDITS"
                2 -> "APP_CREDITS_COMMENT"
                3 -> "APP_CREDITS_FONTCOLOR"
                4 -> "APP_CREDITS_FONTSIZE"
                5 -> "APP_CREDITS_FONTSTYLE"
                6 -> "APP_CREDITS_LOGO"
                7 -> "APP_CREDITS_POSITION"
                8 -> "APP_CREDITS_TYPE"
                9 -> "APP_CREDITS_TYPE_OF_CREDITS"
                10 -> "APP_GPS"
                11 -> "APP_HASHTAG"
                12 -> "APP_NICKNAME"
                13 -> "APP_SAVEFOLDER"
                14 -> "APP_SETTINGS"
                15 -> "AUTODLSETTINGS"
                16 -> "CAMERA"
                17 -> "CAMERA_MENU"
                18 -> "CHANGE_ACTIVE_CAMERA"
                19 -> "CHOOSECAMERA"
                20 -> "CLOUD_LOGIN"
                21 -> "CLOUD_LOGOUT"
                22 -> "CONNECTION_SELECT"
                23 -> "DELETE_REGISTERED_CAMERA"
                24 -> "FIRST_LINK_SETTINGS"
                25 -> "FOLDER_SETTINGS"
                26 -> "GALLERY"
                27 -> "DLSELECTED_LIST"
                28 -> "DLSELECTED_DETAIL"
                29 -> "LINK_SETTINGS"
                30 -> "LINK_MODE_SETTINGS"
                31 -> "LINK_AUTODL_SETTINGS"
                32 -> "LINK_CLOCK_SETTINGS"
                33 -> "LINK_LOCATION_SETTINGS"
                34 -> "MYNIKON_APPS"
                35 -> "MYNIKON_INFO"
                36 -> "MYNIKON_NEWS"
                37 -> "NIKON_ID_LOGIN"
                38 -> "PARING1"
                39 -> "PARING2"
                40 -> "REMOTE"
                41 -> "REVIEW"
                42 -> "SEARCHCAMERA"
                43 -> "TUTORIAL1"
                44 -> "TUTORIAL2"
                45 -> "TUTORIAL3"
                46 -> "TUTORIAL4"
                47 -> "TUTORIAL5"
                48 -> "WIFI_ACCESS_CONNECT"
                49 -> "WIFI_ACCESS_INFO1"
                50 -> "WIFI_ACCESS_INFO2"
                51 -> "WMU_CAMERA"
                52 -> "WMA_SETTINGS"
                53 -> "CONNECTION_WIFI_STATION_SELECT"
                54 -> "SHOOTING_TIPS"
                55 -> "WIFI_ACCESS_LINK_SETTING"
                56 -> "WIFI_ACCESS_AUTODL_SETTING"
                57 -> "WIFI_ACCESS_CLOCK_SETTING"
                58 -> "WIFI_ACCESS_LOCATION_SETTING"
                59 -> "WIFI_STATION_NOCONNECT"
                60 -> "WIFI_STATION_CONNECT"
                61 -> "WIFI_STATION_TUTORIAL"
                62 -> "WIFI_STATION_SELECT"
                63 -> "WIFI_STATION_FAILED"
                64 -> "WIFI_STATION_SETTING"
                65 -> "EASYSHOOTING_TOP"
                66 -> "EASYSHOOTING_SELECT"
                67 -> "EASYSHOOTING_SELECT_PERSON"
                68 -> "EASYSHOOTING_SELECT_LANDSCAPE"
                69 -> "EASYSHOOTING_SELECT_NIGHTVIEWING"
                70 -> "EASYSHOOTING_SELECT_FLOWERS"
                71 -> "EASYSHOOTING_SELECT_COOKING"
                72 -> "EASYSHOOTING_SELECT_PET"
                73 -> "EASYSHOOTING_SELECT_STILLLIFE"
                74 -> "EASYSHOOTING_SELECT_BOKE"
                75 -> "EASYSHOOTING_SELECT_BLUR"
                76 -> "EASYSHOOTING_SETTING_CONFIRM"
                77 -> "EASYSHOOTING_SETTING_COMPLETE"
                78 -> "EASYSHOOTING_CHANGEDIAL"
                79 -> "EASYSHOOTING_SEND_COMPLETE"
                80 -> "EASYSHOOTING_SETTING_RESET"
                81 -> "EASYSHOOTING_SETTING_RESET_CONPLETE"
                82 -> "EASYSHOOTING_SAVELIST"
                83 -> "EASYSHOOTING_SAVELIST_CONFIRM"
                84 -> "EASYSHOOTING_SORT"
                else -> "null"
            }
        }
    }

    override fun onChanged(value: Boolean) {
        val pageIndex = CameraPage.pageIndex
    }

    /**
     * Acts only when which is -1; any other button value leaves the dialog and the camera service
     * untouched.
     */
    override fun performAction(which: Int) {
        when (actionId) {
            // For id 18, the OK button is disabled before the service call, so it cannot be
            // pressed again while the cancel request is in progress.
            18 -> {
                if (which == -1) {
                    val messageDialog: MessageDialogView? = AppState.messageDialog
                    if (messageDialog != null) {
                        messageDialog.setOkEnabled(false)
                        // The service is null when no camera service is bound; in that case the
                        // cancel call is skipped, but the dialog is still kept open below.
                        val service: ICameraService? = AppState.cameraConnection.service
                        if (service != null) {
                            // RemoteException from the service call is caught, so a failed cancel
                            // request does not stop the dialog from staying open.
                            try {
                                service.cancelChangeCameraBtcCooperationMode()
                            } catch (e: RemoteException) {
                                val interpolator: AccelerateInterpolator = AppState.interpolator
                            }
                        }
                        // With dismissOnClick false, the click does not close the dialog, which
                        // stays on screen with its OK button disabled.
                        AppState.messageDialog.dismissOnClick = false
                    }
                }
            }
            else -> {
                // Every id other than 18 takes this branch and cancels location sync instead.
                if (which == -1) {
                    val service: ICameraService? = AppState.cameraConnection.service
                    if (service != null) {
                        try {
                            // Unlike the id 18 branch, the cancel request is sent before the
                            // dialog's OK button is disabled, and it is sent even when no message
                            // dialog is showing.
                            service.cancelLocationSyncImmediate()
                        } catch (e: RemoteException) {
                            val interpolator: AccelerateInterpolator = AppState.interpolator
                        }
                    }
                    val messageDialog: MessageDialogView? = AppState.messageDialog
                    if (messageDialog != null) {
                        messageDialog.setOkEnabled(false)
                        AppState.messageDialog.dismissOnClick = false
                    }
                }
            }
        }
    }

    /**
     * Turns the system insets into margins on the view, so its content stays clear of the bars and
     * cutouts covered by the mask passed to getInsets.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val controller = RemoteActivity.controller
        val systemInsets = insets.getInsets(519)
        // The cast throws ClassCastException when the view's parent uses layout params without
        // margins, so this listener fits only views inside a layout that supports margins.
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = systemInsets.top
        layoutParams.bottomMargin = systemInsets.bottom
        layoutParams.leftMargin = systemInsets.left
        layoutParams.rightMargin = systemInsets.right
        // The params are set again so the changed margins are applied, since assigning
        // layoutParams asks the view for a new layout.
        view.layoutParams = layoutParams
        // Returning CONSUMED stops these insets from being passed on to the view's children, so
        // they do not add their own padding on top of these margins.
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * Branches on the action id, not on the button alone; ids without a case here, 18 among them,
     * fall through to the final runAction.
     */
    override fun onButtonClick(which: Int) {
        when (actionId) {
            7 -> {
                AppState.activity.closeAllViews(true)
            }
            // Shows a dialog built from two string resources with a null callback, so nothing
            // further runs when it is closed.
            11 -> {
                AppState.showDialog(AppState.activity.getString(2131820619),
                    AppState.activity.getString(2131820620), null)
            }
            12 -> {
                val defaultValue = ConnectionGuideScreen.DEFAULT_VALUE
            }
            13 -> {
                // The support page opens only when which is -2; for id 13 any other button just
                // closes the dialog.
                if (which == -2) {
                    AppState.openUrl(SupportLinks.getSupportUrl(SupportLinks.SupportPage.WifiStModePage))
                }
            }
            14 -> {
                AppState.activity.pendingShow = true
            }
            15 -> {
                // Ids 15 and 16 disconnect only when the camera is connected over Wi-Fi and which
                // is -1; in any other connection state the click does nothing.
                if (which == -1 && CameraConnectionState2.state == CameraPtpConnectionState.WIFI) {
                    AppState.cameraConnection.disconnect()
                }
            }
            16 -> {
                if (which == -1 && CameraConnectionState2.state == CameraPtpConnectionState.WIFI) {
                    AppState.cameraConnection.disconnect()
                }
            }
            17 -> {
                // The camera page is refreshed only for which equal to -1.
                if (which == -1) {
                    CameraPage.refresh()
                }
            }
            21 -> {
                // Shows a confirmation with an empty title and a null callback.
                AppState.showConfirm("", AppState.activity.getString(2131821098), null)
            }
            22 -> {
                val defaultCode: Int = BleRemoteControllerActivity.DEFAULT_CODE
                val activity: Activity = AppState.activity
                // Request code 3000 is the code the activity gets back in its result callback when
                // the remote-controller screen finishes.
                activity.startActivityForResult(Intent(activity, BleRemoteControllerActivity::class.java), 3000)
                // The two animation resources set the enter and exit transitions; this must run
                // right after the start call to replace the default animation.
                activity.overridePendingTransition(2130771998, 2130772016)
            }
            23 -> {
                // The camera session is closed before the follow-up dialog is shown.
                AppState.cameraSession.close()
                // On API 31 and above, the follow-up dialog gets an id 25 action, whose click then
                // asks for location permission; below API 31 the dialog has no callback and the
                // chain ends here.
                val cameraDialogAction = if (Build.VERSION.SDK_INT >= 31) CameraDialogAction(25) else null
                AppState.showDialog(null, AppState.activity.getString(2131821619), cameraDialogAction)
            }
            24 -> {
                // Ids 24 and 25 both show the location permission prompt, passing an id 26 action
                // as its callback.
                AppState.activity.showLocationPermission(CameraDialogAction(26))
            }
            25 -> {
                AppState.activity.showLocationPermission(CameraDialogAction(26))
            }
            26 -> {
                val defaultState = LocationSyncScreen.defaultState
            }
            27 -> {
                // Permission is requested only when it is missing, so a click when it is already
                // granted does nothing.
                if (!RemoteActivity.hasLocationPermission()) {
                    val activity: RemoteActivity = AppState.activity
                    // The flag is set before the request so that it is already in place when the
                    // permission result comes back.
                    activity.cancelRequested = true
                    // Request code 1 is the code the activity receives in its permission result
                    // callback for this request.
                    ActivityCompat.requestPermissions(activity, RemoteActivity.PermissionHelper.locationPermissions, 1)
                }
            }
            28 -> {
                if (!RemoteActivity.hasLocationPermission()) {
                    val activity: RemoteActivity = AppState.activity
                    activity.cancelRequested = true
                    ActivityCompat.requestPermissions(activity, RemoteActivity.PermissionHelper.locationPermissions, 1)
                }
            }
            else -> {
                // Every id without its own case ends up here, including any id that only
                // performAction or onApplyWindowInsets is meant for, so a new button action needs
                // its own branch above.
                AppState.runAction(ActionRunnable(4))
            }
        }
    }

}
