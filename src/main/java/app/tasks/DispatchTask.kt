/*
 * Runs one of many small, unrelated jobs selected by an integer kind, so a single Runnable type
 * can carry them all. run() casts payload to the type its kind expects and does one step. Examples
 * include refreshing a registration controller, reconnecting a session from a stored token,
 * starting an event hub once, sending sign-up requests, detecting when scrolling stops, notifying
 * observers and processing pack storage. Any unlisted kind drains a TaskRunner. Callers must pair
 * each kind with the matching payload type, or the cast throws ClassCastException.
 */
package app.tasks

import android.net.Uri
import android.os.RemoteException
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.viewpager2.adapter.FragmentStateAdapter
import callbacks.StorageCallback
import com.adobe.marketing.mobile.assurance.AssuranceQuickConnectActivity
import com.google.android.play.core.assetpacks.F0_2
import com.google.android.play.core.assetpacks.V_2
import com.google.android.play.core.assetpacks.s_2
import com.google.android.play.core.assetpacks.w_2
import com.google.android.play.core.assetpacks.z0_2
import com.belvelia.solreza.cmru.R
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmSignUpClmAndLinkNisRequest
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmSignUpClmAndNisRequest
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebService
import com.belvelia.solreza.cmru.frontend.ui.NklScrollView
import common.Global
import common.SignUpClmAndLinkNisCallback
import common.SignUpClmAndNisCallback
import concurrent.TaskRunner
import core.EventHub
import core.ExtensionContainer
import handlers.SignUpResultHandler
import listeners.Listener
import listeners.ListenerHandle
import mobilelog.MobileLog
import navigation.NavigationHost
import registry.ListenerRegistry
import screens.CameraPagerView
import signup.SignUpPage
import state.StateNotifier
import support.CompletionListener
import taskutil.TaskLog
import tasks.ExecutorListener
import text.StringUtils
import java.io.File
import java.io.IOException
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.Executor
import java.util.logging.Level

/**
 * The payload is typed Any so one class can carry every job; the secondary constructor takes the
 * same two values in reverse order.
 */
class DispatchTask(@JvmField val kind: Int, @JvmField val payload: Any, extra: Any?) : Runnable {

    // The third argument is not used.
    constructor(payload: Any, kind: Int) : this(kind, payload, null)

