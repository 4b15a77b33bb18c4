/*
 * Connects the reset screen to its view model's transition state. run passes y_2.a a block that
 * runs TransitionStateCoroutine, which hands a TransitionStateCollector to
 * fragment.viewModel.transitionState.a.a. The collector acts only on AF_AREA_MODE_UPDATED and
 * ignores every other value.
 */
package app.navigation

import androidx.lifecycle.y_2
import app.camera.modedial.DownloadCallback
import app.util.NetUtil
import com.belvelia.solreza.cmru.presentation.u2220.fragment.ShootSettingResetFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Coroutine started by [ShootSettingResetFragment] to set up its screen transition.
 */
class SetupTransitionCoroutine(val fragment: ShootSettingResetFragment) {

    suspend fun run() {
        y_2.a(fragment) { TransitionStateCoroutine(fragment).run() }
    }

    class TransitionStateCoroutine(val fragment: ShootSettingResetFragment) {
        suspend fun run() {
            fragment.viewModel.transitionState.a.a(TransitionStateCollector(fragment))
        }

        // Resets the state to NONE and navigates on once AF_AREA_MODE_UPDATED is received
        class TransitionStateCollector(
            val fragment: ShootSettingResetFragment
        ) : FlowCollector<Any?> {
            override suspend fun emit(state: Any?) {
                // Each emitted value is cast to AfAreaModeMapper, so any other type, or null,
                // makes the cast throw.
                when (state as DownloadCallback.AfAreaModeMapper) {
                    DownloadCallback.AfAreaModeMapper.AF_AREA_MODE_UPDATED -> {
                        fragment.viewModel.transitionEvent.h(null, DownloadCallback.AfAreaModeMapper.NONE)
                        val action = ShootSettingResetToModeDialAction()
                        // findNavControllerForFragment walks up the fragment's parents for a
                        // NavHostFragment, then tries the fragment's view or dialog window, and
                        // throws IllegalStateException if neither exists.
                        NetUtil.findNavControllerForFragment(fragment).i(action)
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
        }
    }
}
