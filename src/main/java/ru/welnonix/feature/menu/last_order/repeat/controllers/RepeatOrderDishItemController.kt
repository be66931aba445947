/*
 * Renders one top-level dish of a past order in an easyadapter list. Each row shows the name with
 * its count, a price, an unavailable label and, for available combos, an arrow showing whether the
 * row is expanded. Clicks pass the bound item and its adapter position to the owner's callback,
 * which decides what expanding means.
 */
package ru.welnonix.feature.menu.last_order.repeat.controllers

import ru.welnonix.R
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import cart.CartDishUi
import cart.CartItemUi
import ui.expandable.ExpandableData
import ru.welnonix.databinding.ItemRepeatOrderDishItemBinding
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.util.extension.setOnClickListenerWithDebounce
import ru.surfstudio.android.easyadapter.controller.BindableItemController
import extensions.dpToPxRounded
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder

/**
 * onItemClick receives the wrapper together with its absolute adapter position, so the caller can
 * change the expanded flag and update the list at that index.
 */
class RepeatOrderDishItemController(val onItemClick: (ExpandableData<CartItemUi>, Int) -> Unit) :
    BindableItemController<ExpandableData<CartItemUi>, RepeatOrderDishItemController.Holder>() {

    override fun createViewHolder(parent: ViewGroup): RepeatOrderDishItemController.Holder {
        return Holder(parent)
    }

    /**
     * The dish's localId is the item id, so rows are matched by that id rather than by the
     * publicId the sub-dish rows use.
     */
    override fun getItemId(data: ExpandableData<CartItemUi>): Any {
        return data.data.localId
    }

    private companion object;

    inner class Holder(parent: ViewGroup) :
        BindableViewHolder<ExpandableData<CartItemUi>>(parent, ru.welnonix.R.layout.item_repeat_order_dish_item) {

        private val binding: ItemRepeatOrderDishItemBinding by viewBinding { ItemRepeatOrderDishItemBinding.bind(itemView) }

        /**
         * Null until the first bind; clicks before that are ignored.
         */
        private var item: ExpandableData<CartItemUi>? = null



        /**
         * Resolved once per holder from the item view's context, so each bind only picks between
         * these colours.
         */
        private val availableTextColor = ContextCompat.getColor(itemView.context, R.color.bbq_brown)
        private val dishNameUnavailableTextColor =
            ContextCompat.getColor(itemView.context, R.color.spicy_mix)
        private val priceUnavailableTextColor =
            ContextCompat.getColor(itemView.context, R.color.del_rio)

        init {
            // Debounced with 300 so rapid repeat taps do not fire the callback again; the position
            // is read at click time, not stored at bind.
            itemView.setOnClickListenerWithDebounce(300) {
                item?.let {
                    onItemClick(it, absoluteAdapterPosition)
                }
            }
        }

        private fun changeArrowState(dish: ExpandableData<CartItemUi>) {
            // The arrow points down when collapsed and is turned half a turn when expanded.
            val angle = if (dish.isExpanded) 180f else 0f
            binding.comboArrowIv.rotation = angle

            // показывать стрелку, только если у блюда есть раскрытая информация
            val isVisible =
                dish.data.rootDish.isAvailable && dish.data.isCombo
            binding.comboArrowIv.setVisibility(if (isVisible) View.VISIBLE else View.GONE)

            // изменяем отступ от title до правого края
            binding.dishNameTv.let {
                val params = (it.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // Reserves 44dp at the title's end while the arrow is shown and 12dp
                    // otherwise, so a long name stops short of the arrow.
                    marginEnd = dpToPxRounded(if (isVisible) 44 else 12)
                }
                it.layoutParams = params
            }
        }

        private fun renderDishInfo(dish: ExpandableData<CartItemUi>) {
            var isAvailable = dish.data.rootDish.isAvailable

            dish.data.rootDish.let {
                binding.dishNameTv.text =
                    if (it.count == 1) {
                        it.name
                    } else {
                        it.name + " x" + it.count
                    }

                binding.dishPriceTv.text = itemView.resources
                    .getString(
                        ru.welnonix.R.string.common_price,
                        ((if (isAvailable) it.priceWithChild else null) ?: GeneralPrice()).formattedActualPriceAsString
                    )

                binding.dishUnavailableTv.visibility = if (isAvailable) View.GONE else View.VISIBLE
            }

            changeArrowState(dish)
        }

        private fun setTextColors (dish: CartItemUi) {
            // Name and price share one colour when available and take separate muted colours when
            // not.
            val nameTextColor = if (dish.rootDish.isAvailable) availableTextColor else dishNameUnavailableTextColor
            val priceTextColor = if (dish.rootDish.isAvailable) availableTextColor else priceUnavailableTextColor
            binding.dishNameTv.setTextColor(nameTextColor)
            binding.dishPriceTv.setTextColor(priceTextColor)
        }

        /**
         * The item is stored before rendering so the click listener set in init always reports the
         * data currently shown.
         */
        override fun bind(data: ExpandableData<CartItemUi>) {
            item = data
            renderDishInfo(data)
            changeArrowState(data)
            setTextColors(data.data)
        }
    }
}
