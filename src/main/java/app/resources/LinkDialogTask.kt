/*
 * Holds showLinkDialog arguments until AppState is ready.
 */
package app.resources

import app.camera.control.ResultCallback

internal class LinkDialogTask(
    private val title: String,
    private val text: String,
    private val linkText: String,
    private val okText: String?,
    private val noText: String?,
    private val yesText: String?,
    private val completion: ResultCallback?
) : Runnable {
    /**
     * Replays the call with identical arguments, including any null button texts.
     */
    override fun run() {
        DialogUtils.showLinkDialog(
            title, text, linkText, okText, noText, yesText, completion
        )
    }
}
