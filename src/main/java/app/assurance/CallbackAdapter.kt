/*
 * Implements many unrelated callback, listener and adapter interfaces in one class: the int kind
 * picked at construction chooses which branch an overloaded method runs, and target holds the
 * object that branch casts and delegates to. Most methods cast target to the type they expect and
 * forward the call, so an instance must be built with the kind and target that fit the interface
 * it is handed to; a mismatch shows up as a ClassCastException when the method runs. Some
 * constructors build their own target, such as a started worker thread, a weakly held listener, an
 * executor or a small map. The methods with real logic handle HTTP status codes for device
 * registration and status checks, dispatch events to listeners, filter files, and apply window
 * insets to a content layout.
 */
package app.assurance

import android.content.Context
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDelegateImpl
import androidx.appcompat.widget.b0_2
import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.EventHistoryResultHandler
import com.adobe.marketing.mobile.Extension
import com.adobe.marketing.mobile.assurance.AssuranceQuickConnectActivity
import com.adobe.marketing.mobile.assurance.p_2
import com.google.android.play.core.assetpacks.B_2
import com.google.android.play.core.assetpacks.C0_2
import com.google.android.play.core.assetpacks.F_2
import com.google.android.play.core.assetpacks.s_2
import com.belvelia.solreza.cmru.SolreZaApplication
import database.TransactionQueue
import deferred.Deferreds
import deferred.Provider
import executor.PriorityExecutor
import extensions.ExtensionContainer
import func.Mapper
import functions.Transformer
import http.RemoteCall
import http.ResultAdapter
import hub.EventProcessor
import inject.Binding
import insets.Insets
import insets.InsetsDispatcher
import insets.InsetsListener
import insets.ViewState
import kotlin.jvm.internal.r_2
import app.registry.Holder
import lazyinit.Holders
import app.camera.control.AppState
import link.ChannelListener
import link.LinkState
import link.MessageHandler
import link.TransferListener
import observers.StreamObserver
import producer.Producer
import results.Outcome
import scope.Scope
import screens.Refresher
import services.HttpResponse
import services.NetworkCallback
import services.ServiceLog
import session.ConnectionError
import session.DeviceCreator
import session.DeviceStatusChecker
import session.EventCallback
import session.PluginEvent
import session.QuickConnectManager
import session.QuickConnectResult
import session.ScreenshotPlugin
import startup.AppComponent
import storage.Cache
import streams.SourceWrapper
import text.Builders
import tracking.ErrorReporter
import util.Reconnector
import util.Strings
import values.ValueSource
import workers.QueueThread
import java.io.File
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import java.lang.reflect.Type
import java.nio.charset.Charset
import java.util.WeakHashMap
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Shared callback object; [kind] selects which of the behaviours below applies
 * and [target] holds the object it works on.
 */
