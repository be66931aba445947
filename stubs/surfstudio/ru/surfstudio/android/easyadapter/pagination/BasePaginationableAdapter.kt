// Stand-in for ru.surfstudio.android.easyadapter (Surf EasyAdapter): adapter that asks for the next page when its end is shown.
package ru.surfstudio.android.easyadapter.pagination

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import ru.surfstudio.android.easyadapter.EasyAdapter
import ru.surfstudio.android.easyadapter.ItemList
import ru.surfstudio.android.easyadapter.controller.BindableItemController
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder

/**
 * [EasyAdapter] that appends a footer row drawn by the footer controller and calls
 * [onShowMoreListener] once the footer comes into view while the state is
 * [PaginationState.READY]. The listener is called once per [setItems].
 */
abstract class BasePaginationableAdapter(
    footerItemController: BasePaginationableAdapter.PaginationFooterItemController<*>,
    private val onShowMoreListener: BasePaginationableAdapter.OnShowMoreListener
) : EasyAdapter() {

    @Suppress("UNCHECKED_CAST")
    private val footerController =
        footerItemController as PaginationFooterItemController<PaginationFooterHolder>

    private var state: PaginationState = PaginationState.COMPLETE
    private var showMoreRequested = false

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            requestNextPageIfNeeded(recyclerView)
        }
    }

    init {
        footerController.listener = OnShowMoreListener {
            // A retry from the footer asks for the page again.
            showMoreRequested = true
            onShowMoreListener.onShowMore()
        }
    }

    /**
     * Shows [itemList] followed by the footer in [state].
     */
    open fun setItems(itemList: ItemList, state: PaginationState) {
        this.state = state
        footerController.state = state
        showMoreRequested = false
        val itemsWithFooter = ItemList(itemList)
        itemsWithFooter.add(state, footerController)
        super.setItems(itemsWithFooter, true)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(scrollListener)
        super.onDetachedFromRecyclerView(recyclerView)
    }

    private fun requestNextPageIfNeeded(recyclerView: RecyclerView) {
        if (state != PaginationState.READY || showMoreRequested || itemCount == 0) return
        val lastVisible = when (val layoutManager = recyclerView.layoutManager) {
            is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
            is StaggeredGridLayoutManager ->
                layoutManager.findLastVisibleItemPositions(null).maxOrNull() ?: RecyclerView.NO_POSITION
            else -> RecyclerView.NO_POSITION
        }
        if (lastVisible >= itemCount - 1 - PRELOAD_DISTANCE) {
            showMoreRequested = true
            recyclerView.post { onShowMoreListener.onShowMore() }
        }
    }

    fun interface OnShowMoreListener {
        fun onShowMore()
    }

    /**
     * Controller of the footer row; its holder shows the current [state].
     */
    abstract class PaginationFooterItemController<H : PaginationFooterHolder> :
        BindableItemController<PaginationState, H>() {

        var state: PaginationState = PaginationState.COMPLETE
            internal set

        internal lateinit var listener: OnShowMoreListener

        final override fun createViewHolder(parent: ViewGroup): H = createViewHolder(parent, listener)

        abstract fun createViewHolder(parent: ViewGroup, listener: OnShowMoreListener): H
    }

    abstract class PaginationFooterHolder(parent: ViewGroup, @LayoutRes layoutId: Int) :
        BindableViewHolder<PaginationState>(parent, layoutId)

    private companion object {
        const val PRELOAD_DISTANCE = 2
    }
}
