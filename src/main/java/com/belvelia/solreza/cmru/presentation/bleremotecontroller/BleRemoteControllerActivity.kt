/*
 * Hosts the remote control screen: it adds a RemoteControlFragment and works through a
 * RemoteControlViewModel whose use case carries the remote-control listeners. The remote info
 * listener is registered in onResume and removed in onPause, or in finish when the screen is
 * closing. Finishing can be deferred: when the dialog tagged dialogRemoteController is present
 * after a disconnect, finish only sets pendingDismiss, and onPositive completes the close once the
 * user confirms. Being stopped closes the screen, unless SpecialShootingModeSelectActivity is the
 * current activity; that screen returns result 1001, which closes this one as well.
 */
package com.belvelia.solreza.cmru.presentation.bleremotecontroller

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import base.BaseActivity
import com.belvelia.solreza.cmru.R
import com.belvelia.solreza.cmru.SolreZaApplication
import databinding.ActivityBleRemoteControllerBinding
import dialog.ConfirmDialogFragment
import app.remote.RemoteControlFragment
import app.remote.RemoteControlNoopListener
import app.remote.RemoteControlViewModel
import app.remote.RemoteStatusObserver
import app.viewmodel.ViewModelFactory

class BleRemoteControllerActivity : BaseActivity(), ConfirmDialogFragment.ConfirmDialogCallback {

    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The view model is created on first use, so viewModelFactory has to be assigned in onCreate
     * before anything reads viewModel.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(RemoteControlViewModel::class.java)
    }

    /**
     * Set when finish is held back by the disconnect dialog; onPositive checks it to close the
     * screen after the user confirms.
     */
    private var pendingDismiss = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModelFactory = getActivityComponent().viewModelFactory()
        @Suppress("UNUSED_VARIABLE")
        val binding = DataBindingUtil.setContentView<ActivityBleRemoteControllerBinding>(this, R.layout.activity_ble_remote_controller)

        if (Build.VERSION.SDK_INT >= 35) {
            val rootView = findViewById<ConstraintLayout>(R.id.main_layout)
            ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->
                // Keep the content clear of the system bars at the bottom
                val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

                v.updatePadding(
                    bottom = systemInsets.bottom
                )

                // The same insets are returned, so they are still passed on to child views.
                insets
            }
        }

        val fragment = RemoteControlFragment()
        supportFragmentManager
            .beginTransaction()
            .add(R.id.container, fragment)
            .commit()

        // Setup observers for UI state
        viewModel.statusInfo.observe(this, RemoteStatusObserver(this, 0))
        viewModel.errorShown.observe(this, RemoteStatusObserver(this, 1))
    }

    /**
     * Hides the error through the view model, then completes a close that finish had deferred.
     */
    override fun onPositive() {
        viewModel.showError(false)
        if (pendingDismiss) {
            pendingDismiss = false
            super.finish()
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top)
        }
    }

    override fun onNegative() {
        // NOP
    }

    override fun onDestroy() {
        super.onDestroy()
        if (pendingDismiss) pendingDismiss = false
        if (viewModel.disconnected) {
            viewModel.disconnected = false
        }
    }

    override fun finish() {
        // Detaches from the use case before closing, replacing this screen's listener so later
        // callbacks no longer reach it.
        viewModel.useCase.unregisterRemoteControlInfoListener()
        viewModel.useCase.setRemoteControlListener(RemoteControlNoopListener())
        if (supportFragmentManager.findFragmentByTag("dialogRemoteController") != null) {
            // Only the first finish after a disconnect while the dialog is present is held back. A
            // second call, with pendingDismiss already true, goes on to close the screen.
            if (viewModel.disconnected && !pendingDismiss) {
                pendingDismiss = true

                if (viewModel.disconnected) {
                    viewModel.disconnected = false
                }

                return
            }
        }
        if (viewModel.disconnected) {
            viewModel.disconnected = false
        }
        super.finish()
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // SpecialShootingModeSelectActivity sets result 1001 when it is stopped without finishing,
        // and this screen then closes too.
        if (resultCode == 1001) finish()
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // super is not called, so Back does not close this screen; only updateStillBlocked runs.
        viewModel.updateStillBlocked()
    }

    override fun onResume() {
        super.onResume()
        viewModel.useCase.registerRemoteControlInfoListener(viewModel.remoteInfoListener)
    }

    override fun onPause() {
        // While finishing, finish has already removed the listener, so it is removed here only for
        // a plain pause.
        if (!isFinishing()) {
            viewModel.useCase.unregisterRemoteControlInfoListener()
        }
        super.onPause()
    }

    override fun onStop() {
        super.onStop()

        // A screen stopped while not finishing is closed, unless the app's current activity is
        // SpecialShootingModeSelectActivity.
        if (!isFinishing()) {
            val app = (getApplication() as SolreZaApplication)
            if (app.currentActivity is SpecialShootingModeSelectActivity) {
                // DoNothing
            } else {
                finish()
            }
        }
    }
}
