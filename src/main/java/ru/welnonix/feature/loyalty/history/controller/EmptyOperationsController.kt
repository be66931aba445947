/*
 * Adapter controller for the no-history row, whose action button calls the callback passed in at
 * construction.
 */
package ru.welnonix.feature.loyalty.history.controller

import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.R
import ru.welnonix.databinding.ItemOperationsHistoryEmptyBinding
import ru.surfstudio.android.easyadapter.controller.NoDataItemController
import ru.surfstudio.android.easyadapter.holder.BaseViewHolder
import ru.surfstudio.android.easyadapter.item.NoDataItem

class EmptyOperationsController(
    private val onEmptyButtonClick: () -> Unit
) : NoDataItemController<EmptyOperationsController.Holder>() {

    override fun createViewHolder(parent: ViewGroup) = Holder(parent)

    override fun getItemId(item: NoDataItem<Holder>): String = "javaClass"

    inner class Holder(parent: ViewGroup) : BaseViewHolder(parent, R.layout.item_operations_history_empty) {

        private val binding by viewBinding(ItemOperationsHistoryEmptyBinding::bind)

        /**
         * The click listener is set once when the holder is created, since the row carries no data
         * to rebind.
         */
        init {
            with(binding) {
                actionButton.setOnClickListener { onEmptyButtonClick() }
            }
        }
    }
}
