/*
 * Shows a two-page walkthrough in a ViewPager2 whose pages come from
 * WalkthroughContentFragment.newInstance(position). A WalkthroughPageListener switches the toolbar
 * icon, button label and image as pages scroll. Main button clicks go to PageNextListener. Leaving
 * for home happens only when the view model emits NAVIGATE. Back steps one page back, or leaves
 * from the first page.
 */
package com.belvelia.solreza.cmru.presentation.u2220.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.navigation.BaseSettingFragment
import com.belvelia.solreza.cmru.R
import kotlinx.coroutines.launch
import listener.PageNextListener
import viewmodel.WalkthroughViewModel
import viewmodel.WalkthroughViewModel.WalkthroughEvent

class WalkthroughFragment : BaseSettingFragment() {

    private val viewModel: WalkthroughViewModel by viewModels()

    /**
     * It is an inner class so getItemCount can read the outer pageCount. Passing the fragment ties
     * the page fragments to its child FragmentManager and lifecycle.
     */
    private inner class WalkthroughPagerAdapter(fa: WalkthroughFragment) :
        FragmentStateAdapter(fa) {
        override fun getItemCount(): Int = pageCount

        override fun createFragment(position: Int): Fragment {
            return WalkthroughContentFragment.newInstance(position)
        }
    }

    /**
     * Positions 0 and 1 are exactly the two cases WalkthroughPageListener handles.
     * PageNextListener below is given the same count as a literal 2.
     */
    private val pageCount = 2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Collecting in the view lifecycle scope cancels it when the view is destroyed.
        // whenStarted suspends the block while below STARTED, so navigate is not called while the
        // fragment is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            whenStarted {
                viewModel.events.collect {
                    when (it) {
                        WalkthroughEvent.NAVIGATE ->
                            findNavController().navigate(R.id.action_walk_through_home, null)
                    }
                }
            }
        }
        val view: View = inflater.inflate(R.layout.fragment_walkthrough, container, false)

        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        // The view is looked up as nullable and passed on as is; the listener skips it through
        // safe calls.
        val imageView = view.findViewById<ImageView?>(R.id.imageView)
        val mainButton = view.findViewById<Button>(R.id.mainButton)
        val viewPager = view.findViewById<ViewPager2>(R.id.viewPager)
        viewPager.adapter = WalkthroughPagerAdapter(this)
        viewPager.registerOnPageChangeCallback(WalkthroughPageListener(toolbar, mainButton, imageView))

        mainButton.setOnClickListener(PageNextListener(mainButton, this, viewPager, 2))

        return view
    }

    /**
     * Example: on page 1, back sets the pager to page 0; on page 0 it pops the back stack. With no
     * view, viewPager is null and the comparison is false, so the else branch runs on null and
     * does nothing.
     */
    override fun onBackPressed() {
        val viewPager = view?.findViewById<ViewPager2?>(R.id.viewPager)
        if (viewPager?.currentItem == 0) {
            findNavController().popBackStack()
        } else {
            view?.findViewById<ViewPager2?>(R.id.viewPager)?.run {
                setCurrentItem(currentItem - 1)
            }
        }
    }
}
