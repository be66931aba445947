/*
 * Binds one dish row of the order-changed list, which is a header plus a nested list of sub-dish
 * names. Each row wraps a CartItemUi in ExpandableData, so the same holder draws it either
 * collapsed or expanded. Clicking the row, or a sub-dish inside it, reports the bound item and its
 * adapter position to the owner. Only combo items show the arrow, which turns to mark the expanded
 * state.
 */
package ru.welnonix.feature.order.detail.order_changed_dialog

import ru.surfstudio.android.easyadapter.EasyAdapter
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import cart.CartDishUi
import cart.CartItemUi
import app.ui.binding.RecyclerHeaderBinding
import ui.expandable.ExpandableData
import ru.welnonix.R
import ru.welnonix.util.extension.setOnClickListenerWithDebounce
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import ru.surfstudio.android.easyadapter.controller.BindableItemController

internal class OrderChangedDishItemController(
    val onItemClickListener: (data: ExpandableData<CartItemUi>, position: Int) -> Unit,
) : BindableItemController<ExpandableData<CartItemUi>, OrderChangedDishItemController.Holder>() {

    private companion object {
        /**
         * In degrees: the arrow is flipped when expanded and at 0 when collapsed.
         */
        const val CHANGE_ARROW_ANGLE = 180f
    }

    override fun createViewHolder(parent: ViewGroup): Holder {
        return Holder(parent)
    }

    /**
     * Rows are keyed by the item's localId, so the adapter matches a row across refreshes even
     * after its expanded flag changes.
     */
    override fun getItemId(data: ExpandableData<CartItemUi>): Any {
        val dish: CartItemUi = data.data

        return dish.localId
    }

    inner class Holder(parent: ViewGroup) :
        BindableViewHolder<ExpandableData<CartItemUi>>(parent, R.layout.feature_order_detail_order_changed_item_dish) {

        private val binding = RecyclerHeaderBinding.bind(itemView)

        /**
         * Clicks on a sub-dish name go to the same handler as the row itself, so they are reported
         * as clicks on the parent dish.
         */
        private val orderChangedSubDishItemController = DishNameAdapter(::onItemClick)
        private val easyAdapter = EasyAdapter()
        /**
         * Stays null until the first bind, so clicks before binding are ignored.
         */
        private var item: ExpandableData<CartItemUi>? = null

        init {
            // Clicks within 300 ms of each other are dropped, so one tap cannot toggle the row
            // twice.
            itemView.setOnClickListenerWithDebounce(300) { onItemClick() }
            initRecyclerView()
        }

        override fun bind(expandableData: ExpandableData<CartItemUi>) {
            item = expandableData
            renderDishInfo(expandableData)
            updateRecyclerViewData(expandableData)
            changeArrowState(expandableData)
        }

        private fun initRecyclerView() {
            with(binding.list) {
                layoutManager = LinearLayoutManager(context)
                adapter = easyAdapter
            }
        }

        private fun renderDishInfo(expandableData: ExpandableData<CartItemUi>) {
            with(binding) {
                val dish = (expandableData.data as CartItemUi).rootDish
                title.text = dish.name
                // The price is formatted for the dish count, so the subtitle shows the total for
                // that quantity.
                subtitle.text = itemView.resources.getString(
                    R.string.feature_order_detail_history_item_subtitle,
                    dish.displayPrice?.getFormattedActualPriceAsString(dish.count)
                )
            }
        }

        private fun onItemClick() {
            item?.also {
                onItemClickListener(it, absoluteAdapterPosition)
            }
        }

        private fun setSubDishesItem(subDishes: List<String>) {
            easyAdapter.setData(subDishes, orderChangedSubDishItemController)
        }

        /**
         * A collapsed row sets an empty list, so a recycled holder never keeps the sub-dishes of
         * the item it showed before. For example, an expanded combo with children "Fries" and
         * "Cola" shows two nested rows.
         */
        private fun updateRecyclerViewData(expandableData: ExpandableData<CartItemUi>) {
            if (expandableData.isExpanded) {
                val subDishes = (expandableData.data as CartItemUi)
                    .rootDish.childDishes.map(CartDishUi::name)
                setSubDishesItem(subDishes)
            } else {
                setSubDishesItem(emptyList())
            }
        }

        private fun changeArrowState(expandableData: ExpandableData<CartItemUi>) {
            with(binding) {
                image.rotation = if (expandableData.isExpanded) {
                    CHANGE_ARROW_ANGLE
                } else {
                    0f
                }
                // For a non-combo the arrow is hidden, even though its rotation is still set.
                image.isVisible = (expandableData.data as CartItemUi).isCombo
            }
        }
    }
}
