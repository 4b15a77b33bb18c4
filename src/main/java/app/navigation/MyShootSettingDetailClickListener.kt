/*
 * Handles taps on the saved shoot setting detail screen and its pin panel. Code 0 goes to the mode
 * dial instruction with the setting's id, and code 2 saves in a coroutine. Codes 1 and 3 open the
 * rename and delete dialogs and collapse the panel, code 4 only collapses the panel, and any other
 * code deletes the setting and returns home. The dialogs report back through fragment results
 * under the request keys written into their arguments.
 */
package app.navigation

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import app.camera.modedial.MyShootSettingDetailFragmentViewModel
import com.belvelia.solreza.cmru.R
import com.belvelia.solreza.cmru.presentation.u2220.fragment.MyShootSettingDetailFragment
import dialog.DeleteDialog
import dialog.RenameDialog
import kotlinx.coroutines.launch
import validation.TextValidator

class MyShootSettingDetailClickListener(
    val fragment: MyShootSettingDetailFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val viewModel = fragment.viewModel
                if (!viewModel.isNavigating) {
                    viewModel.isNavigating = true
                    // A missing myShootSettingId throws a NullPointerException after the flag is
                    // already set.
                    val myShootSettingId = viewModel.savedStateHandle.get<Int>("myShootSettingId")
                        ?: throw NullPointerException("ID\u304c\u6307\u5b9a\u3055\u308c\u3066\u3044\u307e\u305b\u3093")
                    viewModel.modeDialInstructionArgs =
                        MyShootSettingDetailFragmentViewModel.ModeDialInstructionArgs(myShootSettingId)
                    viewModel.navigation.value =
                        MyShootSettingDetailFragmentViewModel.Destination.MODE_DIAL_INSTRUCTION
                }
            }
            1 -> {
                val args = Bundle().apply {
                    putString("title", fragment.getString(R.string.MID_RENAME))
                    putString("message", fragment.getString(R.string.MID_INPUT_NAME))
                    putString("request_key", "rename_dialog_result")
                    putString(
                        "default_text",
                        fragment.viewModel.myShootSetting.name
                    )
                    putSerializable(
                        "validator",
                        TextValidator("^.{1,30}$")
                    )
                    putString(
                        "ok_button_text",
                        fragment.getString(R.string.MID_SAVE)
                    )
                }
                RenameDialog().apply { arguments = args }
                    .show(fragment.i(), "RenameDialog")
                // This collapses the panel that the pin menu item in MyShootSettingDetailListener
                // expands.
                fragment.setPanelExpanded(false)
            }
            2 -> {
                val viewModel = fragment.viewModel
                if (!viewModel.isNavigating) {
                    viewModel.isNavigating = true
                    // save runs as a suspend call in viewModelScope, so it is cancelled along with
                    // the view model. The flag is set first, so a second tap cannot launch a
                    // second save.
                    viewModel.viewModelScope.launch { viewModel.save() }
                }
            }
            3 -> {
                val args = Bundle().apply {
                    putString("title", fragment.getString(R.string.MID_DELETE))
                    putString("message", fragment.getString(R.string.MID_CONFIRM_DELETE))
                    putString("request_key", "delete_confirm_dialog_result")
                    putBoolean("cancelable", false)
                    putBoolean("show_cancel_button", true)
                }
                DeleteDialog().apply { arguments = args }
                    .show(fragment.i(), "DeleteDialog")
                // As with rename, the panel is collapsed once the dialog has been shown.
                fragment.setPanelExpanded(false)
            }
            4 -> fragment.setPanelExpanded(false)
            else -> {
                val viewModel = fragment.viewModel
                // There is no isNavigating guard here, so each tap launches its own
                // deleteAndNavigateToHome.
                viewModel.viewModelScope.launch { viewModel.deleteAndNavigateToHome() }
            }
        }
    }
}
