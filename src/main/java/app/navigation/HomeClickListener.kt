/*
 * Handles taps on the home screen, with the branch picked by the listener's action code. Code 0
 * starts a new shoot setting: it clears a flag in the UI state, stores the HomeScreenTooltipDone
 * preference, and then either shows a count-limit alert or resets the current session and opens
 * the first motif pick screen. Codes 2 and 3 refresh the view model, and codes 1 and 4 move to
 * other screens. Any other code opens a support page.
 */
package app.navigation

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.camera.modedial.HomeViewModel
import app.camera.control.AnalyticsTracker
import app.registry.AppState
import app.resources.SupportLinks
import com.belvelia.solreza.cmru.R
import com.belvelia.solreza.cmru.presentation.u2220.fragment.HomeFragment
import kotlinx.coroutines.flow.update
import prefs.PreferenceHelper

class HomeClickListener(val fragment: HomeFragment, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val viewModel = fragment.viewModel
                if (!viewModel.isNavigating) {
                    viewModel.isNavigating = true
                    // copy(false) replaces the first constructor parameter of the UI state, and
                    // update applies the change to the flow's current value atomically.
                    viewModel.uiState.update { it.copy(false) }
                    PreferenceHelper.putBoolean(
                        viewModel.preferenceRepository.preferences,
                        "HomeScreenTooltipDone",
                        true
                    )
                    // There is a limit of 100 saved settings. With 100 or more, the alert is
                    // posted and the session is left untouched. With 99, the session is reset
                    // before navigating.
                    if (viewModel.shootSettingStore.shootSettings.value.size >= 100) {
                        viewModel.navigation.value =
                            HomeViewModel.Destination.SHOOT_SETTING_COUNT_EXCEED_ALERT
                    } else {
                        viewModel.currentSession.reset()
                        viewModel.navigation.value = HomeViewModel.Destination.MOTIF_PICK_01
                    }
                }
                // The event is logged on every code-0 tap, outside the guard, so taps ignored
                // while navigating are still counted.
                AnalyticsTracker.logEvent(
                    65,
                    14,
                    AnalyticsTracker.TrackedButton.START_BTN,
                    29
                )
            }
            // This navigates directly through the nav controller rather than through the view
            // model's navigation value, so it bypasses the isNavigating guard.
            1 -> fragment.findNavController()
                .navigate(ActionOnlyNavDirections(R.id.paid_feature_screen_))
            2 -> fragment.viewModel.refresh()
            3 -> fragment.viewModel.refresh()
            4 -> {
                val viewModel = fragment.viewModel
                if (!viewModel.isNavigating) {
                    viewModel.isNavigating = true
                    viewModel.navigation.value = HomeViewModel.Destination.MY_SHOOT_SETTING_SORT
                }
            }
            else -> {
                fragment.viewModel
                // Like the refresh codes, this branch has no navigation guard, so each tap opens
                // the URL.
                AppState.openUrl(SupportLinks.urlFor(SupportLinks.Page.CreateSettings))
            }
        }
    }
}
