/*
 * Routes many unrelated Android, database and camera callbacks through one class: each interface
 * method casts target to the type it expects and then either forwards the call or runs the branch
 * chosen by kind. The kind number is fixed at construction and must match the type of target for
 * the methods that switch on it, because a mismatched pair fails with a ClassCastException at the
 * cast. Fragment results, Observer values and dialog button clicks branch on kind, while the
 * transaction, token, registration, battery, recording and task methods ignore kind and forward to
 * target. Several branches build dialogs by filling a Bundle with title, message and button texts
 * and showing them under a fixed tag, and later lookups depend on that tag.
 */
package app.callbacks

import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.camera.control.AppState
import app.camera.control.ResultCallback
import app.factory.FolderSelectFragment
import app.functional.Consumer
import app.remote.RemoteControlFragment
import app.ui.navigation.TransitionPanel
import base.BaseActivity
import camera.shootsetting.CurrentSession
import com.belvelia.solreza.cmru.backend.data.abilities.transaction.Transaction
import com.belvelia.solreza.cmru.backend.data.abilities.transaction.TransactionData
import com.belvelia.solreza.cmru.backend.data.entities.web.clm.WebClmRegisterProductRequest
import com.belvelia.solreza.cmru.backend.data.repositories.camera.management.BatteryAlertListener
import com.belvelia.solreza.cmru.backend.data.repositories.camera.management.CameraBatteryNotifyRepository.Alert
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.MovieRecordingListener
import com.belvelia.solreza.cmru.backend.domain.usecases.camera.remote.MovieRecordingUseCase.InterruptedErrorCode
import com.belvelia.solreza.cmru.frontend.ui.NklLiveView
import com.belvelia.solreza.cmru.presentation.bleremotecontroller.SpecialShootingModeSelectActivity
import com.belvelia.solreza.cmru.presentation.firmup.FirmUpViewModel
import com.belvelia.solreza.cmru.presentation.u2220.fragment.HomeFragment
import com.belvelia.solreza.cmru.presentation.u2220.fragment.MyShootSettingCreateFinishFragment
import com.belvelia.solreza.cmru.presentation.u2220.fragment.MyShootSettingEditConfirmFragment
import com.belvelia.solreza.cmru.presentation.u2220.fragment.MyShootSettingSelectConfirmFragment
import dialog.ConfirmDialogFragment
import dialog.FatalErrorDialogFragment
import dialog.ProgressDialogFragment
import kotlinx.coroutines.launch
import prompt.ConfirmPrompt
import prompt.TextInputPrompt
import solreza.backend.ActionCallback
import solreza.backend.AppMemberTokenRefresher
import solreza.backend.BtcConnectionCallback
import solreza.backend.CameraStatusManager
import solreza.backend.ClmProductRegistrar
import solreza.backend.RefreshTokenErrorHandler
import solreza.backend.RemoteShootingController
import solreza.backend.StartMovieRecordingTask
import solreza.backend.WebClmRegisterProductCallback
import solreza.ptpclient.PtpSession
import solreza.ptpclient.PtpTransaction
import app.camera.modedial.MyShootSettingDetailPresenter

/**
 * Shared callback whose behaviour is selected by [kind]; [target] is the object each behaviour acts on.
 */
