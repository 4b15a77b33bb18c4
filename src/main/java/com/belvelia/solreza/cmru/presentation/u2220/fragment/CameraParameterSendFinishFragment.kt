/*
 * Shows the screen that follows sending or resetting camera parameters. It switches the title, the
 * detail text and which button is visible on a reset flag from the view model, and navigates to a
 * tips screen when the view model's tips state asks for it. onCreateView first starts a coroutine
 * tied to the view lifecycle that collects both flows only while STARTED. It then inflates the
 * layout and wires four buttons to one click listener type with codes 0 to 3. onResume clears the
 * view model's pending-reset flag and reports an analytics screen chosen by that same reset flag.
 */
package com.belvelia.solreza.cmru.presentation.u2220.fragment

import app.camera.control.AnalyticsTracker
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
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.navigation.BaseSettingFragment
import app.navigation.CameraParameterSendFinishClickListener
import app.navigation.CameraParameterSendToTipsAction
import app.camera.modedial.CameraParameterSendFinishViewModel

public class CameraParameterSendFinishFragment : BaseSettingFragment() {
    /**
     * Scoped to this fragment through viewModels, so the state it holds outlives view recreation.
     */
    private val viewModel: CameraParameterSendFinishViewModel by viewModels<CameraParameterSendFinishViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        // Launched before the layout is inflated, but the body only runs once the view lifecycle
        // reaches STARTED, by which point the inflated view has been returned and the view?
        // lookups below find it.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors are cancelled when the view drops below STARTED and restarted on return,
            // so the current state values are collected again each time.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Tips画面遷移処理
                launch {
                    // tipsの状態を取得
                    viewModel.tipsState.collect {
                        when (it) {
                            is CameraParameterSendFinishViewModel.TipsState.Empty -> {
                                // The state is moved to Loading before navigating, and the Loading
                                // branch does nothing, so once Loading is collected no second
                                // navigation starts.
                                viewModel.mutableTipsState.value = CameraParameterSendFinishViewModel.TipsState.Loading
                                val args = Bundle()
                                // The Empty case navigates by action id with an empty bundle,
                                // carrying no tips item.
                                findNavController().navigate(R.id.action_fragment_camera_parameter_send_finish_to_tips, args)
                            }

                            is CameraParameterSendFinishViewModel.TipsState.Loaded -> {
                                viewModel.mutableTipsState.value = CameraParameterSendFinishViewModel.TipsState.Loading
                                // The Loaded case hands the loaded tips item to the tips screen
                                // through the action object.
                                findNavController().navigate(
                                    CameraParameterSendToTipsAction(it.tipsItem)
                                )
                            }

                            // Waiting state: left empty so that collecting it causes no
                            // navigation.
                            CameraParameterSendFinishViewModel.TipsState.Loading -> {
                            }
                        }
                    }
                }
                // タイトル・ボタンを出し分けで表示
                launch {
                    // Each emission reapplies all four settings. For example, isReset true shows
                    // the reset titles and btnReset and hides layoutCompleteButton, so only one of
                    // the two is ever visible.
                    viewModel.resetState.collect {
                        view?.findViewById<TextView>(R.id.text_title)?.setText(
                            if (it.isReset)
                                R.string.CameraParameterSendFinish_Reset_Title
                            else
                                R.string.CameraParameterSendFinish_Send_Title
                        )
                        view?.findViewById<TextView>(R.id.text_title_detail)?.setText(
                            if (it.isReset)
                                R.string.CameraParameterSendFinish_Reset_Title_Detail
                            else
                                R.string.CameraParameterSendFinish_Send_Title_Detail
                        )
                        view?.findViewById<View>(R.id.layoutCompleteButton)?.visibility =
                            if (it.isReset)
                                View.GONE
                            else
                                View.VISIBLE

                        view?.findViewById<View>(R.id.btnReset)?.visibility =
                            if (it.isReset)
                                View.VISIBLE
                            else
                                View.GONE
                    }
                }
            }
        }
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        val view = inflater.inflate(R.layout.fragment_camera_parameter_send_finish, container, false)

        // All four buttons share one listener type, told apart only by the integer: 0 complete, 1
        // reset, 2 camera parameter setting, 3 tips.
        view.findViewById<Button>(R.id.btnComplete).setOnClickListener(
            CameraParameterSendFinishClickListener(
                this,
                0
            )
        )
        view.findViewById<Button>(R.id.btnReset).setOnClickListener(
            CameraParameterSendFinishClickListener(
                this,
                1
            )
        )
        view.findViewById<Button>(R.id.btnToCameraParameterSetting).setOnClickListener(
            CameraParameterSendFinishClickListener(
                this,
                2
            )
        )
        view.findViewById<Button>(R.id.btnToCameraParameterToTips).setOnClickListener(
            CameraParameterSendFinishClickListener(
                this,
                3
            )
        )

        return view
    }

    /**
     * Runs on every resume, so the pending flag is cleared on each return to this screen. The
     * reset flag is read directly from mutableResetState rather than awaited from the flow,
     * choosing screen 81 when it is true and 79 otherwise.
     */
    override fun onResume()
    {
        super.onResume()

        // 送信(リセット)画面の管理
        viewModel.isResetPending = false
        // 送信完了(リセット完了)画面表示の計測
        if (viewModel.mutableResetState.value.isReset) {
            // アナリティクス：送信リセット完了画面
            AnalyticsTracker.sendScreen(81)
        } else {
            // アナリティクス：送信完了画面
            AnalyticsTracker.sendScreen(79)
        }
    }
}
