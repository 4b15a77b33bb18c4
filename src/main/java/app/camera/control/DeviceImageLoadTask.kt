/*
 * Runs one of four jobs chosen by kind, casting target, callback and flag differently for each.
 * Kind 0 cancels AppDelegate connections and reports 1; kind 2 runs an optional Runnable, marks
 * the app launched and may show a dialog; other kinds request release status from a
 * WebServiceClient. Kind 1 reads image summaries from the camera service, keeps those whose file
 * exists, and groups them by transfer day into a key list and a key-to-group map. It then sorts
 * both, prunes AppState.pendingIds, waits for the photo pager to settle and posts an
 * ActionRunnable. AppState.isCancelled is checked between steps, and a cancelled run reports 0.
 */
package app.camera.control

import android.os.RemoteException
import app.camera.dialog.CameraDialogAction
import app.photoviewer.PhotoDetailView
import app.photoviewer.PhotoLoadCallback
import app.resources.SupportLinks
import app.ui.navigation.MessageDialogView
import app.wifi.UiTask
import com.belvelia.solreza.cmru.backend.data.entities.common.SortOrder
import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageConditions
import com.belvelia.solreza.cmru.backend.data.entities.smartdevice.SmartDeviceImageSummary
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebGetReleaseStatusGaListener
import solreza.backend.WebServiceClient
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Locale

/**
 * The runtime types of target and callback must match kind; a mismatched pair throws
 * ClassCastException at the cast inside run, not at construction.
 */
class DeviceImageLoadTask(val target: Any?, val callback: Any?, val flag: Boolean, val kind: Int) : Runnable {
    /**
     * Fixes kind 0, so target is an AppDelegate and callback a ResultCallback or null.
     */
    constructor(target: AppDelegate, flag: Boolean, callback: ResultCallback?) : this(target, callback, flag, 0)

