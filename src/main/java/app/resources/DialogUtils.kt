/*
 * Shows the app's message dialogs. Each method first sets AppState.dialogBusy; if AppState is not
 * ready, it queues a Runnable through AppState.postAction (ActionRunnable for the check dialog,
 * the task classes for the others, which replay the same call with the same arguments). Once
 * ready, it builds a MessageDialogView, stores it as AppState.currentDialog, sets a type code and
 * texts, clears dialogBusy and hands the dialog to the delegate's showMessageView. dialogBusy
 * therefore stays true from queueing until the dialog is actually shown.
 */
package app.resources

import app.camera.control.ActionRunnable
import app.camera.control.AppState
import app.camera.control.ResultCallback
import app.tasks.CameraActionCallback
import app.ui.navigation.MessageDialogView
import app.ui.navigation.MessageDialogView.ButtonClickListener

object DialogUtils {
    fun showCheckDialog(text: String, checkText: String, callback: CameraActionCallback?) {
        // Set before the readiness check so the flag is already true while the request waits in
        // the queue.
        AppState.dialogBusy = true
        if (!AppState.isReady()) {
            AppState.postAction(ActionRunnable(text, checkText, callback, 7))
        } else {
            val dialog = MessageDialogView()
            AppState.currentDialog = dialog
            dialog.type = 2
            dialog.text = text
            dialog.checkText = checkText
            // The OK label is looked up by a resource id written as a raw number.
            dialog.okText = AppState.appDelegate!!.getString(2131820895)
            dialog.completion = callback
            // Cleared only once the dialog is fully configured, just before it is shown.
            AppState.dialogBusy = false
            AppState.appDelegate!!.showMessageView(dialog)
        }
    }

    fun showYesNoCheckDialog(
        title: String,
        text: String,
        checkText: String,
        yesText: String,
        noText: String,
        completion: ResultCallback?
    ) {
        AppState.dialogBusy = true
        if (!AppState.isReady()) {
            AppState.postAction(
                ConfirmTask(
                    title, text, checkText, yesText, noText, completion
                )
            )
        } else {
            val dialog = MessageDialogView()
            AppState.currentDialog = dialog
            dialog.type = 3
            dialog.title = title
            dialog.text = text
            dialog.checkText = checkText
            dialog.yesText = yesText
            dialog.noText = noText
            dialog.completion = completion
            AppState.dialogBusy = false
            AppState.appDelegate!!.showMessageView(dialog)
        }
    }

    fun showLinkDialog(
        title: String,
        text: String,
        linkText: String,
        okText: String?,
        noText: String?,
        yesText: String?,
        completion: ResultCallback?
    ) {
        AppState.dialogBusy = true
        if (!AppState.isReady()) {
            AppState.postAction(
                LinkDialogTask(
                    title, text, linkText, okText, noText, yesText, completion
                )
            )
        } else {
            // Uses the link layout instead of the default one.
            val dialog = MessageDialogView(R.layout.messagebox_link)
            AppState.currentDialog = dialog
            // A non-null okText selects type 0 with only okText set; otherwise type 1 uses noText
            // and yesText, either of which may be null.
            if (okText != null) {
                dialog.type = 0
                dialog.okText = okText
            } else {
                dialog.type = 1
                dialog.noText = noText
                dialog.yesText = yesText
            }
            dialog.title = title
            dialog.text = text
            dialog.linkText = linkText
            dialog.completion = completion
            AppState.dialogBusy = false
            AppState.appDelegate!!.showMessageView(dialog)
        }
    }

    fun showProgressDialog(
        title: String?,
        text: String,
        bgColor: Int,
        iconRes: Int,
        okText: String?,
        completion: ResultCallback?,
        listener: ButtonClickListener?
    ) {
        AppState.dialogBusy = true
        if (!AppState.isReady()) {
            AppState.postAction(
                ProgressTask(
                    title, text, bgColor, iconRes, okText, completion, listener
                )
            )
        } else {
            val dialog = MessageDialogView()
            AppState.currentDialog = dialog
            dialog.type = 0
            dialog.progress = true
            dialog.title = title
            dialog.text = text
            dialog.completion = completion
            dialog.bgColor = bgColor
            // A non-negative iconRes sets the icon; a negative one, such as -1, shows the
            // preloader instead.
            if (iconRes >= 0) {
                dialog.icon = iconRes
            } else {
                dialog.preloaderVisible = true
            }
            if (okText != null) {
                dialog.okText = okText
            } else {
                // Without okText, the close label is used only when a completion callback exists;
                // with neither, okText stays null.
                dialog.okText = if (completion != null) AppState.appDelegate!!.getString(R.string.close) else null
            }
            dialog.onButtonClickListener = listener
            AppState.dialogBusy = false
            AppState.appDelegate!!.showMessageView(dialog)
        }
    }
}
