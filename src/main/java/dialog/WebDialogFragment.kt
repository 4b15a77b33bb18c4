/*
 * Shows an HTML message from the arguments in a WebView inside a dialog that cannot be cancelled,
 * with an OK button handled by ActionClickListener. With no activity or no message string, it
 * falls back to the base dialog.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.webkit.WebView
import app.R
import app.common.WebViewHelper
import app.country.ActionClickListener

class WebDialogFragment : BaseDialogFragment<WebDialogFragment.WebDialogCallback>() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)
        arguments?.getString(DIALOG_MESSAGE)?.let {
            val dialog = Dialog(activity, R.style.CustomDialog)
            dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_web)
            with(dialog.findViewById<WebView>(R.id.webview)) {
                WebViewHelper.prepare(this)
                // Each # is encoded as %23 because loadData treats the content as a data URL,
                // where a raw # would start a fragment and cut off the HTML after it.
                loadData(
                    WebViewHelper.wrapHtml(it).replace("#", "%23"),
                    "text/html; charset=utf-8",
                    "UTF-8"
                )
            }
            dialog.findViewById<View>(R.id.btn_ok).run {
                visibility = View.VISIBLE
                // This ActionClickListener comes from app.country and takes code 2, the fragment
                // and the dialog, unlike the app.tasks one.
                setOnClickListener(ActionClickListener(2, this@WebDialogFragment, dialog))
            }

            dialog.setCanceledOnTouchOutside(false)
            isCancelable = false
            return dialog
        } ?: run {
            return super.onCreateDialog(savedInstanceState)
        }
    }

    interface WebDialogCallback {
        fun onConfirm()
    }

    companion object {
        private const val DIALOG_MESSAGE = "message"
    }
}