    override fun run() {
        val kind = this.kind
        val target = this.target
        val flag = this.flag
        val callback = this.callback
        when (kind) {
            0 -> {
                val delegate = AppDelegate.appModule
                (target as AppDelegate).cancelConnections(flag)
                // Connections are cancelled before the callback hears 1; with a null callback the
                // result is simply dropped.
                val d = callback as ResultCallback?
                d?.onResult(1)
                return
            }
            1 -> {
                val controller = target as CameraController2
                val d = callback as PhotoLoadCallback
                val b = flag
                val service = controller.cameraService
                // Without a service nothing is fetched or posted; the callback gets 0 directly.
                if (service == null) {
                    d.onResult(0)
                    return
                }
                // list holds the day keys in display order and map holds each key's summaries;
                // both travel together to the posted ActionRunnable.
                val list = ArrayList<String>()
                val map = HashMap<String, ArrayList<SmartDeviceImageSummary>>()
                try {
                    val conditions = SmartDeviceImageConditions(null, null, SortOrder.DESC)
                    // A RemoteException while counting yields a total of 0. The full-load loop
                    // then fetches nothing, and the partial path asks for a page of zero items.
                    val total = if (service != null) {
                        try {
                            val countConditions = SmartDeviceImageConditions(null, null, SortOrder.DESC)
                            service.countSmartDeviceImages(countConditions)
                        } catch (e: RemoteException) {
                            0
                        }
                    } else {
                        0
                    }
                    val list1 = ArrayList<SmartDeviceImageSummary>()
                    // When flag is false, loading is incremental: it starts from copies of the
                    // cached keys and groups, then keeps only the newest summaries that
                    // findLoadedIndex reports as not yet loaded.
                    if (!b) {
                        list.addAll(AppState.fixedKeys)
                        for ((key, value) in AppState.cachedImages) {
                            if (AppState.isCancelled) {
                                d.onResult(0)
                                return
                            }
                            // Copying each cached group means the additions below do not touch the
                            // lists held in AppState.cachedImages.
                            map[key] = ArrayList(value)
                        }
                        // At most ten newest summaries are requested: a total of 3 asks for 3, and
                        // a total of 250 asks for 10.
                        val page1 = service.findSmartDeviceImages(conditions, 0, minOf(10, total))
                        for (summary in page1) {
                            if (AppState.isCancelled) {
                                d.onResult(0)
                                return
                            }
                            if (AppState.findLoadedIndex(summary) < 0) {
                                list1.add(summary)
                            }
                        }
                    } else {
                        // When flag is true, everything is fetched in pages of 1000. A total of
                        // 2500 issues requests (0,1000), (1000,1000) and (2000,500).
                        var offset = 0
                        while (offset < total) {
                            val count = minOf(1000, total - offset)
                            val batch = service.findSmartDeviceImages(conditions, offset, count)
                            list1.addAll(batch)
                            offset += 1000
                        }
                    }
                    // A summary is kept only if its URI resolves to a path that exists on disk;
                    // the others are silently dropped.
                    for (summary in list1) {
                        if (AppState.isCancelled) {
                            d.onResult(0)
                            return
                        }
                        val uri = summary.uri
                        val path = SupportLinks.getFilePathFromUri(uri)
                        if (path != null && File(path).exists()) {
                            val transferredAt = summary.transferredAt
                            // Summaries with no transfer time all share a single group.
                            val dateKey = if (transferredAt == null) {
                                ""
                            } else {
                                // A fixed pattern and Locale.US give fixed-width ASCII digits, so
                                // string order of the keys matches day order.
                                SimpleDateFormat("yyyyMMdd", Locale.US).format(transferredAt)
                            }
                            var group = map[dateKey]
                            // A key seen for the first time gets a new group and is appended to
                            // list, so each key created here is added only once.
                            if (group == null) {
                                group = ArrayList()
                                map[dateKey] = group
                                list.add(dateKey)
                            }
                            group.add(summary)
                        }
                    }
                    if (AppState.isCancelled) {
                        d.onResult(0)
                        return
                    }
                    // Sorting and then reversing puts later yyyyMMdd keys ahead of earlier ones.
                    Collections.sort(list)
                    Collections.reverse(list)
                    for (key in list) {
                        // Keys without a group, such as fixed keys missing from the cache, are
                        // skipped.
                        val group = map[key] ?: continue
                        Collections.sort(group, AppState.SummaryComparator())
                    }
                    if (AppState.usePendingIds) {
                        if (AppState.isCancelled) {
                            d.onResult(0)
                            return
                        }
                        // The scan runs from the end backwards so that removeAt(i) only shifts
                        // entries that have already been visited. An id that does not parse is
                        // looked up as 0, and any id that lookupPending cannot resolve is removed.
                        synchronized(AppState.pendingIds) {
                            var i = AppState.pendingIds.size - 1
                            while (i >= 0) {
                                val idStr = AppState.pendingIds[i]
                                val id = try {
                                    idStr.toLong()
                                } catch (e: NumberFormatException) {
                                    0L
                                }
                                val loaded = AppState.lookupPending(id, list, map)
                                if (loaded == null) {
                                    AppState.pendingIds.removeAt(i)
                                }
                                i--
                            }
                        }
                    }
                    // Wait until the photo pager is idle before handing over the result
                    while (!AppState.isCancelled) {
                        val view = AppState.appDelegate.currentView
                        if (view is PhotoDetailView) {
                            val pager = view.pager
                            // The wait goes on while at most 100 ms have passed since the last
                            // page switch or lastPage is nonzero. For example, a switch 50 ms ago
                            // causes another 200 ms pause; cancellation ends the loop and falls
                            // through to report 0.
                            val time = pager.lastSwitchTime + 100L
                            val now = System.currentTimeMillis()
                            if (time >= now || pager.lastPage != 0L) {
                                AppState.pauseBriefly(200)
                                continue
                            }
                        }
                        // The result is posted rather than handed to the callback here;
                        // ActionRunnable kind 0 receives the sorted keys, the groups and the
                        // callback.
                        AppState.post(ActionRunnable(list, map, d, 0))
                        return
                    }
                    d.onResult(0)
                } catch (e: RemoteException) {
                    // A RemoteException from fetching posts UiTask kind 3 with the callback
                    // instead of reporting 0.
                    AppState.post(UiTask(d, 3))
                }
                return
            }
            2 -> {
                // Kind 2 runs target first, if it is present, and then sets the launched flag.
                val fn = target as Runnable?
                fn?.run()
                AppState.isLaunched = true
                val delegate = AppState.appDelegate
                val current = delegate.currentScreen
                // A progress dialog on screen is removed before the new dialog is shown. If no
                // such dialog is showing and another view is pending, nothing is shown.
                if (current is MessageDialogView && current.progressShown) {
                    delegate.removeCurrentView()
                } else if (delegate.hasPendingView()) {
                    return
                }
                val b_ = CameraDialogAction(7)
                // In this kind, callback carries the String passed to showDialogAction along with
                // flag.
                AppState.showDialogAction(callback as String, flag, b_)
                return
            }
            else -> {
                // Any kind above 2 forwards the listener and flag to fetchReleaseStatusGa.
                val d = callback as IWebGetReleaseStatusGaListener
                val b = flag
                (target as WebServiceClient).fetchReleaseStatusGa(d, b)
                return
            }
        }
    }
}
