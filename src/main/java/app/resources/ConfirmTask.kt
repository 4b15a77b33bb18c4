package app.resources

import app.camera.control.ResultCallback

/**
 * Deferred form of showYesNoCheckDialog, queued through AppState.postAction until the app is
 * ready.
 */
internal class ConfirmTask(
    private val title: String,
    private val text: String,
    private val checkText: String,
    private val yesText: String,
    private val noText: String,
    private val completion: ResultCallback?
) : Runnable {
    override fun run() {
        DialogUtils.showYesNoCheckDialog(title, text, checkText, yesText, noText, completion)
    }
}
