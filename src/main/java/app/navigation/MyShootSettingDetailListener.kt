/*
 * Receives dialog results and toolbar menu taps for the shoot setting detail screen. For fragment
 * results, action 0 reads the bundle as a delete dialog answer and any other action reads it as a
 * rename answer. Each launches the matching suspend call in viewModelScope only when the answer is
 * OK_TAPPED and no navigation is under way. The key parameter is never read, so the action code
 * alone picks the branch.
 */
package app.navigation

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewModelScope
import com.belvelia.solreza.cmru.R
import com.belvelia.solreza.cmru.presentation.u2220.fragment.MyShootSettingDetailFragment
import dialog.DeleteDialog
import dialog.RenameDialog
import kotlinx.coroutines.launch

class MyShootSettingDetailListener(
    val fragment: MyShootSettingDetailFragment,
    val action: Int
) : FragmentResultListener, Toolbar.OnMenuItemClickListener {
    override fun onFragmentResult(key: String, bundle: Bundle) {
        when (action) {
            0 -> {
                // The safe cast gives null when dialog_result is missing or of another type. Since
                // null never equals OK_TAPPED, nothing happens in that case.
                val result = bundle["dialog_result"] as? DeleteDialog.Result
                if (result == DeleteDialog.Result.OK_TAPPED) {
                    val viewModel = fragment.viewModel
                    if (!viewModel.isNavigating) {
                        viewModel.isNavigating = true
                        viewModel.viewModelScope.launch { viewModel.deleteMyShootSetting() }
                    }
                }
            }
            else -> {
                val result = bundle["dialog_result"] as? RenameDialog.Result
                val newText = bundle["new_text"] as? String
                // Both checks must pass, so an OK result without new_text, or a cancel that
                // carries text, is ignored.
                if (result == RenameDialog.Result.OK_TAPPED && newText != null) {
                    val viewModel = fragment.viewModel
                    if (!viewModel.isNavigating) {
                        viewModel.isNavigating = true
                        // newText is a local val checked against null above, so it is smart-cast
                        // to String inside the coroutine.
                        viewModel.viewModelScope.launch { viewModel.renameMyShootSetting(newText) }
                    }
                }
            }
        }
    }

    /**
     * Returning true marks the pin item as handled, and every other item returns false so it is
     * reported as unhandled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menuItem_show_pin) {
            fragment.setPanelExpanded(true)
            true
        } else {
            false
        }
    }
}
