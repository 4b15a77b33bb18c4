/*
 * Shows the home list of saved shoot settings and turns the view model's events into navigation or
 * an alert dialog. Adapter callbacks for tap, swipe and reset write into the view model, and taps
 * and reset first take a click lock that onResume releases. Two coroutines, run while the view is
 * started, collect the event flow and the UI state flow. The list is bound to the same adapter
 * those callbacks belong to, and the header buttons hand their clicks to HomeClickListener with a
 * per-button number.
 */
package com.belvelia.solreza.cmru.presentation.u2220.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.DispatchingCallback
import app.camera.control.AnalyticsTracker
import app.camera.modedial.HomeViewModel
import app.camera.modedial.HomeViewModel.Event
import app.dialog.DialogResultType
import app.navigation.BaseSettingFragment
import app.navigation.HomeClickListener
import com.belvelia.solreza.cmru.R
import kotlinx.coroutines.launch

class HomeFragment : BaseSettingFragment() {
    /**
     * Obtained with viewModels, so the instance is scoped to this fragment and keeps the click
     * lock, the selected setting and the event across view re-creation.
     */
    private val viewModel by viewModels<HomeViewModel>()

    /**
     * Implemented by the hosting context, and reached only from onClose through a safe cast, so a
     * host that does not implement it gets no callback.
     */
    interface Listener {
        fun onHomeDetached()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The adapter is built before the layout is inflated so that the state collector below can
        // capture it and feed it new lists.
        val adapter = HomeItemAdapter(// タップ通知受信
            { shootSetting ->
                if (!viewModel.isClickLocked) {
                    // 連打禁止
                    viewModel.isClickLocked = true

                    // 設定詳細選択を通知
                    viewModel.selectedSetting = HomeViewModel.SettingSelected(shootSetting.id)
                    // For example, tapping the item with id 7 stores SettingSelected(7) and emits
                    // MY_SHOOT_SETTING_DETAIL, and the event collector then navigates with
                    // myShootSettingId = 7.
                    viewModel.eventState.value = Event.MY_SHOOT_SETTING_DETAIL
                }
            },
            // スワイプ通知受信
            { shootSetting ->
                viewModel.onItemSwiped(shootSetting)
            },
            // リセット要求通知受信
            {
                // Reset shares the click lock with item taps, so once either has fired, the other
                // is ignored until onResume clears the lock.
                if (!viewModel.isClickLocked) {
                    // 連打禁止
                    viewModel.isClickLocked = true

                    viewModel.eventState.value = Event.SHOOT_SETTING_RESET
                }
            })

