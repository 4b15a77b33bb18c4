/*
 * Tracks whether the app is in the foreground or the background from activity and memory
 * callbacks, and tells registered listeners about each change. Resuming any activity sets
 * FOREGROUND and records that activity. A trim-memory level of 20 or more sets BACKGROUND.
 * Application, context and activity are held as weak references, so the getters may return null
 * after collection. Listeners are called only when the state actually changes.
 */
package lifecycle

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import app.registry.AppState
import com.adobe.marketing.mobile.b_2
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentLinkedQueue

object AppStateTracker : Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    @Volatile
    var applicationRef: WeakReference<Application>? = null
    @Volatile
    var contextRef: WeakReference<Context>? = null
    @Volatile
    var activityRef: WeakReference<Activity>? = null

    var marketingCore: b_2? = null
    @Volatile
    var appState: AppState = AppState.UNKNOWN
    val listeners = ConcurrentLinkedQueue<AppStateListener>()

    /**
     * Setting the same state twice is ignored, so listeners never get repeated calls. States other
     * than FOREGROUND and BACKGROUND are stored but notify no one.
     */
    fun updateState(state: AppState) {
        if (appState === state) return
        appState = state
        // The concurrent queue lets listeners be added or removed while this loop runs without
        // throwing.
        for (listener in listeners) {
            if (appState === AppState.FOREGROUND) {
                listener.onForeground()
            } else if (appState === AppState.BACKGROUND) {
                listener.onBackground()
            }
        }
    }

    fun getContext(): Context? = contextRef?.get()

    fun getActivity(): Activity? = activityRef?.get()

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        updateState(AppState.FOREGROUND)
        if (marketingCore != null) {
            // This is called only after marketingCore has been assigned somewhere.
            b_2.a(activity)
        }
        // This is updated after listeners run, so getActivity() inside onForeground still returns
        // the previously resumed activity.
        activityRef = WeakReference(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onConfigurationChanged(newConfig: Configuration) {}

    override fun onLowMemory() {}

    override fun onTrimMemory(level: Int) {
        // Lower trim levels leave the state unchanged.
        if (level >= 20) {
            updateState(AppState.BACKGROUND)
        }
    }
}
