/*
 * Account sign-in panel with two text inputs, a sign-in path that sends the entered credentials to
 * the web service, and buttons for reset, password recovery, clearing fields and creating an
 * account. One text watcher, shared by both inputs, keeps the confirm view and the sign-in button
 * enabled only while the input rules hold. Every dialog follows one pattern: it is shown now when
 * AppState allows it, otherwise the same texts and completion are queued as a PendingAction.
 * Pending state is cleared both when sign-in starts and before a transition.
 */
package app.ui

import android.annotation.SuppressLint
import android.os.RemoteException
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import app.camera.control.AnalyticsTracker
import app.camera.control.AppState
import app.camera.control.CallbackTask
import app.camera.control.CameraConnectionState2
import app.camera.control.CameraServiceHolder
import app.camera.control.PendingAction
import app.camera.control.SignInCallback
import app.camera.dialog.CameraDialogAction
import app.resources.DialogUtils
import app.resources.SupportLinks
import app.tasks.CameraActionCallback
import app.ui.navigation.MessageDialogView
import app.ui.navigation.TransitionPanel
import app.wifi.UiTask
import com.belvelia.solreza.cmru.backend.data.entities.camera.CameraConnectionMode
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmSignInRequest
import com.belvelia.solreza.cmru.backend.presentation.services.web.IWebService
import com.belvelia.solreza.cmru.backend.presentation.services.web.entities.WebSignInClmErrorCode
import com.belvelia.solreza.cmru.frontend.ui.NklEditText

@SuppressLint("ViewConstructor")
class ClmSignInScreen : TransitionPanel(R.layout.clm_signin) {
    @JvmField
    val userIdInput: NklEditText
    @JvmField
    val passwordInput: NklEditText
    /**
     * confirmView and signInButton are always enabled or disabled together.
     */
    @JvmField
    val confirmView: View
    @JvmField
    val signInButton: Button

