/*
 * Renders one applied paid modifier row in the dish details list, pairing an EasyAdapter
 * controller with its view holder. The controller creates holders and keys each item by its
 * modifier id. The holder wires its click listeners once at creation, and each bind stores the id
 * those listeners pass to the ModifiersListener. Bind then fills the name, count, total and unit
 * prices, shows clickableView while adding to cart is loading, and disables two views once the
 * modifier's max limit is reached.
 */
package ru.welnonix.feature.menu.dish_details.controller.modifiers

import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.R
import app.ui.binding.DetailsBinding as ItemAppliedPaidModifierBinding
import ru.welnonix.domain.model.common.IId
import ru.welnonix.feature.menu.dish_details.model.DishDetailsBlock
import ru.surfstudio.android.easyadapter.controller.BindableItemController

class AppliedPaidModifiersController(
    private val onChangeAppliedModifierCount: ModifiersListener
) : BindableItemController<DishDetailsBlock.AppliedModifierBlock, AppliedPaidModifiersController.Holder>() {

    override fun createViewHolder(parent: ViewGroup): Holder = Holder(parent)

    /**
     * Identity depends only on the modifier id, so a new count or price for the same modifier
     * keeps the same item.
     */
    override fun getItemId(data: DishDetailsBlock.AppliedModifierBlock): String =
        buildItemTag(data)

    private fun buildItemTag(data: DishDetailsBlock.AppliedModifierBlock): String =
        "APPLIED_MODIFIER_TAG ${data.appliedModifier.id}"

    inner class Holder(parent: ViewGroup) : BindableViewHolder<DishDetailsBlock.AppliedModifierBlock>(
        parent,
        R.layout.item_applied_paid_modifier
    ) {
        /**
         * Set on each bind and read by the click listeners only when a click happens, so a
         * recycled holder reports the modifier it was last bound to; bind must run before any
         * click, since reading an unset lateinit throws.
         */
        private lateinit var modifierId: IId

        private val binding by viewBinding(ItemAppliedPaidModifierBinding::bind)

        init {
            with(binding) {
                dividerFive.setOnClickListener { onChangeAppliedModifierCount.onModifierSelected(modifierId) }
                dividerFour.setOnClickListener { onChangeAppliedModifierCount.onModifierDeselected(modifierId) }
            }
        }

        override fun bind(data: DishDetailsBlock.AppliedModifierBlock) {
            modifierId = data.appliedModifier.id
            binding.clickableView.visibility =
                if (data.isAddToCartLoading) View.VISIBLE else View.GONE
            binding.labelThree.text = data.appliedModifier.name
            binding.labelOne.text = data.appliedModifier.count.toString()
            // Total price for the current count; for example, count 3 formats the price for three
            // units, while labelTwo below always formats the price for one.
            binding.labelFour.text = itemView.context.getString(
                R.string.common_price,
                data.appliedModifier.price.getFormattedActualPriceAsString(data.appliedModifier.count)
            )
            binding.labelTwo.text =
                itemView.context.getString(
                    R.string.common_price,
                    data.appliedModifier.price.getFormattedActualPriceAsString(1)
                )
            // Both views are enabled or disabled together from the same isMaxLimitReached flag.
            binding.dividerFive.isEnabled = !data.appliedModifier.isMaxLimitReached
            binding.dividerThree.isEnabled = !data.appliedModifier.isMaxLimitReached

        }
    }

    companion object
}
