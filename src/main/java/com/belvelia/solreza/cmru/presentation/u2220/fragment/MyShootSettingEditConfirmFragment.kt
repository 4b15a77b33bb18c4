/*
 * Shows a confirmation screen before a "my shoot setting" is edited, and reacts to events and
 * content from a presenter scoped to this fragment. Two coroutines collect the presenter's flows
 * while the view is started. One navigates to the edit screen or opens a discard dialog. The other
 * fills in the title, apply button and message. The dialog's result comes back through a
 * fragment-result listener, which reports a cancel to the presenter.
 */
package com.belvelia.solreza.cmru.presentation.u2220.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.navigation.fragment.findNavController
import com.belvelia.solreza.cmru.R
import dialog.DialogResultType
import kotlinx.coroutines.launch
import app.navigation.BaseSettingFragment
import app.navigation.MyShootSettingEditConfirmClickListener
import app.camera.modedial.MyShootSettingDetailPresenter

class MyShootSettingEditConfirmFragment : BaseSettingFragment() {

    /**
     * The owner lambda returns this fragment, so the presenter lives as long as the fragment
     * rather than its parent, and it survives view recreation.
     */
    private val viewModel: MyShootSettingDetailPresenter by viewModels({ this })

    init { layoutResId = 2131165538 }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewLifecycleOwner.lifecycleScope.launch {
            // The coroutine is launched before the view is inflated, but whenStarted holds the
            // collectors until the view lifecycle reaches STARTED, and by then view is set.
            whenStarted {
                launch {
                    viewModel.cancelEvent.flow.collect {
                        when (it) {
                            MyShootSettingDetailPresenter.Event.GO_TO_EDIT_SCREEN -> { // 設定始める
                                // pendingEvent is reset to NONE before acting, in both handled
                                // branches.
                                viewModel.pendingEvent.value = MyShootSettingDetailPresenter.Event.NONE
                                val target = viewModel.selectedTarget
                                // Navigation happens only when the selection is an EditTarget; any
                                // other selection leaves this event with no effect beyond the
                                // reset above.
                                if (target is MyShootSettingDetailPresenter.EditTarget) {
                                    findNavController().navigate(
                                        R.id.action_myShootSettingEditConfirmFragment_to_myShootSettingFragment,
                                        bundleOf("myShootSettingId" to target.id)
                                    )
                                }
                            }
                            MyShootSettingDetailPresenter.Event.SHOW_DISCARD_CHANGE_DIALOG -> { // ダイアログ表示
                                viewModel.pendingEvent.value = MyShootSettingDetailPresenter.Event.NONE
                                val dialogData = Bundle().apply {
                                    putString("title", getString(R.string.MID_EDIT_CANCEL_CONFIRM_TITLE))
                                    putString("message", getString(R.string.MID_EDIT_CANCEL_CONFIRM_DESC))
                                    // This key must match the one registered at the listener
                                    // below, or the dialog's result never reaches the presenter.
                                    putString("request_key", "cancel_confirm_dialog_result")
                                    putBoolean("cancelable", false)
                                    putBoolean("show_cancel_button", true)
                                }
                                DialogResultType().apply { arguments = dialogData }.show(parentFragmentManager, "DiscardChangeDialog")
                            }

                            else -> {}
                        }
                    }
                }

                launch {
                    // view?.apply skips an emission if the view is already gone.
                    viewModel.confirmContent.flow.collect { confirmContentData ->
                        view?.apply {
                            //タイトル
                            findViewById<TextView>(R.id.id_my_shoot_setting_edit_confirm_title).text =
                                confirmContentData.title
                            //決定ボタン
                            findViewById<TextView>(R.id.id_my_shoot_setting_edit_confirm_btn_apply).apply {
                                isEnabled = confirmContentData.isEnabled
                                text = confirmContentData.buttonText
                            }
                            //メッセージ
                            findViewById<TextView>(R.id.id_my_shoot_setting_edit_confirm_message).apply {
                                // A disabled state, meaning isEnabled is false, switches the
                                // message to the blue style; the appearance is applied before the
                                // text is set.
                                setTextAppearance(
                                    when {
                                        confirmContentData.isEnabled -> R.style.normalTextStyle
                                        else -> R.style.blue_layer6_300TextStyle
                                    }
                                )
                                text = confirmContentData.message
                            }
                        }
                    }
                }
            }
        }

        // The listener is tied to viewLifecycleOwner, so it is removed with the view. It ignores
        // the result bundle, so any result posted under the key sends ON_EDIT_CANCEL.
        parentFragmentManager.setFragmentResultListener(
            "cancel_confirm_dialog_result", viewLifecycleOwner
        ) { _, _ ->
            viewModel.onEvent(MyShootSettingDetailPresenter.Event.ON_EDIT_CANCEL)
        }

        return inflater.inflate(R.layout.fragment_my_shoot_setting_edit_confirm, container, false).apply {
            // Both buttons share one listener class, told apart by the index 0 or 1 passed with
            // the fragment.
            findViewById<Button>(R.id.btn_my_shoot_setting_edit_confirm).setOnClickListener(MyShootSettingEditConfirmClickListener(this@MyShootSettingEditConfirmFragment, 0))
            findViewById<Button>(R.id.id_my_shoot_setting_edit_confirm_edit).setOnClickListener(MyShootSettingEditConfirmClickListener(this@MyShootSettingEditConfirmFragment, 1))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Because the presenter outlives the view, isEditing stays set across view teardown unless
        // it is cleared here.
        viewModel.isEditing = false
    }
}
