/*
 * Shows the last screen of the flow that creates a shoot setting and turns one-shot events from
 * its view model into a dialog or a navigation step. onCreateView starts a coroutine bound to the
 * view's lifecycle that collects events, registers a listener for the dialog's result, and wires
 * three buttons to one shared click listener. Each event branch consumes the event before acting
 * on it. onResume clears the view model's refresh flag and reports screen 77 to the tracker.
 */
package com.belvelia.solreza.cmru.presentation.u2220.fragment

import app.camera.control.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.navigation.fragment.findNavController
import app.callbacks.DispatchingCallback
import com.belvelia.solreza.cmru.R
import dialog.DialogResultType
import kotlinx.coroutines.launch
import app.navigation.BaseSettingFragment
import app.navigation.MyShootSettingCreateFinishClickListener
import app.navigation.MyShootSettingCreateToModeDialAction
import viewmodel.ActiveDLightingSetting8

class MyShootSettingCreateFinishFragment : BaseSettingFragment() {
    /**
     * viewModels() scopes the view model to this fragment, so it survives configuration changes
     * but is cleared when the fragment is removed.
     */
    val viewModel: ActiveDLightingSetting8 by viewModels()

    override fun onResume() {
        super.onResume()
        viewModel.refreshRequired = false
        AnalyticsTracker.sendScreen(77)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewLifecycleOwner.lifecycleScope.launch {
            // whenStarted suspends the block while the fragment is below STARTED, so no dialog is
            // shown and no navigation runs while the screen is stopped; the outer scope cancels
            // collection when the view is destroyed.
            this@MyShootSettingCreateFinishFragment.whenStarted {
                launch {
                    viewModel.events.collect { event ->
                        when (event) {
                            ActiveDLightingSetting8.Event.COUNT_EXCEED_ALERT -> {
                                viewModel.consumeEvent()
                                val bundle = Bundle()
                                bundle.putString("title", resources.getString(R.string.MID_SAVED_NUM_LIMIT))
                                bundle.putString("message", resources.getString(R.string.MID_REQUEST_DELETE_SETS))
                                val dialog = DialogResultType()
                                // This key must equal the one registered on parentFragmentManager
                                // below, or the dialog's result never reaches that listener.
                                bundle.putString(
                                    "request_key",
                                    "shoot_setting_count_exceed_alert_result"
                                )
                                dialog.arguments = bundle
                                // The dialog goes on parentFragmentManager, the same manager that
                                // holds the result listener.
                                dialog.show(parentFragmentManager, "CountExceedDialog")
                            }
                            ActiveDLightingSetting8.Event.NAVIGATE_MODEDIAL -> {
                                viewModel.consumeEvent()
                                val bundle = Bundle()
                                findNavController().navigate(R.id.MSS2_2, bundle)
                            }
                            ActiveDLightingSetting8.Event.NAVIGATE_MY_SHOOT_SETTING_CREATE_ACTION -> {
                                viewModel.consumeEvent()
                                // The safe cast makes a null or differently typed pending value
                                // skip navigation, even though the event was already consumed
                                // above.
                                val navigationItem = viewModel.pendingNavigation as? ActiveDLightingSetting8.PendingAction
                                navigationItem?.let {
                                    val action = MyShootSettingCreateToModeDialAction(
                                        it.actionId, it.postConnectAction
                                    )
                                    findNavController().navigate(action)
                                }
                            }
                            ActiveDLightingSetting8.Event.NAVIGATE_MY_SHOOT_SETTING_VIEW_FRAGMENT -> {
                                viewModel.consumeEvent()
                                findNavController().navigate(R.id.action_myShootSettingCreateFinish_to_multiScreen, null)
                            }
                        }
                    }
                }
            }
        }
        // Tying the listener to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view registers a fresh one.
        parentFragmentManager.setFragmentResultListener("shoot_setting_count_exceed_alert_result", viewLifecycleOwner, DispatchingCallback(this, 16))
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val root = inflater.inflate(R.layout.my_shooting_setting_create_finish_fragment, container, false)
        // The index selects which button action the shared listener performs
        root.findViewById<Button>(R.id.myShootSetting_button).setOnClickListener(MyShootSettingCreateFinishClickListener(this, 0))
        root.findViewById<Button>(R.id.nextShooting_button).setOnClickListener(MyShootSettingCreateFinishClickListener(this, 1))
        root.findViewById<Button>(R.id.finish_button).setOnClickListener(MyShootSettingCreateFinishClickListener(this, 2))
        return root
    }
}
