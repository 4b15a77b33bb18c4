/*
 * Wires up the backend at startup and tracks whether the whole process is visible. onCreate()
 * builds the backend component, an action queue and the ComponentGraph, and registers an
 * ActivityTracker. It then subscribes this object to ProcessLifecycleOwner, whose onStart and
 * onStop flip inForeground and enqueue ForegroundEnabler or ForegroundDisabler on the actionQueue
 * field. filterSetting is the live filter; savedFilterSetting is a separate snapshot filled by
 * copyFilterSetting, and resetFilterSetting returns whichever instance it is given to its
 * defaults.
 */
package com.belvelia.solreza.cmru

import android.app.Activity
import android.content.SharedPreferences
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.belvelia.solreza.cmru.backend.domain.entities.camera.CameraImageSupportConditions
import com.belvelia.solreza.cmru.backend.presentation.BackendApplication
import components.BackendComponentFactory
import control.AppGlobals
import control.AppLifecycle
import app.remote.ContextFactory
import filter.FilterSetting
import graph.ComponentGraph
import registry.ActionQueue
import remote.RemoteMode
import tracking.ActivityTracker
import util.CursorUtil

/**
 * Application entry point. Builds the component graph, tracks activities and the
 * process lifecycle (foreground/background), and holds the image filter settings
 * together with their reset and copy.
 */
