/*
 * Handles the three actions on the screen shown after a shoot setting is created. Code 0 reads the
 * new setting's id from saved state and heads to the mode dial instruction with it. Code 1 starts
 * another setting if the saved count allows it, and any other code returns home. Every branch is
 * guarded by the view model's isNavigating flag, so only the first of several rapid taps posts a
 * destination.
 */
package app.navigation

import android.view.View
import app.camera.modedial.MyShootSettingCreateFinishViewModel
import com.belvelia.solreza.cmru.presentation.u2220.fragment.MyShootSettingCreateFinishFragment

class MyShootSettingCreateFinishClickListener(
    val fragment: MyShootSettingCreateFinishFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val viewModel = fragment.viewModel
                if (!viewModel.isNavigating) {
                    viewModel.isNavigating = true
                    // The id must be in saved state under myShootSettingId. If it is missing, a
                    // NullPointerException is thrown after isNavigating has already been set.
                    val myShootSettingId = viewModel.savedStateHandle.get<Int>("myShootSettingId")
                        ?: throw NullPointerException("ID\u304c\u6307\u5b9a\u3055\u308c\u3066\u3044\u307e\u305b\u3093")
                    // The arguments are stored before the destination is posted, so they are
                    // already in place when the navigation value changes.
                    viewModel.modeDialInstructionArgs =
                        MyShootSettingCreateFinishViewModel.ModeDialInstructionArgs(myShootSettingId)
                    viewModel.navigation.value =
                        MyShootSettingCreateFinishViewModel.Destination.MODE_DIAL_INSTRUCTION
                }
            }
            1 -> {
                val viewModel = fragment.viewModel
                if (!viewModel.isNavigating) {
                    viewModel.isNavigating = true
                    // This is the same limit as on the home screen: 100 or more saved settings
                    // shows the alert instead of resetting the session.
                    if (viewModel.shootSettingStore.shootSettings.value.size >= 100) {
                        viewModel.navigation.value =
                            MyShootSettingCreateFinishViewModel.Destination.SHOOT_SETTING_COUNT_EXCEED_ALERT
                    } else {
                        viewModel.currentSession.reset()
                        viewModel.navigation.value =
                            MyShootSettingCreateFinishViewModel.Destination.MOTIF_PICK_01
                    }
                }
            }
            else -> {
                val viewModel = fragment.viewModel
                if (!viewModel.isNavigating) {
                    // Here the destination is posted before the flag is set, but both happen
                    // within one call, so later taps see the flag either way.
                    viewModel.navigation.value = MyShootSettingCreateFinishViewModel.Destination.HOME
                    viewModel.isNavigating = true
                }
            }
        }
    }
}
