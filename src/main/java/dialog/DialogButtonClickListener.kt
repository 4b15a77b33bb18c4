/*
 * Forwards a button click to the owner's callback, calling onPositive for kind 0 and onNegative
 * for any other kind, then dismisses the dialog even when the callback is null.
 */
package dialog

import android.app.Dialog
import android.view.View

class DialogButtonClickListener(
    private val owner: ConfirmDialogFragment,
    private val dialog: Dialog,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) = when (kind) {
        0 -> {
            owner.callback?.onPositive()
            dialog.dismiss()
        }
        else -> {
            owner.callback?.onNegative()
            dialog.dismiss()
        }
    }
}