class DispatchingCallback(
    val target: Any,
    val kind: Int
) : FragmentResultListener,
    PtpSession.Task,
    V4.b_2,
    Transaction,
    ActionCallback,
    BatteryAlertListener,
    MovieRecordingListener,
    Observer<Any?>,
    Consumer<Any?>,
    WebClmRegisterProductCallback,
    ResultCallback {

    /**
     * Handles a fragment result. Kinds 15 and 16 only clear the dialog flag on their fragment's
     * view model, while 17 and every other kind also read the dialog_result entry and act only
     * when it is OK_TAPPED.
     */
    override fun b(bundle: Bundle, s: String) {
        when (kind) {
            17 -> {
                val fragment = target as MyShootSettingEditConfirmFragment
                fragment.viewModel.isBusy = false
                // The as? cast yields null when the key is missing or holds another type, so a
                // dismissed or malformed result takes no action.
                val result = bundle.get("dialog_result") as? ConfirmPrompt.Result
                if (result != null && result == ConfirmPrompt.Result.OK_TAPPED) {
                    val viewModel = fragment.viewModel
                    if (!viewModel.isBusy) {
                        viewModel.isBusy = true
                        // CurrentSession.selected may be null; then selection becomes null rather
                        // than a Selection, and the destination is still set.
                        val currentSession = CurrentSession.selected
                        viewModel.selection =
                            currentSession?.let { MyShootSettingDetailPresenter.Selection(it.id) }
                        viewModel.destination.value =
                            MyShootSettingDetailPresenter.Destination.MY_SHOOT_SETTING_DETAIL
                    }
                }
            }
            15 -> {
                val fragment = target as HomeFragment
                fragment.viewModel.isDialogShowing = false
            }
            16 -> {
                val fragment = target as MyShootSettingCreateFinishFragment
                fragment.viewModel.isDialogShowing = false
            }
            else -> {
                val fragment = target as MyShootSettingSelectConfirmFragment
                fragment.viewModel.isDialogShowing = false
                val result = bundle.get("dialog_result") as? TextInputPrompt.Result
                // An empty new_text falls back to the fragment's hint, so submitting a blank field
                // with hint "Preset 1" yields "Preset 1"; a missing or non-String entry stays
                // null.
                val text = (bundle.get("new_text") as? String)?.let { value ->
                    if (value.isEmpty()) fragment.hint else value
                }
                if (result == TextInputPrompt.Result.OK_TAPPED) {
                    val viewModel = fragment.viewModel
                    // The rename runs only for a non-null, non-empty name, which also rules out an
                    // empty hint; updateName is launched in viewModelScope, so it is cancelled
                    // when the view model is cleared.
                    if (text != null && text.isNotEmpty()) {
                        viewModel.viewModelScope.launch {
                            viewModel.updateName(text)
                        }
                    }
                } else {
                    fragment.viewModel
                }
            }
        }
    }

    /**
     * Inserts one row built from target into TB_AEP_DATA_ENTITY and reports whether it succeeded.
     * The cast on target runs before the null check, so even a null database needs a matching
     * target.
     */
    override fun a(db: SQLiteDatabase?): Boolean {
        val row = target as b1.b_2
        val database = db ?: return false
        return try {
            val statement = database.compileStatement(
                "INSERT INTO TB_AEP_DATA_ENTITY (uniqueIdentifier, timestamp, data) VALUES (?, ?, ?)"
            )
            // use closes the compiled statement whether binding succeeds or throws; executeInsert
            // returns the new row id or -1, so only a non-negative id counts as inserted.
            val inserted = statement.use { stmt ->
                stmt.bindString(1, row.a)
                stmt.bindLong(2, row.b.time)
                // A null third field is stored as an empty string, so the data column never
                // receives SQL NULL from this path.
                stmt.bindString(3, row.c ?: "")
                stmt.executeInsert() >= 0L
            }
            inserted
        } catch (ex: Exception) {
            b1.m_2.a("Services", "SQLiteDataQueue", "add - Returning false: " + ex.localizedMessage)
            false
        }
    }

    /**
     * Runs target as a PTP transaction; kind is not consulted.
     */
    override fun call() {
        PtpTransaction.execute(target as PtpTransaction)
    }

    override fun invoke() {
        (target as RemoteShootingController).onAction()
    }

    /**
     * Forwards the transaction data unchanged and returns whatever the connection callback
     * returns.
     */
    override fun execute(transaction: TransactionData?): Any? {
        return (target as BtcConnectionCallback).execute(transaction)
    }

    /**
     * Reacts to an observed value whose expected type depends on kind: a Boolean for 10 and 11, a
     * ButtonAction for 13, and a FirmUpScreen otherwise.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            10 -> {
                val visible = value as Boolean?
                val fragment = target as RemoteControlFragment
                if (visible == true) {
                    // Any dialog already under dialogExitAlert is dismissed first, so a repeated
                    // true replaces it rather than stacking a second copy with the same tag.
                    val existing = fragment.fragmentManager?.findFragmentByTag("dialogExitAlert")
                    (existing as? ConfirmDialogFragment)?.dismiss()
                    val manager = fragment.fragmentManager
                    // With no fragment manager, neither the dismissal above nor the new dialog
                    // happens.
                    if (manager != null) {
                        val title = AppState.appDelegate.getString(2131820644)
                        val message = AppState.appDelegate.getString(2131820645)
                        val positiveText = AppState.appDelegate.getString(2131820895)
                        val negativeText = AppState.appDelegate.getString(2131820842)
                        val dialog = ConfirmDialogFragment()
                        val arguments = Bundle()
                        arguments.putString("title", title)
                        arguments.putString("message", message)
                        arguments.putString("positive", positiveText)
                        arguments.putString("negative", negativeText)
                        dialog.arguments = arguments
                        // The fragment is registered as the dialog's listener, so button presses
                        // go back to it.
                        dialog.setListener(fragment)
                        dialog.show(manager, "dialogExitAlert")
                    }
                }
            }
            11 -> {
                val visible = value as Boolean?
                val activity = target as SpecialShootingModeSelectActivity
                // Unlike kind 10, an existing dialogRemoteController dialog is kept and no new one
                // is shown, so repeated true values leave a single dialog.
                if (visible == true &&
                    activity.supportFragmentManager.findFragmentByTag("dialogRemoteController") == null
                ) {
                    val dialogMessage = activity.getString(2131820636)
                    val positiveText = activity.getString(2131820895)
                    val fragment = ConfirmDialogFragment()
                    val arguments = Bundle()
                    // Title and negative text are passed as null, leaving only the message and a
                    // positive button text.
                    arguments.putString("title", null)
                    arguments.putString("message", dialogMessage)
                    arguments.putString("positive", positiveText)
                    arguments.putString("negative", null)
                    fragment.arguments = arguments
                    fragment.setListener(activity)
                    fragment.show(
                        activity.supportFragmentManager,
                        "dialogRemoteController"
                    )
                }
            }
            13 -> {
                val action = value as FirmUpViewModel.ButtonAction?
                val imageView = target as ImageView
                // A null action or any other action leaves the image unchanged.
                when (action) {
                    FirmUpViewModel.ButtonAction.SUCCESS -> imageView.setImageResource(2131165542)
                    FirmUpViewModel.ButtonAction.FAILURE -> imageView.setImageResource(2131165548)
                    // INVISIBLE hides the image but keeps its layout space; the success and
                    // failure branches change only the drawable.
                    FirmUpViewModel.ButtonAction.HIDDEN -> imageView.visibility = View.INVISIBLE
                    else -> {}
                }
            }
            else -> {
                val screen = value as FirmUpViewModel.FirmUpScreen?
                val textView = target as TextView
                when (screen) {
                    FirmUpViewModel.FirmUpScreen.COMPLETED -> textView.setText(2131821050)
                    FirmUpViewModel.FirmUpScreen.FAILED -> textView.setText(2131821038)
                    // The in-progress text is a format string filled with the model number of
                    // AppState.currentCamera() at the moment the screen value arrives; null or
                    // other screens leave the text unchanged.
                    FirmUpViewModel.FirmUpScreen.IN_PROGRESS -> {
                        val modelNumber = AppState.currentCamera().modelNumber
                        textView.text = AppState.appDelegate.getString(2131821051, modelNumber)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Hands the token refresher and the raw error value to RefreshTokenErrorHandler.handle.
     */
    override fun invoke(p1: Any?) {
        RefreshTokenErrorHandler.handle(target as AppMemberTokenRefresher, p1)
    }

    override fun register(request: WebClmRegisterProductRequest) {
        (target as ClmProductRegistrar).register(request)
    }

    /**
     * Passes the alert level and status straight to the camera status manager.
     */
    override fun onBatteryAlert(level: Int, status: Alert) {
        (target as CameraStatusManager).onBatteryAlert(level, status)
    }

    /**
     * Dispatches a dialog button press by kind, where which is the pressed button's code.
     */
    override fun onDialogButtonClicked(which: Int) {
        when (kind) {
            0 -> {
                val panel: TransitionPanel = target as ConfirmPanel
                // -1 is the positive button
                if (which == -1) {
                    // Other buttons leave the panel open.
                    panel.close(true)
                }
            }
            2 -> {
                val liveView = target as NklLiveView
                // The flag is set before update so that update runs with dispatching already true;
                // the button code is ignored here.
                liveView.dispatching = true
                liveView.update()
            }
            else -> {
                val fragment = target as FolderSelectFragment
                // Only button code 1 dismisses the progress dialog tagged progress, and nothing
                // happens if none is found.
                if (which == 1) {
                    val retryProgress =
                        fragment.fragmentManager?.findFragmentByTag("progress") as ProgressDialogFragment?
                    retryProgress?.dismiss()
                }
            }
        }
    }

    /**
     * Forwards the interruption reason to the recording task.
     */
    override fun onError(reason: InterruptedErrorCode) {
        (target as StartMovieRecordingTask).onInterrupted(reason)
    }

    /**
     * Shows the fatal error dialog on target, which must be a BaseActivity; unlike the other
     * members, this method is not an interface override.
     */
    fun showFatalErrorDialog() {
        val state = target as BaseActivity
        // The message comes from the application delegate while the button text comes from the
        // activity, both as resource strings.
        val message = AppState.appDelegate.getString(2131820855)
        val positiveText = state.getString(2131820933)
        val fragment = FatalErrorDialogFragment()
        val arguments = Bundle()
        arguments.putString("message", message)
        arguments.putString("positive", positiveText)
        fragment.arguments = arguments
        // The activity receives the dialog's button events, and the dialog is added under the tag
        // DialogFatalError.
        fragment.setListener(state)
        fragment.show(
            state.supportFragmentManager,
            "DialogFatalError"
        )
    }
}
