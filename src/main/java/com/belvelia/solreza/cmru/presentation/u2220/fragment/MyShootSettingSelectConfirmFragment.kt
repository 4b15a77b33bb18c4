/*
 * Shows a confirmation screen driven by MyShootSettingSelectPresenter, refreshing its text views
 * from confirmState and handling save-dialog events while the view is at least STARTED. An edit
 * event opens the edit screen with the selected setting's id; a rename event opens a text dialog
 * prefilled with the latest setting name. The dialog's answer comes back through the parent
 * fragment manager under the same request key used when showing it. Pausing clears the presenter's
 * select-mode flag and sends an analytics screen event.
 */
package com.belvelia.solreza.cmru.presentation.u2220.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.belvelia.solreza.cmru.R
import app.camera.control.AnalyticsTracker
import dialog.DialogTextResultType
import kotlinx.coroutines.launch
import app.camera.modedial.MyShootSettingSelectPresenter
import app.navigation.BaseSettingFragment

class MyShootSettingSelectConfirmFragment : BaseSettingFragment() {

    /**
     * Set during construction so the base class already has iconResId before any view exists.
     */
    init {
        iconResId = 2131165538
    }

    /**
     * Scoped to this fragment by viewModels(), so presenter state outlives view recreation.
     */
    private val viewModel: MyShootSettingSelectPresenter by viewModels()
    /**
     * Refreshed on every confirmState emission; the rename dialog takes whatever value it holds
     * when the event arrives.
     */
    private var hint: String = ""

    /**
     * 画面構築
     * @param inflater LayoutInflater
     * @param container ViewGroup?
     * @param savedInstanceState Bundle?
     * @return View?
     */
    @Suppress("LongMethod")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Tied to the view lifecycle; repeatOnLifecycle cancels both collectors on STOPPED and
        // restarts them on the next STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each flow gets its own child coroutine because collect suspends indefinitely, so
                // a second collect in the same coroutine would never start.
                launch {
                    viewModel.saveDialogEventFlow.collect {
                        when (it) {
                            // 編集画面へ遷移
                            MyShootSettingSelectPresenter.SaveDialogEvent.SETTING_EDIT -> {
                                // イベントの消費
                                viewModel.saveDialogEvent = MyShootSettingSelectPresenter
                                    .SaveDialogEvent.NONE
                                // If no SelectedSetting is present, this emission ends without
                                // navigating, and since the event is already reset to NONE, it is
                                // dropped.
                                val selected = viewModel.selectedSetting as? MyShootSettingSelectPresenter
                                    .SelectedSetting ?: return@collect
                                val args = Bundle()
                                // This key must match the argument the edit destination reads.
                                args.putInt("myShootSettingId", selected.id)
                                findNavController()
                                    .navigate(
                                        R.id.action_myShootSettingSelectConfirmFragment_to_myShootSettingEditFragment,
                                        args
                                    )
                            }
                            // 名前変更ダイアログ
                            MyShootSettingSelectPresenter.SaveDialogEvent.RENAME_SETTING_EDIT -> {
                                // イベントの消費
                                viewModel.saveDialogEvent =
                                    MyShootSettingSelectPresenter.SaveDialogEvent.NONE
                                val bnd = Bundle()
                                bnd.putString("title", getString(R.string.MID_SAVE_TITLE))
                                bnd.putString("message", getString(R.string.MID_SAVE_DESC))
                                bnd.putString("hint", hint)
                                // This must equal the key registered with
                                // setFragmentResultListener below, or the answer is never
                                // received.
                                bnd.putString("request_key", "save_as_dialog_result")
                                // Allows 0 to 30 characters, none of them line terminators; a
                                // 31-character name fails the pattern.
                                bnd.putSerializable(
                                    "validator",
                                    Regex(
                                        "^.{0,30}$"
                                    )
                                )

                                val nd = DialogTextResultType()
                                nd.arguments = bnd
                                // Shown on parentFragmentManager, the same manager the result
                                // listener is registered on.
                                nd.show(parentFragmentManager, "SaveAsDialog")
                            }
                            else -> {}
                        }
                    }
                }
                launch {
                    viewModel.confirmState.collect {
                        view?.apply {
                            findViewById<TextView>(R.id.tv_confirm_title).text = it.title
                            // isConfirmEnabled drives both this view's enabled state and the
                            // description's text appearance.
                            findViewById<TextView>(R.id.tv_confirm).also { tv ->
                                tv.isEnabled = it.isConfirmEnabled
                                tv.text = it.confirmText
                            }
                            findViewById<TextView>(R.id.tv_confirm_desc).also { tv ->
                                tv.setTextAppearance(if (it.isConfirmEnabled) 2131886329 else 2131886328)
                                tv.text = it.descriptionText
                            }
                        }
                        hint = it.settingName
                    }
                }
            }
        }
        // Bound to viewLifecycleOwner, so the listener is removed when the view is destroyed.
        parentFragmentManager.setFragmentResultListener(
            "save_as_dialog_result",
            viewLifecycleOwner
        ) { requestKey, bundle ->
            if (requestKey != "save_as_dialog_result") {
                return@setFragmentResultListener
            }

            (bundle.getSerializable("text") as? String?)?.let {
                viewModel.apply {
                }
            }
        }

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val view = inflater.inflate(2131427456, container, false)
        view.findViewById<Button>(R.id.btn_do_entry).setOnClickListener {
        }
        return view
    }

    /**
     * フラグメントの一時停止
     */
    override fun onPause() {
        super.onPause()

        // Reset on every pause, including when navigating to the edit screen.
        viewModel.isSelectModeStartMyShootSettings = false

        // Sent after super.onPause() each time the fragment pauses.
        AnalyticsTracker.sendScreen(76)
    }
}
