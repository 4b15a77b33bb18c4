/*
 * Shows a list of tip buttons in a RecyclerView and turns a tip selection into an analytics event
 * plus navigation to the tip content screen. The list comes from the view model's items stream,
 * which is copied into TipsAdapter, and each row shows its TipsItem title on a button. A selection
 * arrives as ITEM_SELECTED on the view model's events stream. The fragment resets that event to
 * NONE, reads viewModel.selected, logs the matching TrackedButton with the current shooting mode
 * and scene, and navigates. onPause marks the view model inactive, and onClose notifies a hosting
 * context that implements DetachListener.
 */
package com.belvelia.solreza.cmru.presentation.u2220.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.camera.control.AnalyticsTracker
import app.camera.control.AnalyticsTracker.TrackedButton
import app.camera.control.AppGlobals
import app.camera.modedial.TipsViewModel
import app.navigation.BaseSettingFragment
import app.navigation.TipsListToTipsContentAction
import com.belvelia.solreza.cmru.R
import com.belvelia.solreza.cmru.presentation.u2220.data.entities.TipsEntities.TipsItem
import kotlinx.coroutines.launch

class TipsListFragment : BaseSettingFragment() {

    /**
     * Holds no state besides items and listener, which are both assigned from outside.
     */
    class TipsAdapter : RecyclerView.Adapter<TipsAdapter.ButtonViewHolder>() {

        /**
         * getItemCount and onBindViewHolder both read this list directly, so each position must
         * stay valid until the adapter is notified of a change.
         */
        var items: List<TipsItem> = emptyList()

        /**
         * While this is null, taps on rows do nothing because of the safe call in the click
         * handler.
         */
        var listener: OnItemClickListener? = null

        class ButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val button: Button = itemView.findViewById(R.id.btn)
        }

        /**
         * attachToRoot is false because the RecyclerView attaches the row itself, but the parent
         * is still passed so the layout params of list_item_button take effect.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonViewHolder {
            return ButtonViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                            R.layout.list_item_button, parent, false
                    )
            )
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: ButtonViewHolder, position: Int) {
            val item = items[position]

            holder.button.setText(item.titleResId)

            // The listener is read when the tap happens, not at bind time, so replacing it later
            // also affects rows that are already bound.
            holder.button.setOnClickListener {
                listener?.onItemClick(it, item)
            }
        }
    }

    interface OnItemClickListener {

        fun onItemClick(view: View, tipsItem: TipsItem)
    }

    /**
     * Implemented by the hosting context, not by this fragment; onClose is the only caller shown.
     */
    interface DetachListener {