class CallbackAdapter : ChannelListener, AdobeCallback<Any?>, TransferListener, p_2, NetworkCallback, ResultAdapter,
    EventHistoryResultHandler<Any?>, Cache.Callback, StreamObserver, Transformer, EventProcessor, InsetsListener,
    Provider, Binding, ValueSource {
    /**
     * Chooses the branch taken in get, call, onResponse and the kind-only constructor; it never
     * changes after construction, and methods without a when ignore it.
     */
    @JvmField
    val kind: Int

    /**
     * Each method casts this to the type it needs, so its runtime type must match the kind in use;
     * the kind-and-flag constructor leaves it null.
     */
    @JvmField
    var target: Any? = null

    /**
     * target stays null here, so only methods that never cast target, such as the empty callbacks
     * or isQuickConnectShown, can be used on such an instance.
     */
    constructor(kind: Int, unused: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Fixes kind at 1 and makes target a fresh QueueThread that is started at once; an
     * IllegalThreadStateException from start goes to e_2.a instead of escaping the constructor.
     */
    constructor(config: com.raizlabs.android.dbflow.config.b_2) {
        kind = 1
        val thread: Thread = QueueThread()
        target = thread
        TransactionQueue(config)
        synchronized(thread) {
            if (!thread.isAlive) {
                try {
                    thread.start()
                } catch (e: IllegalThreadStateException) {
                    com.raizlabs.android.dbflow.config.e_2.a(com.raizlabs.android.dbflow.config.e_2.a_2.E, "", e)
                }
            }
        }
    }

    /**
     * Holding the listener through a WeakReference means this object does not keep it reachable; f
     * and p do nothing once it has been collected.
     */
    constructor(listener: com.adobe.marketing.mobile.assurance.h_2.b_2) {
        kind = 10
        target = WeakReference(listener)
    }

    constructor(producer: Producer) {
        kind = 29
        target = Holders.create(producer)
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            23 -> {
                // One core and one maximum thread with a 60000 ms keep-alive, and a
                // PriorityBlockingQueue, so queued Runnables are taken in priority order rather
                // than in arrival order.
                target = PriorityExecutor(1, 1, 60000L, TimeUnit.MILLISECONDS, PriorityBlockingQueue<Runnable>())
                return
            }
            else -> {
                // Initial capacity works out as 5 / 0.75 = 6.67, plus 1 = 7.67, truncated to 7.
                target = LinkedHashMap<Any?, Any?>((5 / 0.75f + 1.0f).toInt())
                return
            }
        }
    }

    /**
     * Kind 26 wraps the F_2 target with Deferreds.wrap and returns a new B_2 around it each call;
     * every other kind returns field a of a C0_2 target.
     */
    override fun get(): Any? {
        when (kind) {
            26 -> {
                val deferred = Deferreds.wrap(target as F_2)
                return B_2(deferred)
            }
            else -> return (target as C0_2).a
        }
    }

    override fun onProgress(i: Int) {
    }

    override fun onFailure(i: Int) {
        (target as MessageHandler).onFailure(i)
    }

    /**
     * Kinds 5 and 6 ignore the argument and trigger refresh or reload, kind 9 passes the argument
     * through unchanged, and all other kinds treat it as an insert result.
     */
    override fun call(o: Any?) {
        when (kind) {
            5 -> {
                val flag = o as Boolean?
                (target as Refresher).refresh()
                return
            }
            6 -> {
                val flag = o as Boolean?
                (target as Reloader).reload()
                return
            }
            9 -> {
                (target as EventCallback).invoke(o)
                return
            }
            else -> {
                // The argument must be a non-null Boolean here; true does nothing, false logs a
                // debug message naming the event held by the r_2 target.
                if (!(o as Boolean)) {
                    ServiceLog.debug(
                        "MobileCore", "EventHub",
                        Strings.appendAndBuild(
                            StringBuilder("Failed to insert Event("), ((target as r_2).a as Event).b,
                            ") into EventHistory database"
                        )
                    )
                }
                return
            }
        }
    }

    /**
     * Kind 11 reports device registration results and every other kind reports device status
     * results; both report to the callback held by the target.
     */
    override fun onResponse(response: HttpResponse?) {
        val unexpected = ConnectionError.UNEXPECTED_ERROR
        when (kind) {
            11 -> {
                val callback = (target as DeviceCreator).callback
                // A null response, for example when no reply arrived, is reported as
                // UNEXPECTED_ERROR and nothing is closed.
                if (response == null) {
                    callback.call(QuickConnectResult.Error<Any>(unexpected))
                } else {
                    val code = response.responseCode()
                    // Only 200 and 201 count as success; a 204, for example, takes the failure
                    // branch and is reported as CREATE_DEVICE_REQUEST_FAILED.
                    if (code != 201 && 200 != code) {
                        ServiceLog.error(
                            "Assurance", "QuickConnectDeviceCreator",
                            Builders.start("Device registration failed with code : ", code, " and message: ")
                                .append(response.responseMessage()).append('.').toString()
                        )
                        callback.call(QuickConnectResult.Error<Any>(ConnectionError.CREATE_DEVICE_REQUEST_FAILED))
                    } else {
                        ServiceLog.debug("Assurance", "Assurance", "Registration request succeeded: %s", code)
                        callback.call(QuickConnectResult.Success(response))
                    }
                    // The response is closed as soon as the callback returns, so the callback can
                    // use it only during that call.
                    response.close()
                }
                return
            }
            else -> {
                // The status check accepts the same 200 and 201 codes but reports
                // DEVICE_STATUS_REQUEST_FAILED on failure and logs nothing on success.
                val callback = (target as DeviceStatusChecker).callback as QuickConnectManager.StatusCallback
                if (response == null) {
                    callback.call(QuickConnectResult.Error<Any>(unexpected))
                } else {
                    val code = response.responseCode()
                    if (code != 201 && code != 200) {
                        ServiceLog.error(
                            "Assurance", "QuickConnectDeviceStatusChecker",
                            Builders.start("Device status check failed with code : ", code, " and message: ")
                                .append(response.responseMessage()).append('.').toString()
                        )
                        callback.call(QuickConnectResult.Error<Any>(ConnectionError.DEVICE_STATUS_REQUEST_FAILED))
                    } else {
                        callback.call(QuickConnectResult.Success(response))
                    }
                    response.close()
                }
                return
            }
        }
    }

    override fun onOpen() {
    }

    /**
     * Ignores the flag and passes the error to the listener's b only while the weak reference
     * still holds it.
     */
    override fun f(error: ConnectionError?, flag: Boolean) {
        val listener = (target as WeakReference<*>).get() as com.adobe.marketing.mobile.assurance.h_2.b_2?
        if (listener != null) {
            listener.b(error)
        }
    }

    override fun onClose() {
    }

    override fun getValue(): Any? {
        return (target as Holder).getValue()
    }

    /**
     * Dispatches only when the container has an extension and that extension's g accepts the
     * event; otherwise no listener runs, lastEvent is left alone and false is returned.
     */
    override fun process(o: Any?): Boolean {
        val event = o as Event
        val container = target as ExtensionContainer
        val extension: Extension? = container.extension
        var handled = false
        if (extension != null && extension.g(event)) {
            for (listener in container.listeners) {
                // Without a value in event.g, a listener matches when its type equals event.d and
                // its source equals event.c ignoring case, or when both are the exact wildcard
                // strings, which are compared case-sensitively.
                val mask = event.g
                val source = listener.source
                val type = listener.type
                // Masked events only reach wildcard listeners.
                if (if (mask != null)
                        type.equals("com.adobe.eventType._wildcard_") && source.equals("com.adobe.eventSource._wildcard_")
                    else
                        type.equals(event.d, ignoreCase = true) && source.equals(event.c, ignoreCase = true)
                            || type.equals("com.adobe.eventType._wildcard_") && source.equals("com.adobe.eventSource._wildcard_")
                ) {
                    // An exception from one handler is logged with the event's b and the loop
                    // moves on, so later listeners still get the event.
                    try {
                        listener.handler.hear(event)
                    } catch (e: Exception) {
                        ServiceLog.debug(
                            "MobileCore", "ExtensionListenerContainer",
                            "Exception thrown for EventId " + event.b + ". " + e
                        )
                    }
                }
            }
            // Set after every matching listener has run, and only for events the extension
            // accepted.
            container.lastEvent = event
            handled = true
        }
        return handled
    }

    /**
     * A file whose name is in the list is always kept; any other file goes to s_2.g only when
     * s_2.b(file, true) differs from store.b.a(), so names missing from the list but matching that
     * value also stay.
     */
    override fun onSuccess(o: Any?) {
        val list = o as List<*>
        val store = target as s_2
        val version = store.b.a()
        for (file in store.e() as ArrayList<File>) {
            if (!list.contains(file.name) && s_2.b(file, true) != version) {
                s_2.g(file)
            }
        }
    }

    override fun onReset() {
    }

    override fun responseType(): Type {
        return (target as ResultAdapter).responseType()
    }

    /**
     * The int argument is ignored; the payload is decoded as UTF-8 before the handler sees it.
     */
    override fun onReceive(i: Int, o: Any?) {
        val bytes = o as ByteArray
        val text = String(bytes, Charset.forName("UTF-8"))
        (target as MessageHandler).onMessage(text)
    }

    /**
     * Moves the window insets into the margins of delegate.o, keeps a view delegate.w sized to the
     * top margin, and passes on possibly changed insets to InsetsDispatcher.dispatch.
     */
    override fun onApplyInsets(view: View, insets: Insets): Insets {
        var flag = 1
        val visible = 0
        val originalTop = insets.top()
        val delegate = target as AppCompatDelegateImpl
        var insetTop = insets.top()
        val subDecor = delegate.o
        val showGuard: Int
        // When delegate.o is null or lacks margin layout params, no margins change and delegate.w,
        // if present, is hidden below.
        if (subDecor != null && subDecor.layoutParams is ViewGroup.MarginLayoutParams) {
            val layoutParams = delegate.o.layoutParams as ViewGroup.MarginLayoutParams
            if (delegate.o.isShown) {
                if (delegate.W == null) {
                    delegate.W = Rect()
                    delegate.X = Rect()
                }
                val rect = delegate.W
                val rect1 = delegate.X
                rect.set(insets.left(), insets.top(), insets.right(), insets.bottom())
                val contentRoot = delegate.u
                // If b0_2.a is null or its call fails, rect keeps the raw inset values set just
                // above.
                val method: Method? = b0_2.a
                if (method != null) {
                    try {
                        method.invoke(contentRoot, rect, rect1)
                    } catch (e: Exception) {
                        Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                    }
                }
                val top = rect.top
                val left = rect.left
                val right = rect.right
                val root = delegate.u
                val viewStates: WeakHashMap<View, ViewState> = InsetsDispatcher.viewStates
                val rootInsets = InsetsDispatcher.Api23.rootInsets(root)
                val guardLeft: Int
                // Without root insets, delegate.w gets zero left and right margins.
                if (rootInsets == null) {
                    guardLeft = 0
                } else {
                    guardLeft = rootInsets.left()
                }
                val guardRight: Int
                if (rootInsets == null) {
                    guardRight = 0
                } else {
                    guardRight = rootInsets.right()
                }
                val marginsChanged: Int
                // marginsChanged records whether layoutParams must be assigned back to delegate.o
                // further down.
                if (layoutParams.topMargin == top && layoutParams.leftMargin == left
                    && layoutParams.rightMargin == right
                ) {
                    marginsChanged = 0
                } else {
                    layoutParams.topMargin = top
                    layoutParams.leftMargin = left
                    layoutParams.rightMargin = right
                    marginsChanged = 1
                }
                val context: Context = delegate.d
                // Example: if the computed top is 60 and delegate.w does not exist yet, a new View
                // 60 high is created GONE and added to delegate.u; with top 0 and no existing
                // view, none is created.
                if (top > 0 && delegate.w == null) {
                    delegate.w = View(context)
                    delegate.w.visibility = 8
                    // Width -1 is MATCH_PARENT and gravity 51 is top plus left, so the view spans
                    // the top edge, inset by the root's left and right insets.
                    val params = FrameLayout.LayoutParams(-1, layoutParams.topMargin, 51)
                    params.leftMargin = guardLeft
                    params.rightMargin = guardRight
                    delegate.u.addView(delegate.w, -1, params)
                } else {
                    val guard = delegate.w
                    if (guard != null) {
                        val guardParams = guard.layoutParams as ViewGroup.MarginLayoutParams
                        val height = guardParams.height
                        val topMargin = layoutParams.topMargin
                        if (height != topMargin || guardParams.leftMargin != guardLeft || guardParams.rightMargin != guardRight) {
                            guardParams.height = topMargin
                            guardParams.leftMargin = guardLeft
                            guardParams.rightMargin = guardRight
                            delegate.w.layoutParams = guardParams
                        }
                    }
                }
                val guard = delegate.w
                if (guard == null) {
                    flag = 0
                }
                // The background is picked only while delegate.w is not visible, so a newly made
                // view gets its color before being shown; bit 0x2000 of windowSystemUiVisibility
                // chooses between the two color resources.
                if (flag != 0 && guard.visibility != 0) {
                    val guardView = delegate.w
                    guardView.setBackgroundColor(
                        if ((guardView.windowSystemUiVisibility and 0x2000) != 0) context.getColor(2131034142)
                        else context.getColor(2131034141)
                    )
                }
                // When delegate.B is false and delegate.w exists, the top inset is dropped from
                // what gets dispatched, because the margin already accounts for it.
                if (!delegate.B && flag != 0) {
                    insetTop = 0
                }
                // flag is reused: showGuard keeps whether delegate.w exists, and flag now means
                // the margins must be written back.
                showGuard = flag
                flag = marginsChanged
            } else if (layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0
                showGuard = 0
            } else {
                showGuard = 0
                flag = 0
            }
            if (flag != 0) {
                delegate.o.layoutParams = layoutParams
            }
        } else {
            showGuard = 0
        }
        val guard = delegate.w
        if (guard != null) {
            // 8 is View.GONE, so delegate.w is shown only in the visible-and-existing case above.
            guard.visibility = if (showGuard == 0) 8 else visible
        }
        // New insets are built only when the top value changed; otherwise the original object is
        // dispatched.
        return InsetsDispatcher.dispatch(
            view,
            if (originalTop != insetTop) insets.replace(insets.left(), insetTop, insets.right(), insets.bottom()) else insets
        )
    }

    /**
     * True only when AppState reports an AssuranceQuickConnectActivity as the current top
     * activity.
     */
    override fun isQuickConnectShown(): Boolean {
        return AppState.current.topActivity() is AssuranceQuickConnectActivity
    }

    override fun onCompleted() {
    }

    override fun onError(e: Throwable?) {
        (target as ErrorReporter).call(e)
    }

    override fun onNext(o: Any?) {
    }

    /**
     * Calls the listener's a only while the weak reference still holds it.
     */
    override fun p() {
        val listener = (target as WeakReference<*>).get() as com.adobe.marketing.mobile.assurance.h_2.b_2?
        if (listener != null) {
            listener.a()
        }
    }

    /**
     * Lets the target adapter build an rx.Observable, then returns it as an rx.Single through a
     * SourceWrapper.
     */
    override fun adapt(call: RemoteCall): Any? {
        val observable = (target as ResultAdapter).adapt(call) as rx.Observable<Any?>
        return rx.Single(SourceWrapper(observable))
    }

    /**
     * Ignores the scope and returns the same target on every call.
     */
    override fun provide(scope: Scope?): Any? {
        return target
    }

    /**
     * Turns on LinkState.autoRetry before the restart so the restarted Reconnector sees it; the
     * status value is ignored.
     */
    override fun onStatusChanged(i: Int) {
        LinkState.autoRetry = true
        Reconnector.restart(target as Reconnector, true)
    }

    fun createComponent(): AppComponent {
        return AppComponent(target as SolreZaApplication)
    }

    /**
     * Builds a "blob" PluginEvent that carries the description under "error" and logs a warning
     * before anything else.
     */
    fun onScreenshotError(description: String?) {
        val map = HashMap<String, Any?>()
        map["blobId"] = ""
        map["error"] = description
        val event = PluginEvent(map, "blob")
        val message = Strings.concat("Error while taking screenshot - Description: ", description)
        ServiceLog.warning("Assurance", "AssurancePluginScreenshot", message)
        val plugin = target as ScreenshotPlugin
        val session = plugin.session
        // The session is optional: without one the warning is the only trace, and with one the
        // message goes to c with level argument 1 before the event goes to d.
        if (session != null) {
            session.c(1, message)
            plugin.session.d(event)
        }
    }

    /**
     * The argument must be a Throwable; it is passed through the Mapper target and the result is
     * wrapped in an Outcome.
     */
    override fun apply(o: Any?): Any? {
        val error = o as Throwable
        val mapped = (target as Mapper).call(error)
        return Outcome(mapped)
    }
}
