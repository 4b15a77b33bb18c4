/*
 * Handles the two buttons of the edit confirm screen. Code 0 saves the setting in a coroutine on
 * viewModelScope, and any other code asks for the cancel confirm dialog. Only the cancel path
 * checks and sets isNavigating, so each save tap launches its own save.
 */
package app.navigation

import android.view.View
import androidx.lifecycle.viewModelScope
import app.camera.modedial.MyShootSettingDetailPresenter
import com.belvelia.solreza.cmru.presentation.u2220.fragment.MyShootSettingEditConfirmFragment
import kotlinx.coroutines.launch

class MyShootSettingEditConfirmClickListener(
    val fragment: MyShootSettingEditConfirmFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch { viewModel.saveMyShootSetting() }
            }
            else -> {
                val viewModel = fragment.viewModel
                if (!viewModel.isNavigating) {
                    viewModel.isNavigating = true
                    viewModel.navigation.value =
                        MyShootSettingDetailPresenter.Destination.CANCEL_CONFIRM_DIALOG
                }
            }
        }
    }
}
