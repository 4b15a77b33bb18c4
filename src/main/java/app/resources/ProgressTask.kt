package app.resources

import app.camera.control.ResultCallback
import app.ui.navigation.MessageDialogView.ButtonClickListener

/**
 * Deferred form of showProgressDialog, queued while AppState is not ready; run() replays the
 * same arguments once it is.
 */
internal class ProgressTask(
    private val title: String?,
    private val text: String,
    private val bgColor: Int,
    private val iconRes: Int,
    private val okText: String?,
    private val completion: ResultCallback?,
    private val listener: ButtonClickListener?
) : Runnable {
    override fun run() {
        DialogUtils.showProgressDialog(title, text, bgColor, iconRes, okText, completion, listener)
    }
}
