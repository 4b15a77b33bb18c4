/*
 * One click listener serves several screens by switching on an integer action code, casting the
 * stored view and param to the types that code expects, and forwarding the click. Code 0 records
 * EULA acceptance, animates the EULA screen out and opens the startup screen. Codes 1 and 2
 * confirm a dialog callback and then dismiss the dialog. Code 3 disables its text view and reports
 * cancellation. Codes 4 to 6, and any other code, pass the bound item to a view holder's click
 * lambda. All casts are unchecked, so a mismatched action, view and param throws
 * ClassCastException at click time.
 */
package app.country

import androidx.core.content.edit
import app.camera.control.AppDelegate
import app.camera.control.AppState
import app.camera.control.CallbackHandler
import app.motif.Motif
import app.motif.MotifResult
import com.belvelia.solreza.cmru.presentation.u2220.fragment.MotifPick01Fragment
import com.belvelia.solreza.cmru.presentation.u2220.fragment.MotifPick02Fragment
import dialog.FatalErrorDialogFragment
import dialog.ProgressDialogFragment
import dialog.WebDialogFragment

/**
 * view and param have no fixed types; whoever constructs the listener must pass the pair that the
 * chosen action casts to.
 */
class ActionClickListener(
    val action: Int,
    val view: Any,
    val param: Any
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) {
        // The clicked View v is ignored; everything comes from the fields captured at
        // construction.
        when (action) {
            0 -> {
                val view = view as EulaScreen
                val appPreferences = AppState.appPreferences
                // Stores 2 when isEulaVersion2() is true, otherwise 3.
                val value = if (AppState.cameraState.isEulaVersion2()) {
                    2
                } else {
                    3
                }

                appPreferences.prefs.edit {
                    putInt("AppEULAVersion", value)
                }

                view.animateOut(true)

                // The preference write has already been made before this cast, so a wrong param
                // type still leaves the version saved.
                val callbackHandler = param as CallbackHandler
                val appModule = AppDelegate.appModule

                callbackHandler.activity.showStartupScreen()
            }
            1 -> {
                val view = view as FatalErrorDialogFragment
                val dialog = param as android.app.Dialog

                (view.callback as FatalErrorDialogFragment.Callback?)?.onConfirm()

                // The callback runs before dismissal, and a null callback is skipped while the
                // dialog is still dismissed.
                dialog.dismiss()
            }
            2 -> {
                val view = view as WebDialogFragment
                val dialog = param as android.app.Dialog

                (view.callback as WebDialogFragment.WebDialogCallback?)?.onConfirm()

                dialog.dismiss()
            }
            3 -> {
                val view = view as android.widget.TextView
                val callback = param as ProgressDialogFragment

                // A disabled view no longer delivers clicks, so cancellation is reported only once
                // per enable.
                view.isEnabled = false

                (callback.callback as ProgressDialogFragment.Callback?)?.onCancelled()
            }
            4 -> {
                val view = view as com.belvelia.solreza.cmru.presentation.u2220.fragment.adapter.ValueViewHolder
                val param = param as com.belvelia.solreza.cmru.presentation.u2220.fragment.adapter.ValueItem

                // Unlike the other holder cases, only the item's value is passed, not the item
                // itself.
                view.clickListener.invoke(param.value)
            }
            5 -> {
                val view = view as com.belvelia.solreza.cmru.presentation.u2220.fragment.adapter.EntryViewHolder
                val param = param as com.belvelia.solreza.cmru.presentation.u2220.fragment.adapter.Entry

                view.clickListener.invoke(param)
            }
            6 -> {
                val view = view as MotifPick01Fragment.ItemAdapter.ItemViewHolder
                val param = param as MotifResult

                view.clickListener.invoke(param)
            }
            else -> {
                // This branch catches every code other than 0 through 6, so any unknown code is
                // treated as this holder's click.
                val view = view as MotifPick02Fragment.MotifItemAdapter.ItemViewHolder
                val param = param as Motif

                view.clickListener.invoke(param)
            }
        }
    }
}
