/*
 * Builds a confirm dialog from the arguments newInstance stores. The title and message views are
 * hidden when their strings are absent, and the button labels choose between a positive/negative
 * pair and a single OK button. Pair buttons report to owner.callback through
 * DialogButtonClickListener and then dismiss; the OK button goes to ActionClickListener with code
 * 6.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import app.R
import app.tasks.ActionClickListener

class ConfirmDialogFragment : BaseDialogFragment<ConfirmDialogFragment.ConfirmDialogCallback>() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no attached activity the custom dialog has no context, so the base implementation
        // supplies the dialog.
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)
        val dialog = Dialog(activity, R.style.CustomDialog)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_confirm)
        dialog.findViewById<TextView>(R.id.tv_title)?.apply {
            val title = arguments?.getString(DIALOG_TITLE)
            if (title != null) {
                text = title
            } else {
                visibility = View.GONE
            }
        }
        dialog.findViewById<TextView>(R.id.tv_message).apply {
            val message = arguments?.getString(DIALOG_MESSAGE)
            if (message != null) {
                text = message
            } else {
                visibility = View.GONE
            }
        }
        val buttonOk = dialog.findViewById<Button>(R.id.btn_ok)
        val buttonPos = dialog.findViewById<Button>(R.id.btn_positive)
        val buttonNeg = dialog.findViewById<Button>(R.id.btn_negative)
        // With a positive label, buttonPos shows it and a click calls onPositive (kind 0). Without
        // one, only buttonOk stays visible.
        arguments?.getString(DIALOG_POSITIVE)?.let {
            buttonPos.run {
                with(this) {
                    text = it
                    setOnClickListener(DialogButtonClickListener(this@ConfirmDialogFragment, dialog, 0))
                }
            }
        } ?: run {
            buttonOk.visibility = View.VISIBLE
            buttonPos.visibility = View.GONE
            buttonNeg.visibility = View.GONE
            buttonOk.setOnClickListener(ActionClickListener(this@ConfirmDialogFragment, 6))
        }
        // This block runs after the positive one, so an absent negative label hides buttonPos and
        // buttonNeg and shows buttonOk, whatever the positive block set.
        arguments?.getString(DIALOG_NEGATIVE)?.let {
            buttonNeg.run {
                with(this) {
                    text = it
                    setOnClickListener(DialogButtonClickListener(this@ConfirmDialogFragment, dialog, 1))
                }
            }
        } ?: run {
            buttonOk.visibility = View.VISIBLE
            buttonPos.visibility = View.GONE
            buttonNeg.visibility = View.GONE
            buttonOk.setOnClickListener(ActionClickListener(this@ConfirmDialogFragment, 6))
        }
        dialog.setCanceledOnTouchOutside(false)
        // Back presses and outside touches cannot cancel the dialog, so it ends through its
        // buttons.
        isCancelable = false
        return dialog
    }

    interface ConfirmDialogCallback {
        fun onPositive()
        fun onNegative()
    }

    companion object {
        private const val DIALOG_TITLE = "title"
        private const val DIALOG_MESSAGE = "message"
        private const val DIALOG_POSITIVE = "positive"
        private const val DIALOG_NEGATIVE = "negative"
        /**
         * Always stores a null negative label, so dialogs made here take the single-OK layout from
         * the negative block.
         */
        fun newInstance(title: String?, message: String?, buttonOk: String?) =
            ConfirmDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(DIALOG_TITLE, title)
                    putString(DIALOG_MESSAGE, message)
                    putString(DIALOG_POSITIVE, buttonOk)
                    putString(DIALOG_NEGATIVE, null)
                }
            }
    }
}
