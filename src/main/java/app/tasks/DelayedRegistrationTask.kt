/*
 * Waits briefly for a Wi-Fi PTP link when needed, then either connects the camera or asks the user
 * to confirm registration. run() may block in Global.sleep, so every UI step is posted through
 * Global.runOnUiThread afterwards. Outside "regist" mode, or once the session is registered,
 * connectCamera gets a WifiConnectedCallback that reloads the first tab page. Otherwise
 * checkRegistration's callback shows a confirmation dialog at once when Global.canShowDialog()
 * allows it, or queues it as a ShowDialogTask.
 */
package app.tasks

import com.belvelia.solreza.cmru.R
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraPtpConnectionState
import com.belvelia.solreza.cmru.frontend.ui.NklTabPager
import common.CameraStatus
import common.Global
import app.camera.control.ResultCallback
import common.ShowDialogTask
import ui.UiUtil
import widgets.MessageDialog

class DelayedRegistrationTask(@JvmField val owner: RegistrationController, val waitForWifi: Boolean) : Runnable {

    override fun run() {
        // Polling runs only when waitForWifi is false: at most 10 checks 100 apart, ending early
        // as soon as the state is WIFI.
        if (!waitForWifi) {
            // Wait briefly for the Wi-Fi PTP connection
            for (i in 0 until 10) {
                if (CameraStatus.ptpConnectionState == CameraPtpConnectionState.WIFI) {
                    break
                }
                Global.sleep(100)
            }
        }

        // The mode and registration checks run on the UI thread after the wait, so they see the
        // state as it is at that point.
        Global.runOnUiThread(Runnable {
            if (Global.mode != "regist" || Global.session.registered) {
                // Not registering, or registration already done
                Global.activity.connectCamera(false, false, WifiConnectedCallback())
            } else {
                // Registration in progress: ask the user to confirm
                Global.activity.checkRegistration(object : ResultCallback {
                    override fun onResult(i: Int) {
                        // The result code i is ignored; when waitForWifi is true the callback does
                        // nothing.
                        if (!waitForWifi) {
                            val defaultTitle = Global.activity.getString(R.string.alert_main)
                            val noText = Global.activity.getString(R.string.mm_connectcamera)
                            val yesText = Global.activity.getString(R.string.confirm_ok)
                            val completion = ConfirmCompletion()

                            // The flag is cleared only on the immediate-show path; when the dialog
                            // goes to ShowDialogTask it stays set.
                            Global.dialogQueued = true

                            val showNow = Global.canShowDialog()
                            if (showNow) {
                                val dialog = MessageDialog()
                                Global.currentDialog = dialog
                                UiUtil.setupDialog(dialog, 1, defaultTitle, null, noText)
                                dialog.setYesText(yesText)
                                dialog.setCompletion(completion)
                                Global.dialogQueued = false
                                Global.activity.showDialog(dialog)
                            } else {
                                // The same title, texts, completion and type 1 are posted as a
                                // separate UI-thread task instead of being shown now.
                                Global.runOnUiThread(ShowDialogTask(defaultTitle, null, noText, yesText, completion, 1))
                            }
                        }
                    }
                })
            }
        })
    }

    companion object {

        /**
         * The result code is ignored. A reload needs a non-negative camera ordinal, a WIFI
         * connection state and at least one page. The first page must be a TabPage, or the cast
         * throws ClassCastException.
         */
        class WifiConnectedCallback : ResultCallback {

            override fun onResult(i: Int) {
                if (UiUtil.ordinalOf(CameraStatus.camera) >= 0 && CameraStatus.ptpConnectionState == CameraPtpConnectionState.WIFI) {
                    val nklTabPager: NklTabPager = Global.activity.topScreen().tabPager
                    if (nklTabPager.pages.size != 0) {
                        (nklTabPager.pages.get(0) as TabPage).reload()
                    }
                }
            }
        }
    }
}
