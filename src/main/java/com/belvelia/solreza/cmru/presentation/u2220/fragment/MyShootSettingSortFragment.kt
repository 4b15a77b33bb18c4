/*
 * Shows six sort options as radio buttons and keeps their checked states in step with
 * SortSettingViewModel. onCreateView inflates the layout and gives each button a
 * MyShootSettingSortClickListener with its position from 0 to 5. A coroutine tied to the view
 * lifecycle redraws the checks from uiState on every emission. onResume makes sure the view model
 * exists and reports the screen.
 */
package com.belvelia.solreza.cmru.presentation.u2220.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import app.camera.control.AnalyticsTracker
import app.camera.modedial.SortSettingViewModel
import app.navigation.BaseSettingFragment
import app.navigation.MyShootSettingSortClickListener
import app.setting.SortSetting
import com.belvelia.solreza.cmru.R
import kotlinx.coroutines.launch

class MyShootSettingSortFragment: BaseSettingFragment() {
    /**
     * Scoped to this fragment, so the same instance survives view recreation while the fragment
     * lives, and it is built lazily on first access.
     */
    private val viewModel by viewModels<SortSettingViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Launched before the layout is inflated, but bound to viewLifecycleOwner, so it is
        // cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Suspends until the view lifecycle reaches STARTED, and by then the view exists. The
            // child launched inside shares the pausing dispatcher, so states are handled only
            // while the view is at least STARTED.
            whenStarted {
                launch {
                    // Each state rewrites all six buttons. Exactly one ends up checked when
                    // sortSetting equals one of the six compared values, and none are checked for
                    // any other value. For example, SORT_OLD checks only old_cap_order.
                    viewModel.uiState.collect { sBinding ->
                        view?.let { view ->
                            view.findViewById<RadioButton>(R.id.new_cap_order).isChecked =
                                (sBinding.sortSetting == SortSetting.SORT_NEW)
                            view.findViewById<RadioButton>(R.id.old_cap_order).isChecked =
                                (sBinding.sortSetting == SortSetting.SORT_OLD)
                            view.findViewById<RadioButton>(R.id.many_used_order).isChecked =
                                (sBinding.sortSetting == SortSetting.SORT_USE_MANY)
                            view.findViewById<RadioButton>(R.id.lately_used_order).isChecked =
                                (sBinding.sortSetting == SortSetting.SORT_USE_LATELY)
                            view.findViewById<RadioButton>(R.id.img_name_up).isChecked =
                                (sBinding.sortSetting == SortSetting.SORT_NAME_UP)
                            view.findViewById<RadioButton>(R.id.img_name_dw).isChecked =
                                (sBinding.sortSetting == SortSetting.SORT_NAME_DOWN)
                        }
                    }
                }
            }
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.snap_setting_sort, container, false).apply {
            // The second argument numbers the buttons 0 to 5 in the same order as the checks
            // above. Reordering these calls changes which index each button's listener receives.
            findViewById<RadioButton>(R.id.new_cap_order)
                .setOnClickListener(
                    MyShootSettingSortClickListener(
                        this@MyShootSettingSortFragment, 0
                    )
                )
            findViewById<RadioButton>(R.id.old_cap_order)
                .setOnClickListener(
                    MyShootSettingSortClickListener(
                        this@MyShootSettingSortFragment, 1
                    )
                )
            findViewById<RadioButton>(R.id.many_used_order)
                .setOnClickListener(
                    MyShootSettingSortClickListener(
                        this@MyShootSettingSortFragment, 2
                    )
                )
            findViewById<RadioButton>(R.id.lately_used_order)
                .setOnClickListener(
                    MyShootSettingSortClickListener(
                        this@MyShootSettingSortFragment, 3
                    )
                )
            findViewById<RadioButton>(R.id.img_name_up)
                .setOnClickListener(
                    MyShootSettingSortClickListener(
                        this@MyShootSettingSortFragment, 4
                    )
                )
            findViewById<RadioButton>(R.id.img_name_dw)
                .setOnClickListener(
                    MyShootSettingSortClickListener(
                        this@MyShootSettingSortFragment, 5
                    )
                )
        }
    }

    override fun onResume() {
        super.onResume()
        // Make sure the view model is created
        viewModel
        // Sent on every resume, so coming back to this screen from another one reports it again.
        AnalyticsTracker.sendScreen(84)
    }
}
