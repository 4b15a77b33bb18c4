/*
 * Shows every MotifResult value as a list and turns a tap into navigation to the settings screen.
 * A tap stores the chosen value in the view model's session, logs an analytics button event, sets
 * the view model's state to MOTIF_PICK_02 and sets pending. A collector started in onCreateView
 * sees that state, resets it to NONE and navigates. The pending flag blocks further taps until
 * onResume clears it.
 */
package com.belvelia.solreza.cmru.presentation.u2220.fragment

import app.camera.control.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import viewmodel.DeferredIntUpdate
import app.navigation.BaseSettingFragment
import com.belvelia.solreza.cmru.R
import kotlinx.coroutines.launch
import model.MotifResult
import androidx.navigation.fragment.findNavController

/**
 * シーン選択（カテゴリー選択）画面
 * MOTIFPICK01
 */
class MotifPick01Fragment : BaseSettingFragment() {
    /**
     * Scoped to this fragment, so state, pending and session outlive a recreated view.
     */
    private val viewModel: DeferredIntUpdate by viewModels()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The collector is tied to the view lifecycle, and whenStarted suspends it while the view
        // is not started, so navigation runs only on a started screen.
        viewLifecycleOwner.lifecycleScope.launch {
            whenStarted {
                viewModel.state.collect {
                    when (it) {
                        DeferredIntUpdate.Transition.MOTIF_PICK_02 -> {
                            // State is reset before navigating so that collecting again after
                            // returning here does not repeat the navigation.
                            viewModel.mutableState.value = DeferredIntUpdate.Transition.NONE
                            findNavController().navigate(R.id.action_motifPick01Fragment_to_settingFragment,
                                Bundle()
                            )
                        }
                        else -> {}
                    }
                }
            }
        }
        return inflater.inflate(R.layout.fragment_motifpick_01, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Re-enables taps whenever the screen is shown again, for example after navigating back
        // from settings.
        viewModel.pending = false
        AnalyticsTracker.sendScreen(66)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recycler_view)?.let {
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(activity)
            with(viewModel) {
                // Items follow MotifResult declaration order; the lambda receives the tapped
                // value.
                it.adapter = ItemAdapter(MotifResult.values().toList()) {
                    // Ignore further taps until the screen is resumed again
                    if (!viewModel.pending) {
                        viewModel.session.motifResult = it
                        // This when is an expression over the enum, so it must cover all seven
                        // values; adding a MotifResult value will not compile until it is mapped
                        // here.
                        AnalyticsTracker.logButtonEvent(66, 15, when (it) {
                            MotifResult.PERSON -> AnalyticsTracker.TrackedButton.PERSON_BTN
                            MotifResult.LANDSCAPE -> AnalyticsTracker.TrackedButton.LANDSCAPE_BTN
                            MotifResult.NIGHTVIEWING -> AnalyticsTracker.TrackedButton.NIGHTVIEWING_BTN
                            MotifResult.FLOWERS -> AnalyticsTracker.TrackedButton.FLOWERS_BTN
                            MotifResult.COOKING -> AnalyticsTracker.TrackedButton.COOKING_BTN
                            MotifResult.PET -> AnalyticsTracker.TrackedButton.PET_BTN
                            MotifResult.STILLLIFE -> AnalyticsTracker.TrackedButton.STILLLIFE_BTN
                        }, 29)
                        viewModel.mutableState.value = DeferredIntUpdate.Transition.MOTIF_PICK_02
                        // Set within the same tap handler, so a second tap before the navigation
                        // happens is ignored.
                        viewModel.pending = true
                    }
                }
            }
        }
    }

    class ItemAdapter(private val items: List<MotifResult>, private val clickListener: (MotifResult) -> Unit) :
        RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {
        class ItemViewHolder(view: View, val clickListener: (MotifResult) -> Unit) :
            RecyclerView.ViewHolder(view) {
            val titleView: TextView = view.findViewById(R.id.title)
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = items[position]
            holder.titleView.text = item.label
            // The listener is set on every bind because holders are reused for different
            // positions.
            holder.itemView.setOnClickListener { holder.clickListener(item) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_list_view, parent, false)
            // All holders share the adapter's one click listener.
            return ItemViewHolder(view, clickListener)
        }
    }
}
