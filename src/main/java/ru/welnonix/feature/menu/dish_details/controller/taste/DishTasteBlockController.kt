/*
 * Renders a block of dish tastes as a horizontal scrolling list nested inside one outer list item.
 * The holder owns an inner EasyAdapter fed through a DishTasteItemController, which forwards taps
 * on a taste to onDishTasteClick. Each bind replaces the inner items with the block's tastes and
 * then scrolls toward the selected one.
 */
package ru.welnonix.feature.menu.dish_details.controller.taste

import ru.welnonix.domain.model.menu.DishTaste
import ru.surfstudio.android.easyadapter.ItemList
import ru.surfstudio.android.easyadapter.EasyAdapter
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.binding.RecyclerListBinding2 as ItemDishTastesBlockBinding
import app.ui.alignment.ItemOffset
import app.extensions.DisplayUnits
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import ru.welnonix.R
import ru.welnonix.feature.menu.dish_details.model.DishDetailsBlock
import ru.surfstudio.android.easyadapter.controller.BindableItemController
import ru.surfstudio.android.recycler.decorator.Decorator

class DishTasteBlockController(
    private val onDishTasteClick: (DishTaste) -> Unit
) : BindableItemController<DishDetailsBlock.DishTastesBlock, DishTasteBlockController.Holder>() {

    override fun createViewHolder(parent: ViewGroup): Holder {
        return Holder(parent)
    }

    /**
     * A constant id makes the adapter treat any tastes block from this controller as the same
     * item.
     */
    override fun getItemId(data: DishDetailsBlock.DishTastesBlock): Any {
        return "DishTasteBlockController"
    }

    companion object;

    inner class Holder(parent: ViewGroup) : BindableViewHolder<DishDetailsBlock.DishTastesBlock>(parent, R.layout.item_dish_tastes_block) {

        private val binding: ItemDishTastesBlockBinding by viewBinding(ItemDishTastesBlockBinding::bind)

        /**
         * There is one item controller per holder. Its viewType keys the offset decoration below,
         * so the spacing applies only to this controller's items.
         */
        private val dishTasteItemController = DishTasteItemController(onDishTasteClick)
        private val easyAdapter = EasyAdapter()

        init {
            binding.list.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = easyAdapter
                // The item animator is turned off so that replacing all items on each bind runs no
                // change animations.
                itemAnimator = null
                // Adds 12 dp to the right side of each taste item, which sets the gap between
                // neighbours in the horizontal row.
                addItemDecoration(
                    Decorator.Builder()
                        .offset(
                            dishTasteItemController.viewType() to ItemOffset(
                                right = DisplayUnits.dpToPxRounded(12)
                            )
                        )
                        .build()
                )
            }
        }

        override fun bind(data: DishDetailsBlock.DishTastesBlock) {
            easyAdapter.setItems(
                ItemList
                    .create()
                    .addAll(
                        data.tastesInfo.tastes,
                        dishTasteItemController
                    )
            )

            val tastes = data.tastesInfo.tastes
            // Scrolls smoothly to the first taste marked selected. The position is looked up after
            // the items are set, so it indexes the new list.
            binding.list.smoothScrollToPosition(tastes.indexOfFirst { it.isSelected })
        }
    }
}
