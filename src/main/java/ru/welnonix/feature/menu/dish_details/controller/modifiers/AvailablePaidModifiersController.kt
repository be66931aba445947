/*
 * Shows the available paid modifiers as a sideways-scrolling grid nested inside one dish details
 * item. Each holder owns its own EasyAdapter and a PaidModifierController, which receives the
 * append callback. On bind, the holder sets the heading text from the redesign flag and toggles
 * the loading overlay. It then sets the grid to one or two rows by list size and passes the
 * modifiers to the nested adapter. The outer item id is built from the contents of the whole list,
 * not from one key.
 */
package ru.welnonix.feature.menu.dish_details.controller.modifiers

import ru.surfstudio.android.easyadapter.EasyAdapter
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.extensions.getString
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.R
import ru.welnonix.common.ui.recycler.decoration.AvailableModifiersWidthItemDecoration
import app.ui.binding.RecyclerListBinding3 as ItemAvailablePaidModifiersBinding
import ru.welnonix.domain.model.common.IId
import ru.welnonix.feature.menu.dish_details.model.DishDetailsBlock
import ru.surfstudio.android.easyadapter.controller.BindableItemController

class AvailablePaidModifiersController(
    private val isRedesignEnabled: Boolean,
    private val onAppendPaidModifierListener: (modifierId: IId) -> Unit
) : BindableItemController<DishDetailsBlock.AvailableModifiersBlock, AvailablePaidModifiersController.Holder>() {

    override fun createViewHolder(parent: ViewGroup): Holder = Holder(parent)

    override fun getItemId(data: DishDetailsBlock.AvailableModifiersBlock) = buildItemId(data)

    /**
     * Each entry sums four hash codes, for example 10 + 20 + 30 + 40 = 100. The resulting list
     * changes whenever the length, the order or any of these fields change, which gives the whole
     * block a new identity.
     */
    private fun buildItemId(data: DishDetailsBlock.AvailableModifiersBlock) =
        data.availableModifiers.map {
            it.id.hashCode() + it.name.hashCode() + it.groupId.hashCode() + it.price.hashCode()
        }

    inner class Holder(parent: ViewGroup) : BindableViewHolder<DishDetailsBlock.AvailableModifiersBlock>(
        parent,
        R.layout.item_available_paid_modifiers
    ) {
        private val binding by viewBinding { ItemAvailablePaidModifiersBinding.bind(it.itemView) }
        private val easyAdapter = EasyAdapter()
        private val paidModifierItemController = PaidModifierController(
            onAppendPaidModifierListener
        )

        init {
            with(binding.recyclerView) {
                adapter = easyAdapter
                // With a horizontal orientation the span count is the number of rows, so the
                // default of 2 lays items out in two rows that scroll sideways.
                layoutManager = GridLayoutManager(
                    itemView.context,
                    DEFAULT_SPAN_COUNT,
                    GridLayoutManager.HORIZONTAL,
                    false
                )
                // With no item animator, the setData call on each bind swaps the items without
                // change animations.
                itemAnimator = null
                addItemDecoration(
                    AvailableModifiersWidthItemDecoration(
                        COUNT_VISIBLE_ITEMS
                    )
                )
            }
        }

        // Three or fewer modifiers are laid out in a single row
        private fun changeGridSpanCountIfNeeded(modifiersSize: Int) {
            val layoutManager = binding.recyclerView.layoutManager
            if (layoutManager !is GridLayoutManager) return
            // The span count only changes when it differs from the target. For example, 4 items
            // with a span of 1 go back to 2 rows, and 0 items drop to 1 row, because 0 <= 3.
            if (modifiersSize <= 3 &&
                layoutManager.spanCount == DEFAULT_SPAN_COUNT
            ) {
                layoutManager.spanCount = SPAN_COUNT_WHEN_LIST_CONTAINS_THREE_OR_LESS_ITEMS
            } else if (modifiersSize > 3 &&
                layoutManager.spanCount == SPAN_COUNT_WHEN_LIST_CONTAINS_THREE_OR_LESS_ITEMS
            ) {
                layoutManager.spanCount = DEFAULT_SPAN_COUNT
            }
        }

        override fun bind(data: DishDetailsBlock.AvailableModifiersBlock) {
            binding.emptyText.text = getString(
                if (isRedesignEnabled) {
                    R.string.all_modifiers
                } else {
                    R.string.available_paid_modifiers
                }
            )
            // placeholderView stays visible for as long as adding to cart is loading and is hidden
            // otherwise.
            binding.placeholderView.visibility =
                if (data.isAddToCartLoading) View.VISIBLE else View.GONE
            changeGridSpanCountIfNeeded(data.availableModifiers.size)
            // The same controller instance is reused on every bind, and each call replaces the
            // nested list.
            easyAdapter.setData(
                data.availableModifiers,
                paidModifierItemController
            )
        }
    }

    companion object {
        /**
         * Passed to the item decoration; the two span constants are the only values
         * changeGridSpanCountIfNeeded switches between.
         */
        private const val COUNT_VISIBLE_ITEMS = 2.5f
        private const val SPAN_COUNT_WHEN_LIST_CONTAINS_THREE_OR_LESS_ITEMS = 1
        private const val DEFAULT_SPAN_COUNT = 2
    }
}
