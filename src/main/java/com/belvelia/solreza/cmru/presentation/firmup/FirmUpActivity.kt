/*
 * Runs the firmware-update screen. onCreate picks the first fragment for the content container
 * from the camera's update capability and a stored pause flag, and binds the toolbar back button
 * and title to FirmUpViewModel. The fragments each get a FirmUpViewModel from the host's factory
 * and set its buttonAction and screen. showStateDialog reads buttonAction on a back press to go
 * back, ask before pausing, or fire closeEvent. Fragment tags such as "progress", "confirm" and
 * "license" tie these together, so the tags used when adding fragments must match the ones checked
 * here. A locale broadcast sets a static flag that makes the next onResume finish the activity,
 * and onStop tears the screen down only once finishOnStop has been set true after onStart.
 */
package com.belvelia.solreza.cmru.presentation.firmup

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.L_2
import app.callbacks.DispatchingCallback
import app.camera.control.AppState
import app.logging.AppLogger
import app.resources.ActionType
import app.resources.AnalyticsArea
import app.resources.ScreenName
import app.tasks.ActionClickListener
import app.ui.BaseActivity
import app.viewmodel.ViewModelFactory
import com.belvelia.solreza.cmru.R
import com.belvelia.solreza.cmru.databinding.ActivityFirmUpBinding
import dialog.ConfirmDialogFragment

class FirmUpActivity : BaseActivity(), ConfirmDialogFragment.ConfirmDialogCallback {
    companion object {
        /**
         * Set by LocaleChangeReceiver and read and cleared in onResume; because it lives in the
         * companion object, it outlives the activity instance that registered the receiver.
         */
        @JvmField
        var localeChanged = false
    }

    lateinit var viewModelFactory: ViewModelFactory

    val localeReceiver = LocaleChangeReceiver()
    /**
     * The lazy delegate reads viewModelFactory on first access, so onCreate must assign the
     * factory before anything touches viewModel.
     */
    val viewModel: FirmUpViewModel by lazy {
        L_2.a(this, viewModelFactory).a(FirmUpViewModel::class.java)
    }

