/*
 * Shows the mode-dial instruction screen and moves on once the view model reports a shooting mode
 * id. onCreateView inflates the layout and picks the Zf-series container or the plain one from the
 * current UI state. It also starts two collectors on the view lifecycle scope, and both run only
 * while the fragment is started. One collector navigates when a ShootingModeId arrives. The other
 * shows or dismisses a progress dialog and fills in the message views. Pressing the hold button
 * asks the view model for the shooting mode, and onResume clears the connecting status and reports
 * the screen to analytics.
 */
package com.belvelia.solreza.cmru.presentation.u2220.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.camera.control.AnalyticsTracker
import com.belvelia.solreza.cmru.R
import dialog.DisconnectProgressDialog
import kotlinx.coroutines.launch
import app.navigation.BaseSettingFragment
import app.navigation.CameraParameterSendFinishAction
import app.navigation.TextPairAdapter
import app.camera.modedial.ModeDialInstructionViewModel
import app.camera.modedial.ModeDialInstructionViewModel.ShootingModeSource

class ModeDialInstructionFragment : BaseSettingFragment() {
    val viewModel: ModeDialInstructionViewModel by viewModels<ModeDialInstructionViewModel>()
    /**
     * Holds the progress dialog that is currently shown, or null when none is shown, so repeated
     * progress states create only one dialog and it can be dismissed later.
     */
    private var progressDialog: DisconnectProgressDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        viewLifecycleOwner.lifecycleScope.launch {
            // whenStarted pauses both collectors while the fragment is below STARTED, so
            // navigation and dialog transactions only run while it is started.
            whenStarted {
                launch {
                    viewModel.shootingMode.collect { state ->
                        when (state) {
                            is ShootingModeSource.ShootingModeId -> {
                                // Puts ShootingModeDefault back into shootingModeFlow before
                                // navigating, so the received id is not left in place.
                                viewModel.shootingModeFlow.value = ShootingModeSource.ShootingModeDefault
                                val postConnectAction = state.postConnectAction
                                // Passes the id and its post-connect action on to the next
                                // destination; every other ShootingModeSource state is ignored.
                                findNavController().navigate(
                                    CameraParameterSendFinishAction(state.id, postConnectAction)
                                )
                            }

                            else -> {}
                        }
                    }
                }

                launch {
                    viewModel.uiState.collect { state ->
                        if (state.isProgress) {
                            // A run of progress states such as true, true, true shows the dialog
                            // on the first one only.
                            if (progressDialog == null) {
                                val fragmentManager = parentFragmentManager
                                val bundle = Bundle().apply {
                                    putString("message", resources.getString(R.string.MID_SEND_SETS_PROGRESS))
                                }
                                DisconnectProgressDialog().apply {
                                    arguments = bundle
                                }.run {
                                    show(
                                        fragmentManager,
                                        "DisconnectProgressDialog"
                                    )
                                    progressDialog = this
                                }
                            }
                        } else {
                            // Clearing the field after dismissing lets the next progress state
                            // show a fresh dialog.
                            progressDialog?.run {
                                dismiss()
                                progressDialog = null
                            }
                        }

                        // view is null after the view is destroyed, so such states still update
                        // the dialog but skip the views.
                        val view = view
                        if (view != null) {
                            if (state.isZfSeries) {
                                view.findViewById<RecyclerView>(R.id.help_message).run {
                                    // Recyclerviewの初期化
                                    layoutManager = LinearLayoutManager(context)
                                    // Each pair of texts is resolved to strings; when helpMessages
                                    // is null the adapter is set to null.
                                    adapter = state.helpMessages
                                        ?.map { Pair(it.first.asString(resources), it.second.asString(resources)) }
                                        ?.let { TextPairAdapter(it) }

                                    view.findViewById<TextView>(R.id.batteryEmptyMessage).run {
                                        val message = state.batteryErrorMessage.asString(resources)
                                        // Only visibility depends on batteryErrorMessage; the
                                        // shown text is always the fixed battery-check string.
                                        visibility = when (message.isEmpty()) {
                                            true -> View.GONE
                                            else -> View.VISIBLE
                                        }
                                        text = getString(R.string.battery_level_check_medi)
                                    }
                                }
                            } else {
                                // The safe call skips the update when the layout has no
                                // simpleMessage view.
                                view.findViewById<TextView>(R.id.simpleMessage)?.apply {
                                    text = state.message.asString(this@ModeDialInstructionFragment.resources)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_mode_dial_instruction, container, false)
        val zfInstructionContainer = view.findViewById<ConstraintLayout>(R.id.zf_instruction_container)
        val instructionContainer = view.findViewById<ConstraintLayout>(R.id.instruction_container)
        // The container choice reads uiState.value once at inflation; later isZfSeries changes
        // update only the contents, not which container is visible.
        if (viewModel.uiState.value.isZfSeries) {
            instructionContainer.visibility = View.GONE
            zfInstructionContainer.visibility = View.VISIBLE
        } else {
            instructionContainer.visibility = View.VISIBLE
            zfInstructionContainer.visibility = View.GONE
        }
        view.findViewById<Button>(R.id.holdButton).setOnClickListener {
            viewModel.getShootingMode()
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the next destination, so the connecting
        // flag is cleared each time.
        viewModel.setConnectingStatus(false)
        AnalyticsTracker.sendScreen(78)
    }
}