        // 処理イベント
        viewLifecycleOwner.lifecycleScope.launch {
            // The block runs only while the view lifecycle is at least started and is suspended
            // below that, so navigation is not attempted while the fragment is stopped.
            whenStarted {
                // Each collect suspends for as long as its flow runs, so the two collectors are
                // started as separate child coroutines and run side by side instead of one after
                // the other.
                launch {
                    // イベント契機で画面遷移
                    viewModel.event.collect {
                        when (it) {
                            Event.SHOOT_SETTING_ADD -> {
                                // Every handled branch calls onEventHandled before it navigates or
                                // shows the dialog, so the view model is told the event was
                                // consumed.
                                viewModel.onEventHandled()
                                // 画面遷移
                                val bundle = Bundle()
                                findNavController().navigate(
                                    R.id.nav_fragment_shoot_setting_edit,
                                    bundle
                                )
                            }
                            Event.MY_SHOOT_SETTING_DETAIL -> {
                                viewModel.onEventHandled()
                                // 画面遷移
                                (viewModel.selectedSetting as? HomeViewModel.SettingSelected)?.let {
                                    val bundle = bundleOf(
                                        "myShootSettingId" to it.id
                                    )
                                    findNavController().navigate(
                                        R.id.nav_fragment_shoot_setting_detail,
                                        bundle
                                    )
                                }
                            }
                            Event.SHOOT_SETTING_COUNT_EXCEEDED_ALERT -> {
                                viewModel.onEventHandled()
                                // 上限超過アラート表示
                                val bundle = bundleOf(
                                    "title" to resources.getString(R.string.MID_SAVED_NUM_LIMIT),
                                    "message" to resources.getString(R.string.MID_REQUEST_DELETE_SETS),
                                    "request_key" to "shoot_setting_count_exceed_alert_result"
                                )
                                // The request_key in the arguments matches the key of the result
                                // listener registered on childFragmentManager, which is also the
                                // manager the dialog is shown in, so the dialog's result reaches
                                // DispatchingCallback.
                                DialogResultType().apply {
                                    arguments = bundle
                                }.show(childFragmentManager, "CountExceedDialog")
                            }
                            Event.SHOOT_SETTING_RESET -> {
                                viewModel.onEventHandled()
                                // 画面遷移
                                val bundle = Bundle()
                                findNavController().navigate(
                                    R.id.nav_fragment_shoot_setting_reset,
                                    bundle
                                )
                            }
                            Event.UNDER_LICENSE_AGREEMENT -> {
                                viewModel.onEventHandled()
                                // 画面遷移
                                val bundle = Bundle()
                                findNavController().navigate(
                                    R.id.nav_fragment_bridge_under_agreements,
                                    bundle
                                )
                            }
                            else -> {
                            }
                        }
                    }
                }

                launch {
                    // 画面状態監視
                    viewModel.uiState.collect { state ->
                        // プログレス
                        view?.findViewById<FrameLayout>(R.id.progressWheel)?.run {
                            // The view is looked up on every emission, and the safe call skips the
                            // update when the fragment has no view.
                            visibility = if (state.isProgressVisible) View.VISIBLE else View.GONE
                        }
                        // ダウンロードボタン
                        view?.findViewById<TextView>(R.id.shootSettingDownload)?.run {
                            // The download button follows isProgressVisible, the same flag as the
                            // progress wheel, so it is hidden while the wheel is shown.
                            visibility = if (state.isProgressVisible) View.GONE else View.VISIBLE
                        }
                        // リスト
                        adapter.submitList(state.items)
                        // エンプティビュー
                        view?.findViewById<View>(R.id.emptyView)?.run {
                            // The empty view and the list always get opposite visibility from the
                            // same isEmpty flag, so exactly one of them is shown.
                            visibility = if (state.isEmpty) View.VISIBLE else View.GONE
                        }
                        // リスト表示
                        view?.findViewById<View>(R.id.homeConnectList)?.run {
                            visibility = if (state.isEmpty) View.GONE else View.VISIBLE
                        }
                        // リセットボタン
                        view?.findViewById<ImageView>(R.id.reset)?.run {
                            // With an empty list the reset button is disabled, so the reset event
                            // can only be raised while there are items.
                            isEnabled = !state.isEmpty
                        }
                    }
                }
            }
        }

        // 上限超過アラートダイアログアクション結果
        childFragmentManager.setFragmentResultListener(
            "shoot_setting_count_exceed_alert_result",
            viewLifecycleOwner,
            DispatchingCallback(
                this,
                15
            ))

        // The view is returned to the framework only at the end of this method, so the collectors
        // above reach these views through the fragment's view once the lifecycle is started.
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        view.findViewById<ImageView>(R.id.close).setOnClickListener(
            HomeClickListener(
                this,
                0
            )
        )
        view.findViewById<View>(R.id.shootSettingAdd).setOnClickListener(
            HomeClickListener(
                this,
                1
            )
        )

        view.findViewById<RecyclerView>(R.id.homeConnectList)
            .apply {
                layoutManager = LinearLayoutManager(context)
                this.adapter = adapter
                // Swipe gestures on the list go through the adapter's touchCallback, which leads
                // to the swipe lambda and onItemSwiped, and that path does not check the click
                // lock.
                ItemTouchHelper(adapter.touchCallback).attachToRecyclerView(this)
            }
        view.findViewById<TextView>(R.id.shootSettingDownload)
            .setOnClickListener(
                HomeClickListener(
                    this,
                    2
                )
            )
        view.findViewById<View>(R.id.progressWheel)
            .setOnClickListener(
                HomeClickListener(
                    this,
                    3
                )
            )
        view.findViewById<ImageView>(R.id.reset)
            .setOnClickListener(
                HomeClickListener(
                    this,
                    4
                )
            )
        view.findViewById<ImageView>(R.id.openLogList)
            .setOnClickListener(
                HomeClickListener(
                    this,
                    5
                )
            )
        return view
    }

    /**
     * Clearing the click lock here is the only place it is released, so one tap or reset is
     * accepted per resume.
     */
    override fun onResume() {
        // レジューム処理
        super.onResume()

        // 連打禁止解除
        viewModel.isClickLocked = false

        // 再開
        viewModel.resume()

        // アナリティクス
        if (viewModel.mutableUiState.value.isEmpty) {
            // The screen number sent is picked from whether the current UI state is empty, as read
            // right after resume() is called.
            AnalyticsTracker.sendScreen(65)
        } else {
            AnalyticsTracker.sendScreen(82)
        }
    }

    /**
     * Uses the fragment's context as the Listener, so the host is notified only when it implements
     * the interface.
     */
    override fun onClose() {
        (context as? Listener)?.onHomeDetached()
    }
}
