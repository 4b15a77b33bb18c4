/*
 * Lists the motifs of the current motif category held in the view model's repository, and handles
 * a tap on one of them. A tap writes the motif into the setting being edited, reports the tap to
 * AnalyticsTracker, and sets a navigation event on the view model. A coroutine started in
 * onCreateView collects those events while the view is started, consumes each one and navigates to
 * the destination matching its ordinal. The flag viewModel.isItemSelected is shared between the
 * tap handler and onResume, and repository.editingSetting must be set before any tap.
 */
package com.belvelia.solreza.cmru.presentation.u2220.fragment

import app.camera.control.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.navigation.BaseSettingFragment
import kotlinx.coroutines.launch
import model.Motif
import model.MotifFeature
import model.MotifResult
import store.CameraRegistry
import camera.shootsetting.CurrentSession
import viewmodel.MotifPick02ViewModel

class MotifPick02Fragment : BaseSettingFragment() {

    /**
     * Sets the drawable resource id field that this class inherits from BaseSettingFragment; it is
     * assigned at construction, before any lifecycle callback runs.
     */
    init {
        drawableResId = 2131165538
    }

    /**
     * Created by viewModels(), so it is scoped to this fragment and survives configuration
     * changes; it supplies the repository, the navigation events and the selection flag.
     */
    val viewModel: MotifPick02ViewModel by viewModels()

    /**
     * Binds a fixed list of Motif values to rows and hands the tapped motif to onItemClick; the
     * item count is the list size.
     */
    class MotifItemAdapter(
        val items: List<Motif>,
        val onItemClick: (Motif) -> Unit
    ) : RecyclerView.Adapter<MotifItemAdapter.ItemViewHolder>() {

        // Looks up the three child views once, when the holder is created, so that binding does
        // not search the row again.
        class ItemViewHolder(view: View, val itemClick: (Motif) -> Unit) : RecyclerView.ViewHolder(view) {
            val titleTextView: TextView = view.findViewById(2131231587)
            val descriptionTextView: TextView = view.findViewById(2131231586)
            val imageView: ImageView = view.findViewById(2131231585)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val motif = items[position]
            holder.titleTextView.setText(motif.titleResId)
            holder.descriptionTextView.setText(motif.descriptionResId)
            holder.imageView.setImageResource(motif.imageResId)
            // The listener is replaced on every bind, so a recycled row reports the motif it now
            // shows rather than an earlier one.
            holder.itemView.setOnClickListener { holder.itemClick(motif) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            // Inflates with attachToRoot false because RecyclerView attaches the row itself.
            val view = LayoutInflater.from(parent.context).inflate(2131427493, parent, false)
            return ItemViewHolder(view, onItemClick)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Tied to the view lifecycle, and whenStarted suspends the block while the view is below
        // STARTED, so navigation is never attempted while the screen is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            whenStarted {
                // An event whose ordinal is outside 0 to 3 matches no branch, so it is neither
                // consumed nor acted on.
                viewModel.navigationEvent.collect { event ->
                    // Each event leads to its own navigation action
                    when (event.ordinal) {
                        0 -> {
                            viewModel.consumeNavigationEvent()
                            findNavController().navigate(2131230800, Bundle())
                        }
                        1 -> {
                            viewModel.consumeNavigationEvent()
                            findNavController().navigate(2131230799, Bundle())
                        }
                        2 -> {
                            viewModel.consumeNavigationEvent()
                            findNavController().navigate(2131230802, Bundle())
                        }
                        3 -> {
                            viewModel.consumeNavigationEvent()
                            findNavController().navigate(2131230801, Bundle())
                        }
                    }
                }
            }
        }
        return inflater.inflate(2131427452, container, false)
    }

