/*
 * Shows remote-control settings through a RemoteSettingsFragment, under a toolbar whose close
 * button ends the screen with a slide animation. Errors from ShootingModeSelectViewModel are
 * observed through a DispatchingCallback, and confirming the dialog clears the error flag. The
 * screen does not stay open once stopped: onStop sets result 1001 and finishes, which
 * BleRemoteControllerActivity treats as a signal to close as well. The toolbar button, finish and
 * onStop all end in finishWithAnimation.
 */
package com.belvelia.solreza.cmru.presentation.bleremotecontroller

import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import base.BaseActivity
import app.callbacks.DispatchingCallback
import com.belvelia.solreza.cmru.R
import databinding.ActivitySpecialShootingModeSelectBinding
import dialog.ConfirmDialogFragment
import app.remote.RemoteSettingsFragment
import remote.ShootingModeSelectViewModel
import app.viewmodel.ViewModelFactory

class SpecialShootingModeSelectActivity : BaseActivity(), ConfirmDialogFragment.ConfirmDialogCallback {
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * viewModelFactory is assigned in onCreate before this lazy value is first read.
     */
    private val viewModel by lazy { ViewModelProviders.of(this, viewModelFactory).get(ShootingModeSelectViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModelFactory = getActivityComponent().viewModelFactory()
        setContentView(R.layout.activity_special_shooting_mode_select)
        @Suppress("UNUSED_VARIABLE")
        val binding =
            DataBindingUtil.setContentView<ActivitySpecialShootingModeSelectBinding>(this, R.layout.activity_special_shooting_mode_select)

        if (Build.VERSION.SDK_INT >= 35) {
            val rootView = findViewById<ConstraintLayout>(R.id.main_layout)
            ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->
                // Keep the content clear of the system bars at the bottom
                val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

                v.updatePadding(
                    bottom = systemInsets.bottom
                )

                insets
            }
        }

        // 設定画面表示
        val fragment = RemoteSettingsFragment()
        supportFragmentManager
            .beginTransaction()
            .add(R.id.container, fragment)
            .commit()

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.findViewById<TextView>(R.id.toolbar_title).setText(getString(R.string.STRINGID_SETTINGS))
        val backButton = toolbar.findViewById<ImageView>(R.id.toolbar_back)
        backButton.setImageResource(R.drawable.ic_action_close)
        // Calls finishWithAnimation directly, without the post to the UI thread that finish makes,
        // since click handlers already run on that thread.
        backButton.setOnClickListener {
            finishWithAnimation(this)
        }
        setSupportActionBar(toolbar)

        viewModel.error.observe(this, DispatchingCallback(this, 11))
    }

    override fun onPositive() {
        // Sets the error back to false once the user confirms, and observers see the cleared
        // value.
        viewModel.error.value = false
    }

    override fun onNegative() {}

    override fun onStop() {
        if (!isFinishing()) {
            // Result 1001 makes BleRemoteControllerActivity finish in its onActivityResult.
            setResult(1001)
            finish()
        }
        super.onStop()
    }

    override fun finish() {
        // Posting to the UI thread lets finish be called from any thread.
        runOnUiThread {
            finishWithAnimation(this)
        }
    }

    private fun finishWithAnimation(activity: SpecialShootingModeSelectActivity) {
        // This calls super.finish rather than finish, because the overridden finish would post
        // this method again and the activity would never end.
        super.finish()
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top)
    }
}
