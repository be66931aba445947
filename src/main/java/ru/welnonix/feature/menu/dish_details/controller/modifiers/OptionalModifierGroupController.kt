/*
 * Shows a dish's free modifiers as a nested list that wraps across lines, inside one dish details
 * item. Each holder owns an EasyAdapter and an OptionalModifierGroupItemController, which receives
 * the click callback with the modifier id and its parent modifier id. Bind toggles the loading
 * overlay and replaces the nested list.
 */
package ru.welnonix.feature.menu.dish_details.controller.modifiers

import ru.surfstudio.android.easyadapter.EasyAdapter
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import ru.welnonix.R
import ru.welnonix.databinding.ItemDishDetailsDeleteModifiersBinding
import ru.welnonix.domain.model.common.IId
import ru.welnonix.feature.menu.dish_details.model.DishDetailsBlock
import ru.surfstudio.android.easyadapter.controller.BindableItemController

class OptionalModifierGroupController(
    private val onItemClick: (modifierId: IId, parentModifierId: IId) -> Unit
) : BindableItemController<DishDetailsBlock.FreeModifiersBlock, OptionalModifierGroupController.Holder>() {

    override fun createViewHolder(parent: ViewGroup): Holder = Holder(parent)

    override fun getItemId(data: DishDetailsBlock.FreeModifiersBlock) = getItemTag(data)

    /**
     * The value is fixed and ignores data, so every FreeModifiersBlock gets the same id, and the
     * adapter treats any such block as the same item across updates.
     */
    private fun getItemTag(data: DishDetailsBlock.FreeModifiersBlock) =
        "OptionalModifierGroupController"

    inner class Holder(parent: ViewGroup) : BindableViewHolder<DishDetailsBlock.FreeModifiersBlock>(
        parent,
        R.layout.item_dish_details_delete_modifiers
    ) {
        private val binding by viewBinding { ItemDishDetailsDeleteModifiersBinding.bind(it.itemView) }
        private val optionalModifierController = OptionalModifierGroupItemController(onItemClick)
        private val easyAdapter = EasyAdapter()

        init {
            with(binding.recyclerView) {
                // Items are placed left to right and wrap onto a new line when the row is full, so
                // rows vary in length with item widths.
                layoutManager = FlexboxLayoutManager(
                    context,
                    FlexDirection.ROW,
                    FlexWrap.WRAP
                )
                adapter = easyAdapter
                itemAnimator = null
            }
        }

        override fun bind(data: DishDetailsBlock.FreeModifiersBlock) {
            // clickableView stays visible for as long as adding to cart is loading.
            binding.clickableView.visibility = if (data.isAddToCartLoading) View.VISIBLE else View.GONE
            // Each bind replaces the nested list with the block's current free modifiers, using
            // the same controller instance every time.
            easyAdapter.setData(
                data.freeModifiers,
                optionalModifierController
            )
        }
    }

    companion object
}