        fun onDetached()
    }
    /**
     * The listener installed here has an empty body, so row taps trigger nothing in this fragment;
     * navigation only happens through the view model's ITEM_SELECTED event.
     */
    private val adapter = TipsAdapter().apply {
        items = emptyList()
        listener = object : OnItemClickListener {
            override fun onItemClick(view: View, tipsItem: TipsItem) {

            }
        }
    }
    /**
     * Scoped to this fragment, so the items, events and selected state last as long as the
     * fragment does.
     */
    private val viewModel: TipsViewModel by viewModels()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors run only while the lifecycle is at least STARTED. They are cancelled
            // when it drops below STARTED and restarted when it returns.
            repeatOnLifecycle(Lifecycle.State.STARTED) {

                launch {
                    viewModel.items.collect {
                        // Assigning items does not notify the adapter by itself, so the change is
                        // reported explicitly to make the RecyclerView show the new list.
                        adapter.items = it.items
                        adapter.notifyDataSetChanged()
                    }
                }

                launch {
                    viewModel.events.collect {event ->
                        when (event) {
                            TipsViewModel.Event.ITEM_SELECTED -> {
                                // Consume the event before handling the selection
                                viewModel.mutableEvents.value = TipsViewModel.Event.NONE
                                // If nothing is selected, the event is still consumed but no
                                // logging or navigation happens.
                                val selected = viewModel.selected
                                selected?.also {
                                    val shootingMode = AppGlobals.instance.cameraState().shootingMode()
                                    val scene = AppGlobals.instance.cameraState().scene()

                                    // Because this when is used as an expression and has no else,
                                    // every TipsItem constant must have a branch; adding a
                                    // constant without one stops the code from compiling.
                                    val trackedButton = when (selected.item) {
                                        TipsItem.SEND_SETTINGS -> TrackedButton.SEND_SETTINGS_BTN
                                        TipsItem.RECORD -> TrackedButton.RECORD_BTN
                                        TipsItem.PORTRAIT -> TrackedButton.PORTRAIT_BTN
                                        TipsItem.SELFIE -> TrackedButton.SELFY_BTN
                                        TipsItem.RELATIVES -> TrackedButton.RELATIVES_BTN
                                        TipsItem.PERSON_NIGHT -> TrackedButton.PERSON_NIGHT_BTN
                                        TipsItem.SPORTS_OUTDOOR -> TrackedButton.SPORTS_OUTDOOR_BTN
                                        TipsItem.SPORTS_INDOOR -> TrackedButton.SPORTS_INDOOR_BTN
                                        TipsItem.NATURE -> TrackedButton.NATURE_BTN
                                        TipsItem.STREET -> TrackedButton.STREET_BTN
                                        TipsItem.RIVER -> TrackedButton.RIVER_BTN
                                        TipsItem.MAGIC_HOUR -> TrackedButton.MAGIC_HOUR_BTN
                                        TipsItem.NIGHT -> TrackedButton.NIGHT_BTN
                                        TipsItem.STARS -> TrackedButton.STARS_BTN
                                        TipsItem.AMUSEMENT_PARK_NIGHT -> TrackedButton.AMUSEMENT_PARK_NIGHT_BTN
                                        TipsItem.FLOWERS -> TrackedButton.FLOWERS_BTN
                                        TipsItem.TREE_VIEWING -> TrackedButton.TREE_VIEWING_BTN
                                        TipsItem.FOODS_RESTAURANT -> TrackedButton.FOODS_RESTAURANT_BTN
                                        TipsItem.MEAL_SCENE -> TrackedButton.MEAL_SCENE_BTN
                                        TipsItem.PET_OUTDOOR -> TrackedButton.PET_OUTDOOR_BTN
                                        TipsItem.PET_INDOOR -> TrackedButton.PET_INDOOR_BTN
                                        TipsItem.AUCTION -> TrackedButton.AUCTION_BTN
                                        TipsItem.SMALL_OBJECTS -> TrackedButton.SMALL_OBJECTS_BTN
                                    }
                                    // Logged before navigating, using the camera state read at the
                                    // moment of selection.
                                    AnalyticsTracker.logButtonEvent(
                                        shootingMode,
                                        scene,
                                        trackedButton,
                                        29
                                    )

                                    findNavController().navigate(
                                        TipsListToTipsContentAction(it.item)
                                    )
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }
        }

        val rootView = inflater.inflate(R.layout.fragment_tips, container, false)
        // Inside with, a bare adapter would mean the RecyclerView's own property, so the
        // fragment's adapter is named through this@TipsListFragment.
        with(rootView.findViewById<RecyclerView>(R.id.recycler_view)) {
            layoutManager = LinearLayoutManager(rootView.context)
            adapter = this@TipsListFragment.adapter
        }
        return rootView
    }

    override fun onPause() {
        super.onPause()
        // Cleared on every pause, so the view model sees the screen as inactive until something
        // outside this file sets the flag again.
        viewModel.isActive = false
        AnalyticsTracker.sendScreen(54)
    }

    /**
     * If the context does not implement DetachListener, closing notifies no one.
     */
    override fun onClose() {
        (context as? DetachListener)?.onDetached()
    }

    fun getViewModel(): TipsViewModel {
        return viewModel
    }
}
