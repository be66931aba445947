/*
 * Supplies the footer item for a paginated adapter, showing a progress bar or a retry block below
 * the operations list. Each holder inflates the footer layout and hides both views when it is
 * created. On bind, READY shows the progress bar, ERROR shows the error container, and any other
 * state hides both. Tapping retry calls the adapter's show-more listener, which is how another
 * page is requested from the footer.
 */
package ru.welnonix.feature.loyalty.history.controller

import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.R
import ru.welnonix.databinding.ItemOperationsHistoryPaginationFooterBinding
import ru.surfstudio.android.easyadapter.pagination.PaginationState
import ru.surfstudio.android.easyadapter.pagination.BasePaginationableAdapter

class OperationsFooterController : BasePaginationableAdapter.PaginationFooterItemController<OperationsFooterController.Holder>() {

    /**
     * Each holder gets the adapter's listener so that its retry button can reach the adapter.
     */
    override fun createViewHolder(parent: ViewGroup, listener: BasePaginationableAdapter.OnShowMoreListener) = Holder(parent, listener)

    override fun getItemId(data: PaginationState) = "javaClass"

    inner class Holder(parent: ViewGroup, listener: BasePaginationableAdapter.OnShowMoreListener) : BasePaginationableAdapter.PaginationFooterHolder(parent, R.layout.item_operations_history_pagination_footer) {

        private val binding by viewBinding(ItemOperationsHistoryPaginationFooterBinding::bind)

        /**
         * Both views start hidden, so a fresh holder shows nothing until bind sets visibility.
         */
        init {
            binding.footerRetryBtn.setOnClickListener { listener.onShowMore() }
            binding.footerPb.visibility = View.GONE
            binding.footerErrorContainer.visibility = View.GONE
        }

        /**
         * Each view is set on every bind, so a reused holder never keeps a stale progress or error
         * view.
         */
        override fun bind(data: PaginationState) {
            // Visibility follows the controller's current pagination state
            binding.footerPb.visibility = if (state == PaginationState.READY) View.VISIBLE else View.GONE
            binding.footerErrorContainer.visibility = if (state == PaginationState.ERROR) View.VISIBLE else View.GONE
        }
    }
}