    /**
     * Decides what a back press does from the current buttonAction; a null or any unmatched value
     * does nothing.
     */
    fun showStateDialog() {
        when (viewModel.buttonAction.value) {
            FirmUpViewModel.ButtonAction.BACK -> {
                // Only when the license fragment is showing, it is replaced by a new
                // FirmUpFragment tagged "confirm", sliding back to the confirmation screen.
                if (supportFragmentManager.findFragmentByTag("license") != null) {
                    supportFragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right)
                        .replace(R.id.firmup_fl_content, FirmUpFragment(), "confirm")
                        .commitAllowingStateLoss()
                }
            }
            FirmUpViewModel.ButtonAction.CLOSE -> {
                // While progress runs with an error or Wi-Fi confirmation dialog open, the back
                // press is ignored entirely.
                if (supportFragmentManager.findFragmentByTag("progress") != null &&
                    (supportFragmentManager.findFragmentByTag("dialog_error") != null ||
                        supportFragmentManager.findFragmentByTag("dialog_wifi_confirm") != null)
                ) return
                // isCompleted must be exactly false, so a null value skips the pause dialog and
                // falls through to closeEvent.
                if (supportFragmentManager.findFragmentByTag("progress") != null &&
                    viewModel.isCompleted.value == false &&
                    viewModel.isPaused.value != true
                ) {
                    AppLogger.logFormat("ScreenName:%s Area:%s Action:%s", ScreenName.FIRMUP_PAUSE, AnalyticsArea.SCREEN, ActionType.SHOW)
                    // Example: when suspendable, the dialog gets the suspend title plus the pause
                    // body text; otherwise it gets only the pause title and a null message.
                    val title = if (viewModel.isSuspendable.value == true) {
                        getString(R.string.MID_FWU_DIALOG_CONFIRM_SUSPEND_TITLE) to getString(R.string.firmup_pause_dialog_body)
                    } else {
                        getString(R.string.MID_FWU_DIALOG_CONFIRM_PAUSE) to null
                    }
                    val dialog = ConfirmDialogFragment()
                    val args = Bundle()
                    args.putString("title", title.first)
                    args.putString("message", title.second)
                    args.putString("positive", getString(R.string.MID_COMMON_OK))
                    args.putString("negative", getString(R.string.MID_COMMON_CANCEL))
                    dialog.arguments = args
                    dialog.setCallback(this)
                    // The activity registers itself as the callback, so OK lands in onPositive and
                    // Cancel in onNegative.
                    dialog.show(supportFragmentManager, "dialog_pause")
                    return
                }
                viewModel.closeEvent.call()
            }
            else -> {}
        }
    }

    override fun onPositive() {
        // Pausing first means the paused state is recorded before closeEvent closes the screen.
        viewModel.pause()
        viewModel.closeEvent.call()
    }

    override fun onNegative() {

    }

    override fun onBackPressed() {
        AppLogger.logFormat("ScreenName:%s Area:%s Action:%s", ScreenName.OS, AnalyticsArea.BACK, ActionType.TAP)
        showStateDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppLogger.log("onCreate")

        // Assigned before setContentView and before the first viewModel access below, because the
        // lazy viewModel depends on it.
        viewModelFactory = activityComponent().viewModelFactory()

        val binding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_firm_up) as ActivityFirmUpBinding

        // edge-to-edge insets handling on API 35+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val overlayBaseView = findViewById<ConstraintLayout>(R.id.l_overlay_base)
            ViewCompat.setOnApplyWindowInsetsListener(
                overlayBaseView,
                com.fasterxml.jackson.databind.ser.impl.a_2(15)
            )
        }

        // Paired with unregisterReceiver in onDestroy; the receiver only flags the change, and
        // onResume does the finishing.
        registerReceiver(localeReceiver, IntentFilter(Intent.ACTION_LOCALE_CHANGED))

        val toolbar = findViewById<Toolbar>(R.id.firmup_toolbar)
        setSupportActionBar(toolbar)
        toolbar.findViewById<ImageView>(R.id.firmup_iv_back_button)
            .also {
                viewModel.buttonAction.observe(this, DispatchingCallback(it, 13))
                it.setOnClickListener(ActionClickListener(this, 10))
            }
        toolbar.findViewById<TextView>(R.id.firmup_tv_title)
            .also {
                viewModel.screen.observe(this, DispatchingCallback(it, 14))
            }

        with(viewModel) {
            // The model text is the connected camera's model number, a space, then the formatted
            // latest version; getFwInfo() may return null, so latestVersion is read through a safe
            // call.
            modelVersionText.k(
                AppState.getConnectedCamera().modelNumber + " " +
                    AppState.appDelegate.getString(R.string.firmup_text_desc_version, fwRepository.getFwInfo()?.latestVersion)
            )
            versionText.k(AppState.appDelegate.getString(R.string.firmup_text_desc_version, fwRepository.getFwInfo()?.latestVersion))
        }

        val transaction = supportFragmentManager.beginTransaction()
        // A null activeCameraInfo counts as false here and leads to the notice fragment.
        if (AppState.activeCameraInfo?.canFwUpdate() == true) {
            // A stored pause flag resumes straight into the progress fragment with isPaused set,
            // and also isSuspendable when the repository can suspend; otherwise the flow starts at
            // the confirmation screen.
            if (AppState.preferences.sharedPreferences.getBoolean("FirmwareUpdatePause", false)) {
                viewModel.isPaused.k(true)
                if (viewModel.fwRepository.canSuspend()) {
                    viewModel.isSuspendable.k(true)
                }
                transaction.add(R.id.firmup_fl_content, FirmUpMainFragment(), "progress")
            } else {
                transaction.add(R.id.firmup_fl_content, FirmUpFragment(), "confirm")
            }
        } else {
            transaction.add(R.id.firmup_fl_content, FirmUpNoticeFragment(), "use_pc")
        }
        transaction.commitAllowingStateLoss()
    }

    override fun onDestroy() {
        super.onDestroy()

        unregisterReceiver(localeReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Clearing the flag before finish means one locale broadcast finishes the activity only
        // once.
        if (localeChanged) {
            AppLogger.logger.info("FirmupActivity finish by locale change")
            localeChanged = false
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // Reset on every start, so onStop below only tears down if something sets finishOnStop
        // true after this point.
        viewModel.finishOnStop.k(false)
    }

    override fun onStop() {
        super.onStop()
        if (viewModel.finishOnStop.value == false) {
            return
        }
        // An unfinished update in the progress fragment is paused before the activity closes.
        if (supportFragmentManager.findFragmentByTag("progress") != null && viewModel.isCompleted.value == false) {
            viewModel.pause()
        }
        // A RemoteException here is swallowed, so release, setResult and finish still run.
        try {
            AppState.cameraServiceHolder.service?.startAutoCollaboration()
        } catch (ex: RemoteException) {
            // ignored
        }
        AppState.cameraServiceHolder.release()
        setResult(1000)
        finish()
    }

    /**
     * Only ACTION_LOCALE_CHANGED sets the flag; a null intent or any other action returns early.
     */
    class LocaleChangeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (Intent.ACTION_LOCALE_CHANGED != intent?.action) {
                return
            }
            AppLogger.log(" broadcast(locale changed) receive")
            localeChanged = true
        }
    }
}
