// Stand-in for com.azoft.carousellayoutmanager (Azoft CarouselLayoutManager): click handling of carousel items.
package com.azoft.carousellayoutmanager

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Makes carousel items clickable: a click on the centre item goes to the listener, a click on
 * any other item scrolls that item to the centre.
 */
class DefaultChildSelectionListener private constructor(
    private val onCenterItemClickListener: OnCenterItemClickListener,
    private val recyclerView: RecyclerView,
    private val carouselLayoutManager: CarouselLayoutManager
) : RecyclerView.OnChildAttachStateChangeListener {

    interface OnCenterItemClickListener {
        fun onCenterItemClicked(recyclerView: RecyclerView, carouselLayoutManager: CarouselLayoutManager, v: View)
    }

    private val onClickListener = View.OnClickListener { view ->
        val position = recyclerView.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return@OnClickListener
        if (position == carouselLayoutManager.getCenterItemPosition()) {
            onCenterItemClickListener.onCenterItemClicked(recyclerView, carouselLayoutManager, view)
        } else {
            recyclerView.smoothScrollToPosition(position)
        }
    }

    override fun onChildViewAttachedToWindow(view: View) {
        view.setOnClickListener(onClickListener)
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        view.setOnClickListener(null)
    }

    companion object {

        @JvmStatic
        fun initCenterItemListener(
            onCenterItemClickListener: OnCenterItemClickListener,
            recyclerView: RecyclerView,
            carouselLayoutManager: CarouselLayoutManager
        ): DefaultChildSelectionListener =
            DefaultChildSelectionListener(onCenterItemClickListener, recyclerView, carouselLayoutManager)
                .also { recyclerView.addOnChildAttachStateChangeListener(it) }
    }
}
