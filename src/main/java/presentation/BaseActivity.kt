/*
 * Base activity that shows a shared container panel on creation and keeps per-activity setup tied
 * to the resume/pause cycle. While resumed, the screen is kept on and the shared event dispatcher
 * sends callbacks to this activity. Pausing undoes both. Subclasses get a component builder seeded
 * with an activity module bound to themselves.
 */
package presentation

import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.appcomponent.AppComponent
import app.callbacks.DispatchingCallback
import app.camera.control.AppState
import app.camera.control.TouchListener
import app.ui.navigation.TransitionPanel
import com.belvelia.solreza.cmru.R
import com.belvelia.solreza.cmru.SolreZaApplication
import dialog.FatalErrorDialogFragment

abstract class BaseActivity : AppCompatActivity(), FatalErrorDialogFragment.Listener {

    /**
     * Requires the application to be a SolreZaApplication, otherwise the cast throws.
     */
    fun buildComponent(): AppComponent.ComponentBuilder {
        val appComponent = (application as SolreZaApplication).appComponent
        return appComponent.ComponentBuilder(
            AppComponent.ActivityModule().apply { activity = this@BaseActivity }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The panel is built and configured fully before being handed to the panel manager.
        val panel = TransitionPanel(R.layout.nkcollab_activity_container)
        panel.setTransition(3)
        panel.setOnTouchListener(TouchListener(0))
        AppState.panelManager.showPanel(panel)
    }

    override fun onPause() {
        super.onPause()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Clearing this on pause means the dispatcher holds no callback into an activity that is
        // not in the foreground.
        AppState.eventDispatcher.callback = null
    }

    override fun onResume() {
        super.onResume()
        // The panel manager is told about the resume before the dispatcher callback is installed
        // again.
        AppState.panelManager.onHostResumed()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        AppState.eventDispatcher.callback = DispatchingCallback(this, 9)
    }

    companion object {
        /**
         * Nothing in this class reads this value.
         */
        const val INITIAL_STATE = 0
    }
}