    override fun run() {
        when (kind) {
            0 -> {
                (payload as RegistrationController).refresh()
                return
            }
            1 -> {
                // Both error views are emptied and set to GONE, so they take no layout space.
                val assuranceQuickConnectActivity = payload as AssuranceQuickConnectActivity
                assuranceQuickConnectActivity.errorTitleTextView.text = ""
                assuranceQuickConnectActivity.errorTitleTextView.visibility = View.GONE
                assuranceQuickConnectActivity.errorDetailTextView.text = ""
                assuranceQuickConnectActivity.errorDetailTextView.visibility = View.GONE
                return
            }
            2 -> {
                val reconnectAssuranceSessionTask = payload as com.adobe.marketing.mobile.assurance.h_2
                val connectionUrl = reconnectAssuranceSessionTask.m.a()
                // Reconnecting needs a non-empty stored URL and a non-empty token query parameter.
                // If either is missing, the code logs and calls sessionOwner.d?.k(), which is
                // skipped when d is null.
                val urlMissing = StringUtils.isNullOrEmpty(connectionUrl)
                val sessionOwner = reconnectAssuranceSessionTask.k
                if (urlMissing) {
                    MobileLog.debug("Assurance", "AssuranceSession", "Attempt to reconnect is missing a previously stored valid connection URL.")
                    sessionOwner.d?.k()
                } else {
                    // For example, a URL ending in ?token=abc yields "abc", which is passed to b.
                    val token = Uri.parse(connectionUrl).getQueryParameter("token")
                    if (StringUtils.isNullOrEmpty(token)) {
                        MobileLog.debug("Assurance", "AssuranceSession", "Attempt to reconnect is missing a previously stored valid token.")
                        sessionOwner.d?.k()
                    } else {
                        MobileLog.trace("Assurance", "AssuranceSession", "Assurance Session was already connected during previous app launch. Attempting to reconnect.")
                        reconnectAssuranceSessionTask.b(token)
                    }
                }
                return
            }
            3 -> {
                (payload as NavigationHost).navigationView.h(true)
                return
            }
            4 -> {
                val eventHub = payload as EventHub
                // started is set before startEvents(), so a second dispatch of this kind only logs
                // and returns.
                if (eventHub.started) {
                    MobileLog.debug("MobileCore", "EventHub", "Dropping start call as it was already received")
                } else {
                    eventHub.started = true
                    eventHub.startEvents()
                }
                return
            }
            5 -> {
                (payload as com.adobe.marketing.mobile.c_2).b()
                return
            }
            6 -> {
                val extensionContainer = payload as ExtensionContainer
                val extension = extensionContainer.extension
                if (extension != null) {
                    // Any exception from f() is swallowed, so the "Extension unregistered" log
                    // still runs; a null extension goes straight to logging.
                    try {
                        extension.f()
                    } catch (e: Exception) {
                        // ignored
                    }
                }
                MobileLog.debug("MobileCore", extensionContainer.logSource(), "Extension unregistered")
                return
            }
            7 -> {
                val signUpPage = payload as SignUpPage
                // Both branches read the same account fields from Global and show the same
                // progress text. They differ only in the request and callback types and in the
                // handler's second argument, 11 or 12.
                if (!signUpPage.linkNis) {
                    Global.showProgress(Global.activity.getString(R.string.register_clmsignnis_info_main), null)
                    val webApi = Global.webApi
                    val email = Global.accountEmail
                    val password = Global.accountPassword
                    val countryCode = Global.accountCountry.code
                    val languageCode = Global.accountLanguage.code
                    val regionCode = Global.accountRegion.code
                    val name = Global.accountName
                    val birthDate = Global.accountBirthDate
                    val handler = SignUpResultHandler(signUpPage, 11)
                    val webService: IWebService? = webApi.webService
                    // With a null webService, the progress is still shown but no request is sent;
                    // a RemoteException is swallowed the same way.
                    if (webService != null) {
                        try {
                            webService.signUpClmAndNis(
                                WebClmSignUpClmAndNisRequest(email, password, countryCode, languageCode, regionCode, name, birthDate, null, null),
                                SignUpClmAndNisCallback(webApi, handler)
                            )
                        } catch (e: RemoteException) {
                            // ignored
                        }
                    }
                } else {
                    Global.showProgress(Global.activity.getString(R.string.register_clmsignnis_info_main), null)
                    val webApi = Global.webApi
                    val email = Global.accountEmail
                    val password = Global.accountPassword
                    val countryCode = Global.accountCountry.code
                    val languageCode = Global.accountLanguage.code
                    val regionCode = Global.accountRegion.code
                    val name = Global.accountName
                    val birthDate = Global.accountBirthDate
                    val handler = SignUpResultHandler(signUpPage, 12)
                    val webService: IWebService? = webApi.webService
                    if (webService != null) {
                        try {
                            webService.signUpClmAndLinkNis(
                                WebClmSignUpClmAndLinkNisRequest(email, password, countryCode, languageCode, regionCode, name, birthDate, null, null),
                                SignUpClmAndLinkNisCallback(webApi, handler)
                            )
                        } catch (e: RemoteException) {
                            // ignored
                        }
                    }
                }
                return
            }
            8 -> {
                val listenerHandle = payload as ListenerHandle
                // The removal happens under the handle's lock; a handle whose listener is null
                // does nothing.
                synchronized(listenerHandle.lock) {
                    val registration = listenerHandle.listener
                    if (registration != null) {
                        (registration.registry as ListenerRegistry).listeners.remove(registration.target as Listener)
                    }
                }
                return
            }
            9 -> {
                val fragmentStateAdapter = payload as FragmentStateAdapter
                fragmentStateAdapter.i = false
                fragmentStateAdapter.p()
                return
            }
            10 -> {
                val nklScrollView = payload as NklScrollView
                // The view's monitor guards scrollCheckTask and lastScrollX, which this check
                // reads and rewrites.
                synchronized(nklScrollView) {
                    // A null scrollCheckTask means detection was cancelled, so the run does
                    // nothing.
                    if (nklScrollView.scrollCheckTask != null) {
                        val scrollX = nklScrollView.scrollX
                        // Scrolling counts as stopped when scrollX equals the value saved by the
                        // previous check. For example, 480 then 480 stops; 480 then 520 saves 520
                        // and checks again.
                        if (scrollX == nklScrollView.lastScrollX) {
                            // Scrolling has stopped
                            nklScrollView.scrollCheckTask = null
                            val listener = nklScrollView.scrollStopListener
                            if (listener != null) {
                                val pager = (listener as CameraPagerView.ScrollStopHandler).pager
                                pager.savedScrollX = pager.scrollView.scrollX
                                // Only displayMode 3 snaps to a page, and only when a pageLayout
                                // exists.
                                if (pager.displayMode == 3) {
                                    val pageLayout = pager.pageLayout
                                    if (pageLayout != null) {
                                        // The page index is the scroll offset divided by one page
                                        // width in pixels, rounded. For example, expW 300 at
                                        // density 2 is 600 per page, so scrollX 1000 gives 1.67,
                                        // which rounds to page 2.
                                        CameraPagerView.selectPage(pager, Math.round(pager.scrollView.scrollX / (pageLayout.expW * Global.density)))
                                        pager.updatePages(true)
                                    }
                                }
                            }
                            return
                        }
                        // Still scrolling: check again later
                        nklScrollView.lastScrollX = scrollX
                        // The same scrollCheckTask is reposted with a delay argument of 100, so
                        // the next run compares against the scrollX just saved.
                        Global.postDelayed(nklScrollView.scrollCheckTask, 100, 1001)
                        return
                    }
                }
                return
            }
            11 -> {
                // "input_method" is Context.INPUT_METHOD_SERVICE, and flag 1 is
                // InputMethodManager.SHOW_IMPLICIT.
                val editText = payload as EditText
                (editText.context.getSystemService("input_method") as InputMethodManager).showSoftInput(editText, 1)
                return
            }
            12 -> {
                val stateNotifier: StateNotifier = payload as com.google.android.play.core.assetpacks.p_2
                synchronized(stateNotifier) {
                    // Observers are iterated over a HashSet copy, so one that adds or removes
                    // observers inside onStateChanged does not modify the set being iterated. All
                    // calls still hold the notifier's monitor.
                    for (observer in HashSet(stateNotifier.observers)) {
                        observer.onStateChanged()
                    }
                }
                return
            }
            13 -> {
                val storage = payload as s_2
                // Only entries whose listFiles() is non-null, which for java.io.File means
                // readable directories, are processed.
                for (file in storage.e()) {
                    if (file.listFiles() != null) {
                        s_2.f(file)
                        val version = s_2.b(file, false)
                        // If storage.b.a() is 5 and the number read here is 4, the marker goes to
                        // <dir>/4/stale.tmp.
                        if (storage.b.a().toLong() != version) {
                            val staleMarker = File(File(file, version.toString()), "stale.tmp")
                            try {
                                // createNewFile returns false without error if the marker already
                                // exists; an IOException only logs a warning and processing
                                // continues.
                                staleMarker.createNewFile()
                            } catch (e: IOException) {
                                s_2.c.warning("Could not write staleness marker.")
                            }
                        }
                        // After the marker step, s_2.f is applied to every child of the directory.
                        for (child in file.listFiles()) {
                            s_2.f(child)
                        }
                    }
                }
                return
            }
            14 -> {
                val packSync = payload as z0_2
                val playCore = packSync.b.a() as F0_2
                val storage = packSync.a
                val versions = HashMap<String, Long>()
                val logger = s_2.c
                val installedPacks = HashMap<String, w_2>()
                // One try covers the whole scan, so an IOException, for example from
                // canonicalPath, ends it early but keeps the packs recorded so far.
                try {
                    for (file in storage.e()) {
                        val name = file.name
                        val packPath = storage.l(name)
                        var packLocation: w_2? = null
                        // A pack is recorded only when storage.l returns a path that contains an
                        // "assets" directory; otherwise it is skipped, with a warning if the
                        // directory is absent.
                        if (packPath != null) {
                            val assetsDir = File(packPath, "assets")
                            if (assetsDir.isDirectory) {
                                packLocation = w_2(packPath, 0, assetsDir.canonicalPath)
                            } else {
                                logger.warning("Failed to find assets directory: %s", assetsDir)
                            }
                        }
                        if (packLocation != null) {
                            installedPacks[name] = packLocation
                        }
                    }
                } catch (e: IOException) {
                    logger.warning("Could not process directory while scanning installed packs: %s", e)
                }
                for (packName in installedPacks.keys) {
                    // The number read from <storage.d()>/<name> is truncated to Int and used as a
                    // subdirectory name. For example, pack "maps" with value 3 reads the stored
                    // long from .../maps/3.
                    val version = s_2.b(File(storage.d(), packName), true).toInt()
                    versions[packName] = s_2.b(File(File(storage.d(), packName), version.toString()), true)
                }
                // The map of pack name to stored value is handed to playCore.c, which returns the
                // task the listeners below attach to.
                val pendingTask = playCore.c(versions)
                val executorProvider = packSync.d
                val executor = executorProvider.get() as Executor
                val storageCallback = StorageCallback(storage, 27)
                val listenerEntry = ExecutorListener(executor, storageCallback)
                val listenerQueue = pendingTask.listenerQueue
                // Each listener is queued and then flushed before the next is added, so the
                // StorageCallback with code 27 is queued ahead of V_2.e. Each listener gets its
                // own executor from the provider.
                listenerQueue.add(listenerEntry)
                pendingTask.flushListeners()
                val executor2 = executorProvider.get() as Executor
                listenerQueue.add(ExecutorListener(executor2, V_2.e))
                pendingTask.flushListeners()
                return
            }
            15 -> {
                val executorListener = payload as ExecutorListener
                // onComplete runs while holding the ExecutorListener's lock; the listener must be
                // a CompletionListener or the cast throws.
                synchronized(executorListener.lock) {
                    (executorListener.listener as CompletionListener).onComplete()
                }
                return
            }
            else -> {
                val taskRunner = payload as TaskRunner
                // The loop drains tasks until nextTask() returns null and then returns from run().
                while (true) {
                    // Only the selection of the next task holds the runner's monitor.
                    val task = synchronized(taskRunner) { taskRunner.nextTask() } ?: return
                    // A task without a queue throws NullPointerException here.
                    val taskQueue = task.queue!!
                    // Timing happens only when FINE logging is on; otherwise startNanos stays -1
                    // and is never read.
                    val loggable = TaskRunner.logger.isLoggable(Level.FINE)
                    val startNanos: Long
                    if (loggable) {
                        startNanos = System.nanoTime()
                        TaskLog.log(task, taskQueue, "starting")
                    } else {
                        startNanos = -1L
                    }
                    try {
                        try {
                            // The runner's monitor is not held while the task runs.
                            TaskRunner.runTask(taskRunner, task)
                        } catch (th: Throwable) {
                            // Reschedule this loop before propagating the failure
                            taskRunner.backend.execute(this)
                            throw th
                        }
                    } catch (th: Throwable) {
                        // After the inner catch has rescheduled this runnable on
                        // taskRunner.backend, the outer catch logs the elapsed time and rethrows.
                        // Draining can therefore continue on another run while the failure
                        // propagates.
                        if (loggable) {
                            TaskLog.log(task, taskQueue, "failed a run in " + TaskLog.formatDuration(System.nanoTime() - startNanos))
                        }
                        throw th
                    }
                    if (loggable) {
                        TaskLog.log(task, taskQueue, "finished run in " + TaskLog.formatDuration(System.nanoTime() - startNanos))
                    }
                }
            }
        }
    }
}
