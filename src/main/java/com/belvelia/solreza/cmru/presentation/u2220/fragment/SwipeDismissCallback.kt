/*
 * Lets a RecyclerView row be swiped left through ItemTouchHelper, but only rows bound to
 * ItemAdapter.ViewHolder. A finished swipe looks up the row's ActionItem and hands its setting to
 * adapter.onDismiss. During the swipe only the foreground view follows the finger while the
 * background stays put and shows underneath. clearView then resets both views so a recycled holder
 * starts flat. Dragging is disabled.
 */
package com.belvelia.solreza.cmru.presentation.u2220.fragment

import android.graphics.Canvas
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.belvelia.solreza.cmru.R

/**
 * Drag flags are 0 and the swipe flag is LEFT only, so right swipes and reordering never start.
 */
internal class SwipeDismissCallback(private val adapter: ItemAdapter) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    override fun getSwipeDirs(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int =
        if (viewHolder is ItemAdapter.ViewHolder) {
            super.getSwipeDirs(recyclerView, viewHolder)
        } else {
            0
        }

    /**
     * No drag directions are enabled, so this is not expected to run; returning false reports that
     * no move happened.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.adapterPosition
        // The position is read when the swipe ends; if the item there is not an ActionItem, this
        // returns without calling onDismiss.
        val myShootSetting = (adapter.getItem(position) as? ItemAdapter.ActionItem ?: return).setting
        adapter.onDismiss(myShootSetting)
    }

    override fun clearView(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ) {
        if (viewHolder !is ItemAdapter.ViewHolder) return

        // Restore the elevation saved while the item was being swiped
        val foreground = viewHolder.foreground
        (foreground.getTag(R.id.tag_swipe_setting) as? Float)?.let { ViewCompat.setElevation(foreground, it) }
        // Clearing the tag stops a later clearView from applying the same elevation again.
        foreground.setTag(R.id.tag_swipe_setting, null)
        // The translation is zeroed so a recycled holder does not show up still offset.
        foreground.translationX = 0f
        foreground.translationY = 0f

        val background = viewHolder.background
        (background.getTag(R.id.tag_swipe_setting) as? Float)?.let { ViewCompat.setElevation(background, it) }
        background.setTag(R.id.tag_swipe_setting, null)
        background.translationX = 0f
        background.translationY = 0f
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (viewHolder !is ItemAdapter.ViewHolder) return

        // The background is drawn with zero offset so it stays fixed, and only the foreground gets
        // dX and dY. Because super is not called, the itemView itself is never translated.
        ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(
            c,
            recyclerView,
            viewHolder.background,
            0f,
            0f,
            actionState,
            isCurrentlyActive)
        ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(
            c,
            recyclerView,
            viewHolder.foreground,
            dX,
            dY,
            actionState,
            isCurrentlyActive)
    }
}