    init {
        setBarTitle(AppState.appDelegate.getString(R.string.text_menu_account))
        setBarType(4)
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            // Both inputs share this watcher, so an edit to either one re-checks both. A
            // one-character user id with an 8-character password enables the controls; a
            // 7-character password keeps them disabled. Clearing a field with its clear button
            // also runs this check.
            override fun afterTextChanged(p0: Editable?) {
                confirmView.isEnabled =
                    userIdInput.getText().length > 0 && passwordInput.getText().length >= 8
                signInButton.isEnabled =
                    userIdInput.getText().length > 0 && passwordInput.getText().length >= 8
            }
        }
        userIdInput = findEditText(R.id.email_address_edit_text, 0)
        userIdInput.addTextChangedListener(watcher)
        passwordInput = findEditText(R.id.password_edit_text, 1)
        passwordInput.addTextChangedListener(watcher)
        findButton(R.id.reset_button)
        confirmView = findViewById(R.id.button_signin_confirm)
        // Both controls start disabled because the watcher has not run before any text change.
        confirmView.isEnabled = false
        signInButton = findButton(R.id.button_signin)
        signInButton.setEnabled(false)
        findButton(R.id.button_create)
        findButton(R.id.button_fogot_password)
        findImageButton(R.id.imageButton_clear_email)
        findImageButton(R.id.imageButton_clear_password)
    }

    override fun onAttached() {
        AnalyticsTracker.sendScreen(37)
    }

    /**
     * Branches on the clicked view's id; an id with no branch does nothing.
     */
    public override fun onClick(view: View) {
        val i = view.id
        if (i == R.id.reset_button) {
            // In a Wi-Fi connection mode, reset asks for confirmation with completion 25. With no
            // active camera it offers pairing with completion 26. Otherwise it shows info through
            // AfAreaModeMapper.
            if (CameraConnectionState2.connectionMode == CameraConnectionMode.WIFI_DIRECT || CameraConnectionState2.connectionMode == CameraConnectionMode.WIFI_STATION) {
                val string = AppState.appDelegate
                    .getString(R.string.dialog_reset)
                val string1 = AppState.appDelegate
                    .getString(R.string.dialog_no)
                val string2 = AppState.appDelegate
                    .getString(R.string.dialog_yes_sardine)
                val completion = CameraActionCallback(25)
                // dialogInProgress is raised before the canShowDialog check. In this method it is
                // lowered only on the path that shows the dialog at once.
                AppState.dialogInProgress = true
                if (AppState.canShowDialog()) {
                    val messageDialogView = MessageDialogView()
                    AppState.messageDialog = messageDialogView
                    CameraDialogAction.setDialogContent(
                        messageDialogView,
                        1,
                        string,
                        null,
                        string1
                    )
                    messageDialogView.setYesText(string2)
                    messageDialogView.setCompletion(completion)
                    AppState.dialogInProgress = false
                    AppState.appDelegate.setPendingView(messageDialogView)
                } else {
                    // When a dialog cannot be shown yet, the same texts, completion and type 1 are
                    // queued to be shown later.
                    AppState.queuePendingAction(
                        PendingAction(
                            string,
                            null,
                            string1,
                            string2,
                            completion,
                            1
                        )
                    )
                }
            } else if (AppState.activeCamera() == null) {
                val string3 = AppState.appDelegate
                    .getString(R.string.ngw_modal_not_login_title)
                val string4 = AppState.appDelegate
                    .getString(R.string.dialog_no)
                val string5 = AppState.appDelegate
                    .getString(R.string.ngw_modal_pair_buttonlabel)
                val completion2 = CameraActionCallback(26)
                AppState.dialogInProgress = true
                if (AppState.canShowDialog()) {
                    val messageDialogView2 = MessageDialogView()
                    AppState.messageDialog = messageDialogView2
                    CameraDialogAction.setDialogContent(
                        messageDialogView2,
                        1,
                        string3,
                        null,
                        string4
                    )
                    messageDialogView2.setYesText(string5)
                    messageDialogView2.setCompletion(completion2)
                    AppState.dialogInProgress = false
                    AppState.appDelegate.setPendingView(messageDialogView2)
                } else {
                    AppState.queuePendingAction(
                        PendingAction(
                            string3,
                            null,
                            string4,
                            string5,
                            completion2,
                            1
                        )
                    )
                }
            } else {
                AfAreaModeMapper().showInfo()
            }
        } else {
            val passwordInput = passwordInput
            val userIdInput = userIdInput
            if (view.id == R.id.button_signin) {
                AppState.clearPendingState()
                val obj = userIdInput.getText().toString()
                val obj2 = passwordInput.getText().toString()
                // Only emptiness is checked here; the 8-character password minimum is enforced
                // only through the sign-in button's enabled state.
                if (obj != "" && obj2 != "") {
                    DialogUtils.showProgressDialog(
                        AppState.appDelegate
                            .getString(R.string.processing), AppState.appDelegate
                            .getString(R.string.loading_txt), AppState.appDelegate
                            .getColor(R.color.common_primary_green), -1, null, null, null
                    )
                    val cameraServiceHolder: CameraServiceHolder = AppState.cameraServiceHolder
                    // The completion chain is CameraActionCallback(this, 27) inside CallbackTask
                    // mode 2, wrapped by SignInCallback. The web service or the error paths below
                    // report to that listener.
                    val callbackTask: CallbackTask = CallbackTask(
                        2, cameraServiceHolder, CameraActionCallback(
                            this,
                            27
                        )
                    )
                    val signInListener = SignInCallback(callbackTask)
                    // Without a bound web service no request is sent, and the listener gets
                    // SYSTEM_ERROR so the progress dialog shown above still gets a result.
                    val webService: IWebService? = cameraServiceHolder.webService
                    if (webService != null) {
                        // A failed remote call takes the listener's error path, as a lost
                        // connection to the server does.
                        try {
                            webService.signInClm(
                                WebClmSignInRequest(obj, obj2),
                                signInListener
                            )
                        } catch (unused: RemoteException) {
                            AppState.interpolator
                            signInListener.onError(WebSignInClmErrorCode.FAILED_COMMUNICATION_TO_SERVER, null)
                        }
                    } else {
                        signInListener.onError(WebSignInClmErrorCode.SYSTEM_ERROR, null)
                    }
                }
            } else if (view.id == R.id.button_fogot_password) {
                AppState.openUrl(
                    SupportLinks.getSupportUrl(
                        SupportLinks.SupportPage.PasswordResetPage
                    )
                )
            } else if (view.id == R.id.imageButton_clear_email) {
                userIdInput.setText("")
            } else if (view.id == R.id.imageButton_clear_password) {
                passwordInput.setText("")
            } else if (view.id == R.id.button_create) {
                // Account creation needs a connection. Without one, a toast is shown and no panel
                // is built.
                if (!AppState.isConnected2()) {
                    AppState.showToast(
                        AppState.appDelegate.getString(R.string.toast_not_connect)
                    )
                    return
                }
                val powerZoomListener = PowerZoomListener(
                    R.layout.power_zoom
                )
                powerZoomListener.setBarTitle(
                    AppState.appDelegate
                        .getString(R.string.text_menu_account)
                )
                powerZoomListener.setBarType(4)
                val findWebView = powerZoomListener.findWebView(R.id.location_name_web_view)
                // JavaScript is enabled, and the view client and chrome client are attached before
                // loadUrl, so they are in place for the first page load.
                findWebView.getSettings().setJavaScriptEnabled(true)
                findWebView.setWebViewClient(DeferredIntUpdate())
                findWebView.setWebChromeClient(ActiveDLightingSetting8())
                powerZoomListener.setTransition(2)
                findWebView.loadUrl(PowerZoomListener.url)
                // The web panel is queued with code 11 rather than shown directly.
                AppState.queuePendingAction(UiTask(powerZoomListener, 11))
            }
        }
    }

    override fun onPrepareTransition() {
        AppState.clearPendingState()
    }
}
