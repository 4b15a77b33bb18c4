/*
 * Runnable with two jobs, chosen by which constructor built it. The (screen, token) form requests
 * an admin token. The (token, screen) form refreshes data for the token and routes the outcome to
 * a follow-up task. Every outcome is passed on by queueing a task or calling a listener, not
 * returned. Whenever the refresh path cannot continue, it sends the refresh result and a
 * soft-token status together to ActionRunner with code 6.
 */
package app.ui

import android.os.RemoteException
import app.camera.control.ActionRunner
import app.camera.control.AppGlobals
import app.camera.control.CameraServiceHolder
import app.camera.control.SignInNisListener
import app.resources.DialogUtils
import app.tasks.CameraActionCallback
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebService
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebGetAdminTokenErrorCode
import kotlin.jvm.internal.Ref

class TokenCheckTask : Runnable {
    @JvmField
    val mode: Int
    @JvmField
    val token: String?
    @JvmField
    val screen: CameraRegistry

    /**
     * Argument order alone selects the mode: screen first gives mode 0, token first gives mode 1.
     */
    constructor(screen: CameraRegistry, token: String?) {
        this.mode = 0
        this.token = token
        this.screen = screen
    }

    constructor(token: String?, screen: CameraRegistry) {
        this.mode = 1
        this.token = token
        this.screen = screen
    }

    public override fun run() {
        val str = this.token
        val screen = this.screen
        val holder: CameraServiceHolder
        val deferredBooleanUpdate: DeferredBooleanUpdate
        // Mode 0 uses the token only as a listener argument. A missing web service sends
        // SYSTEM_ERROR to the listener, and a RemoteException ends the run without any listener
        // call.
        if (this.mode == 0) {
            val result: CameraServiceHolder = AppGlobals.cameraServiceHolder
            deferredBooleanUpdate =
                DeferredBooleanUpdate(screen, str)
            try {
                val webService: IWebService? =
                    result.webService
                if (webService == null) {
                    deferredBooleanUpdate.onError(
                        WebGetAdminTokenErrorCode.SYSTEM_ERROR,
                        null
                    )
                } else {
                    webService.getAdminToken(deferredBooleanUpdate)
                }
            } catch (unused: RemoteException) {
                AppGlobals.interpolator
            }
        } else if (str != null && str.length != 0) {
            DialogUtils.showProgressDialog(
                AppGlobals.appDelegate.getString(R.string.processing),
                AppGlobals.appDelegate.getString(R.string.loading_txt),
                AppGlobals.appDelegate.getColor(R.color.common_primary_green),
                -1,
                null,
                null,
                null
            )
            // The refresh result is held in an ObjectRef that is passed on to ActionRunner. r3
            // starts as CHECK_SOFT_TOKEN_ERROR and changes only when the soft-token check returns
            // a status other than enabled.
            val objectRef: Ref.ObjectRef<CameraServiceHolder.RefreshResult> =
                Ref.ObjectRef<CameraServiceHolder.RefreshResult>()
            var r3: CameraServiceHolder.SoftTokenStatus =
                CameraServiceHolder.SoftTokenStatus.CHECK_SOFT_TOKEN_ERROR
            val refreshMdata: CameraServiceHolder.RefreshResult =
                AppGlobals.cameraServiceHolder.refreshMdata(str)
            objectRef.element = refreshMdata
            if (refreshMdata == CameraServiceHolder.RefreshResult.REFRESH_MDATA_SUCCESS) {
                val softTokenStatus: CameraServiceHolder.SoftTokenStatus =
                    AppGlobals.cameraServiceHolder.softTokenStatus()
                if (softTokenStatus == CameraServiceHolder.SoftTokenStatus.CHECK_SOFT_TOKEN_ENABLED) {
                    val nisStatus: CameraServiceHolder.NisStatus? =
                        AppGlobals.cameraServiceHolder.nisStatus()
                    // The NIS status is translated through the mapping table by ordinal, and a
                    // null status gives -1. Result 1 queues callback 28, 2 starts NIS sign-in, and
                    // 3 queues CameraRegistryTask(screen, 0). Any other value, including -1,
                    // queues CameraRegistryTask(screen, 1).
                    val i: Int =
                        if (nisStatus != null) CameraRegistry.SwitchMapping.nisStatus[nisStatus.ordinal] else -1
                    if (i == 1) {
                        AppGlobals.queueTask(
                            CameraActionCallback(
                                28
                            )
                        )
                        return
                    } else if (i == 2) {
                        val callback: ActionCallback
                        holder = AppGlobals.cameraServiceHolder
                        callback = ActionCallback(0)
                        val webService: IWebService? =
                            holder.webService
                        // Without a web service the run ends here and queues nothing.
                        if (webService == null) {
                            return
                        }
                        try {
                            webService.signInNis(SignInNisListener(callback))
                            return
                        } catch (unused: RemoteException) {
                            AppGlobals.interpolator
                            AppGlobals.queueTask(
                                ActionRunner(
                                    objectRef,
                                    r3,
                                    screen,
                                    6
                                )
                            )
                            return
                        }
                    } else if (i != 3) {
                        AppGlobals.queueTask(
                            CameraRegistryTask(
                                screen,
                                1
                            )
                        )
                        return
                    } else {
                        AppGlobals.queueTask(
                            CameraRegistryTask(
                                screen,
                                0
                            )
                        )
                        return
                    }
                } else {
                    r3 = softTokenStatus
                }
            }
            // Reached when the refresh failed, with the status still CHECK_SOFT_TOKEN_ERROR, or
            // when the soft token is not enabled, with the status as returned.
            AppGlobals.queueTask(
                ActionRunner(
                    objectRef,
                    r3,
                    screen,
                    6
                )
            )
        } else {
            // A null or empty token in mode 1 is reported to the host as a denied phone
            // permission.
            screen.host.phonePermissionDenied()
        }
    }
}
