package ru.welnonix.feature.loyalty.history.controller

import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import listitems.EmptyItem
import listitems.ListItem
import ru.welnonix.R
import ru.welnonix.databinding.ItemOperationsHistoryPaginationFooterBinding
import ru.surfstudio.android.easyadapter.pagination.PaginationState
import ru.surfstudio.android.easyadapter.pagination.b_2

class OperationsFooterController : b_2.c_2() {

    override fun getItemId(item: ListItem) = c(item as EmptyItem)

    override fun f(parent: ViewGroup, listener: b_2.e_2) = Holder(parent, listener)

    /**
     * Every footer item returns the same fixed id string.
     */
    override fun c(item: EmptyItem) = "javaClass"

    inner class Holder(parent: ViewGroup, listener: b_2.e_2) : b_2.d_2(parent, R.layout.item_operations_history_pagination_footer) {

        private val binding by viewBinding(ItemOperationsHistoryPaginationFooterBinding::bind)

        /**
         * Both indicators start hidden until bind sets them from the pagination state.
         */
        init {
            binding.footerRetryBtn.setOnClickListener { listener.a() }
            binding.footerPb.visibility = View.GONE
            binding.footerErrorContainer.visibility = View.GONE
        }

        /**
         * States other than READY and ERROR, such as COMPLETE, hide both the progress bar and the
         * error block.
         */
        override fun bind(data: PaginationState) {
            // Visibility follows the controller's current pagination state
            binding.footerPb.visibility = if (h() == PaginationState.READY) View.VISIBLE else View.GONE
            binding.footerErrorContainer.visibility = if (h() == PaginationState.ERROR) View.VISIBLE else View.GONE
        }
    }
}