    override fun onResume() {
        super.onResume()
        val viewModel = viewModel
        // Reopens the tap gate each time the screen comes back to the foreground, for example
        // after returning from a tuning screen.
        viewModel.isItemSelected = false
        AnalyticsTracker.sendScreen(viewModel.screenId())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val textView = view.findViewById<TextView>(2131231588)
        // Falls back to a fixed string resource when the repository has no motif result.
        textView.setText(viewModel.repository.motifResult?.titleResId ?: 2131821472)
        val recyclerView: RecyclerView? = view.findViewById(2131231589)
        if (recyclerView != null) {
            // The list size stays the same while the screen is shown, so the RecyclerView can skip
            // re-measuring itself when its items change.
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(view.context)
            // Looks up the motifs for the current category. If there is no entry, including when
            // the key is null, the adapter is set to null and the list stays empty.
            val list: List<Motif>? = CameraRegistry.motifs[viewModel.repository.motifResult]
            recyclerView.adapter = list?.let {
                MotifItemAdapter(it) { item ->
                    val viewModel = viewModel
                    // Only the first selection is handled until the screen is resumed again
                    if (!viewModel.isItemSelected) {
                        val repository = viewModel.repository
                        // A tap with no setting under edit fails here, before any state has
                        // changed.
                        val setting = repository.editingSetting
                            ?: throw IllegalStateException("\u7de8\u96c6\u5bfe\u8c61\u306eMy\u64ae\u5f71\u8a2d\u5b9a\u304c\u8a2d\u5b9a\u3055\u308c\u3066\u3044\u307e\u305b\u3093")
                        // Stores the chosen motif and resets bokeh and blur to level 1, so tuning
                        // always starts from 1 whatever the previous motif used.
                        repository.editingSetting = setting.copy(motif = item, bokehLevel = 1, blurLevel = 1)
                        val screenId = viewModel.screenId()
                        // Maps the category to the number sent with the analytics event; for
                        // example, Night gives 19. A null category throws.
                        val categoryId = when (repository.motifResult) {
                            null -> throw NoWhenBranchMatchedException()
                            MotifResult.People -> 16
                            MotifResult.Sports -> 17
                            MotifResult.Landscape -> 18
                            MotifResult.Night -> 19
                            MotifResult.Flower -> 20
                            MotifResult.Pet -> 21
                            MotifResult.FoodAndObject -> 22
                        }
                        // Reads back the motif that was just stored, so the button always
                        // corresponds to the tapped item; for example, a tap on Stars gives
                        // STARS_BTN.
                        val button = when (repository.editingSetting?.motif) {
                            null -> throw NoWhenBranchMatchedException()
                            Motif.Records -> AnalyticsTracker.Button.RECORDS_BTN
                            Motif.Portrait -> AnalyticsTracker.Button.PORTRAIT_BTN
                            Motif.Selfy -> AnalyticsTracker.Button.SELFY_BTN
                            Motif.Relatives -> AnalyticsTracker.Button.RELATIVES_BTN
                            Motif.PersonNight -> AnalyticsTracker.Button.PERSONNIGHT_BTN
                            Motif.SportsOutdoor -> AnalyticsTracker.Button.SPORTSOUTDOOR_BTN
                            Motif.SportsIndoor -> AnalyticsTracker.Button.SPORTSINDOOR_BTN
                            Motif.Nature -> AnalyticsTracker.Button.NATURE_BTN
                            Motif.Street -> AnalyticsTracker.Button.STREET_BTN
                            Motif.River -> AnalyticsTracker.Button.RIVER_BTN
                            Motif.MagicHour -> AnalyticsTracker.Button.MAGICHOUR_BTN
                            Motif.Night -> AnalyticsTracker.Button.NIGHT_BTN
                            Motif.Stars -> AnalyticsTracker.Button.STARS_BTN
                            Motif.AmusementParkNight -> AnalyticsTracker.Button.AMUSEMENTPARKNIGHT_BTN
                            Motif.Flowers -> AnalyticsTracker.Button.FLOWERS_BTN
                            Motif.TreeViewing -> AnalyticsTracker.Button.TREEVIEWING_BTN
                            Motif.PetOutdoor -> AnalyticsTracker.Button.PETOUTDOOR_BTN
                            Motif.PetIndoor -> AnalyticsTracker.Button.PETINDOOR_BTN
                            Motif.FoodsRestaurant -> AnalyticsTracker.Button.FOODSRESTAURANT_BTN
                            Motif.MealScene -> AnalyticsTracker.Button.MEALSCENE_BTN
                            Motif.Auction -> AnalyticsTracker.Button.AUCTION_BTN
                            Motif.SmallObjects -> AnalyticsTracker.Button.SMALLOBJECTS_BTN
                        }
                        // The analytics event is sent before the navigation event is set, so it
                        // goes out even if navigation does not follow.
                        AnalyticsTracker.sendButtonEvent(screenId, categoryId, button)
                        val features = item.features
                        // Bokeh is checked first, so a motif with both Bokeh and Blur goes to
                        // bokeh tuning.
                        if (features.contains(MotifFeature.Bokeh)) {
                            viewModel.mutableNavigationEvent.value = MotifPick02ViewModel.NavigationEvent.BOKEH_TUNING
                        } else if (features.contains(MotifFeature.Blur)) {
                            viewModel.mutableNavigationEvent.value = MotifPick02ViewModel.NavigationEvent.BLUR_TUNING
                        } else {
                            // With neither feature, the edit mode picks the confirmation screen.
                            // Any other mode sets no event, but the flag below still blocks
                            // further taps until the next resume.
                            when (repository.editMode) {
                                CurrentSession.EditMode.SELECT ->
                                    viewModel.mutableNavigationEvent.value =
                                        MotifPick02ViewModel.NavigationEvent.MY_SHOOT_SETTING_SELECT_CONFIRM
                                CurrentSession.EditMode.EDIT ->
                                    viewModel.mutableNavigationEvent.value =
                                        MotifPick02ViewModel.NavigationEvent.MY_SHOOT_SETTING_EDIT_CONFIRM
                                else -> {}
                            }
                        }
                        // Set only after a tap has been handled, so repeated taps before
                        // navigation happens do not write the setting or send analytics again.
                        viewModel.isItemSelected = true
                    }
                }
            }
        }
    }
}
