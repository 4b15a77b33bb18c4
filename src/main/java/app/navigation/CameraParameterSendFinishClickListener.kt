/*
 * Handles taps on the screen shown after camera parameters are sent. Codes 0 and 1 both post the
 * Finish destination, code 2 opens the tips detail for the view model's tips item, and any other
 * code opens a support page URL through AppGlobals. The first three codes share the isNavigating
 * guard, and each sets the flag before posting, so a repeated tap does nothing.
 */
package app.navigation

import android.view.View
import app.camera.modedial.CameraParameterSendFinishViewModel
import app.registry.AppGlobals
import app.resources.SupportLinks
import com.belvelia.solreza.cmru.presentation.u2220.fragment.CameraParameterSendFinishFragment

class CameraParameterSendFinishClickListener(
    val fragment: CameraParameterSendFinishFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val viewModel = fragment.viewModel
                if (!viewModel.isNavigating) {
                    viewModel.isNavigating = true
                    viewModel.navigation.value = CameraParameterSendFinishViewModel.Destination.Finish
                }
            }
            1 -> {
                val viewModel = fragment.viewModel
                if (!viewModel.isNavigating) {
                    viewModel.isNavigating = true
                    viewModel.navigation.value = CameraParameterSendFinishViewModel.Destination.Finish
                }
            }
            2 -> {
                val viewModel = fragment.viewModel
                if (!viewModel.isNavigating) {
                    // The flag is set before the null check, so when tipsItem is null no
                    // destination is posted and later guarded taps are still ignored.
                    viewModel.isNavigating = true
                    val tipsItem = viewModel.tipsItem
                    // Copying the property into a local val lets the smart cast to non-null hold
                    // for the TipsDetail argument.
                    if (tipsItem != null) {
                        viewModel.navigation.value =
                            CameraParameterSendFinishViewModel.Destination.TipsDetail(tipsItem)
                    }
                }
            }
            else -> {
                fragment.viewModel
                // This branch neither checks nor sets isNavigating, so each tap opens the page
                // again.
                AppGlobals.openUrl(SupportLinks.urlFor(SupportLinks.Page.CreateSettings))
            }
        }
    }
}