class SolreZaApplication : BackendApplication(), DefaultLifecycleObserver {
    /**
     * This is the process-level ON_CREATE, delivered once to this observer after it is added at
     * the end of onCreate(). It is separate from the Application onCreate() below.
     */
    override fun onCreate(owner: LifecycleOwner) {
        AppLifecycle.onCreate(this)
    }
    override fun onStart(owner: LifecycleOwner) {
        this.inForeground = true
        // ForegroundEnabler reports true to the callback it receives. It goes to the actionQueue
        // field, not to the queue handed to the ComponentGraph in onCreate().
        this.actionQueue.enqueue(ForegroundEnabler)
    }
    override fun onResume(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {
        AppLifecycle.onPause(false)
    }
    /**
     * This is the process-level ON_STOP, called after the last started activity stops, not on each
     * activity change.
     */
    override fun onStop(owner: LifecycleOwner) {
        this.inForeground = false
        this.actionQueue.enqueue( ForegroundDisabler)
    }


    /**
     * Live filter. Its folder name is set to the R.string.MID_IMPORT_FOLDER_ALL text in
     * onCreate().
     */
    val filterSetting = FilterSetting()

    /**
     * Filled field by field by copyFilterSetting(). Being a separate instance, it does not follow
     * later edits to filterSetting.
     */
    val savedFilterSetting = FilterSetting()


    /**
     * The parameter shadows the field, so whichever instance is passed is reset,
     * savedFilterSetting as well as the live one. Both rating bounds become -1, the folder becomes
     * the MID_IMPORT_FOLDER_ALL text, and mode becomes the Mode whose ordinal equals the stored
     * index.
     */
    fun resetFilterSetting(filterSetting: FilterSetting) {
        filterSetting.dateFilter = FilterSetting.DateFilter.NONE
        filterSetting.fileType = FilterSetting.FileType.STILL_IMAGE_AND_MOVIE
        filterSetting.isProtectedOnly = false
        filterSetting.isRatedOnly = false
        filterSetting.minRating = -1
        filterSetting.maxRating = -1
        filterSetting.setFolderName(getString(R.string.MID_IMPORT_FOLDER_ALL))
        // All frontend preferences are read; only the stored mode index is applied
        val sharedPreferences: SharedPreferences = AppGlobals.application.getSharedPreferences("frontend", 0)
        sharedPreferences.getBoolean("-1", true)
        sharedPreferences.getBoolean("2", true)
        sharedPreferences.getBoolean("4", false)
        sharedPreferences.getString("5", "")
        sharedPreferences.getInt("9", 1)
        sharedPreferences.getBoolean("10", false)
        sharedPreferences.getBoolean("6", true)
        sharedPreferences.getBoolean("11", true)
        sharedPreferences.getInt("12", 0)
        sharedPreferences.getLong("14", 0L)
        sharedPreferences.getInt("15", 0)
        sharedPreferences.getString("17", "camera")
        sharedPreferences.getInt("19", 3)
        // The default depends on screen size: a device whose smallest width is 720dp gets 4, and
        // one at 411dp gets 3.
        sharedPreferences.getInt("20", if (AppGlobals.application.resources.configuration.smallestScreenWidthDp >= 600) 4 else 3)
        sharedPreferences.getBoolean("22", true)
        sharedPreferences.getBoolean("23", true)
        sharedPreferences.getBoolean("24", true)
        // Key "26" holds the Mode ordinal applied at the end; when it is absent it defaults to 0,
        // the first Mode.
        val modeIndex = sharedPreferences.getInt("26", 0)
        val selectedRemoteMode = sharedPreferences.getInt("SelectedRemoteMode", 0)
        val remoteModes = RemoteMode.values(3)
        var index = 0
        while (index < remoteModes.size && RemoteMode.id(remoteModes[index]) != selectedRemoteMode) {
            index++
        }
        sharedPreferences.getBoolean("TutorialRawFilteringActive", true)
        sharedPreferences.getBoolean("WifiSationNewInfoBadgeVisible", true)
        // first throws NoSuchElementException when the stored index matches no Mode ordinal, for
        // example 5 when Mode has fewer than six entries.
        filterSetting.mode = FilterSetting.Mode.values().first { it.ordinal == modeIndex }
    }

    /**
     * Copies the live filter into savedFilterSetting; the folder goes through setFolderName. The
     * mode is read again from key "26" instead of from filterSetting.mode, so the snapshot takes
     * the stored mode even when the live one differs.
     */
    fun copyFilterSetting() {
        savedFilterSetting.dateFilter = filterSetting.dateFilter
        savedFilterSetting.fileType = filterSetting.fileType
        savedFilterSetting.isProtectedOnly = filterSetting.isProtectedOnly
        savedFilterSetting.isRatedOnly = filterSetting.isRatedOnly
        savedFilterSetting.minRating = filterSetting.minRating
        savedFilterSetting.maxRating = filterSetting.maxRating
        savedFilterSetting.setFolderName(filterSetting.folderName)
        // All frontend preferences are read; only the stored mode index is applied
        val sharedPreferences: SharedPreferences = AppGlobals.application.getSharedPreferences("frontend", 0)
        sharedPreferences.getBoolean("-1", true)
        sharedPreferences.getBoolean("2", true)
        sharedPreferences.getBoolean("4", false)
        sharedPreferences.getString("5", "")
        sharedPreferences.getInt("9", 1)
        sharedPreferences.getBoolean("10", false)
        sharedPreferences.getBoolean("6", true)
        sharedPreferences.getBoolean("11", true)
        sharedPreferences.getInt("12", 0)
        sharedPreferences.getLong("14", 0L)
        sharedPreferences.getInt("15", 0)
        sharedPreferences.getString("17", "camera")
        sharedPreferences.getInt("19", 3)
        sharedPreferences.getInt("20", if (AppGlobals.application.resources.configuration.smallestScreenWidthDp >= 600) 4 else 3)
        sharedPreferences.getBoolean("22", true)
        sharedPreferences.getBoolean("23", true)
        sharedPreferences.getBoolean("24", true)
        val modeIndex = sharedPreferences.getInt("26", 0)
        val selectedRemoteMode = sharedPreferences.getInt("SelectedRemoteMode", 0)
        val remoteModes = RemoteMode.values(3)
        var index = 0
        while (index < remoteModes.size && RemoteMode.id(remoteModes[index]) != selectedRemoteMode) {
            index++
        }
        sharedPreferences.getBoolean("TutorialRawFilteringActive", true)
        sharedPreferences.getBoolean("WifiSationNewInfoBadgeVisible", true)
        // Same lookup as in resetFilterSetting, so an out-of-range stored index throws here too.
        savedFilterSetting.mode = FilterSetting.Mode.values().first { it.ordinal == modeIndex }
    }


    /**
     * Receives ForegroundEnabler and ForegroundDisabler from the process lifecycle callbacks. It
     * is a different instance from the local queue built in onCreate().
     */
    val actionQueue: ActionQueue = ActionQueue(20)


    /**
     * Assigned in onCreate(); reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var componentGraph: ComponentGraph

    var currentActivity: Activity? = null

    var initPending: Boolean = true


    var cameraImageSupportConditions: CameraImageSupportConditions? = null


    /**
     * Starts false and then follows the process lifecycle: true from onStart, false from onStop.
     */
    var inForeground: Boolean = false

    override fun onCreate() {
        super.onCreate()
        // The factory gets this application as its navigation before the backend component is
        // created from it.
        val backendComponentFactory = BackendComponentFactory(2, false).apply { navigation = this@SolreZaApplication }
        val backendComponent = backendComponentFactory.createBackendComponent()

        val cursorUtil = CursorUtil()

        // This local queue shadows the actionQueue field. queueModule and queueBinding share this
        // one instance, which also carries the backend component and the CursorUtil.
        val actionQueue = ActionQueue(1, false)
        actionQueue.backendComponent = backendComponent
        actionQueue.cursorUtil = cursorUtil
        componentGraph = ComponentGraph().also {
            it.backendComponentFactory = backendComponentFactory
            it.queueModule = ComponentGraph.QueueModule(actionQueue)
            // contextProvider is a ContextFactory that wraps a second ContextFactory built on this
            // application.
            val contextFactory = ContextFactory(this, 4)
            it.contextProvider = ContextFactory(contextFactory, 3)
            it.defaultModule = ComponentGraph.DefaultModule()
            it.queueBinding = ComponentGraph.QueueBinding(actionQueue)
            it.application = this
        }
        registerActivityLifecycleCallbacks(
            ActivityTracker(
                this
            )
        )
        val all = getString(R.string.MID_IMPORT_FOLDER_ALL)

        // The live filter starts with the same folder text that resetFilterSetting restores.
        filterSetting.setFolderName(all)

        // Added last, so every process lifecycle callback above runs with componentGraph already
        // set.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

    }


}
