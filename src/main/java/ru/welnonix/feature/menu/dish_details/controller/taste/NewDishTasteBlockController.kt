/*
 * Lays out a dish's tastes as a vertical grid inside one outer list item, with two or three
 * columns depending on the device screen width. The holder owns an inner EasyAdapter driven by a
 * NewDishTasteItemController, which forwards taps to onDishTasteClick. bind replaces the grid's
 * data each time. The holder also exposes the first grid item's view so that a caller can anchor a
 * popup to it.
 */
package ru.welnonix.feature.menu.dish_details.controller.taste

import ru.welnonix.domain.model.menu.DishTaste
import ru.surfstudio.android.easyadapter.EasyAdapter
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import app.ui.binding.RecyclerContainerBinding2 as ItemNewDishTasteBlockControllerBinding
import app.ui.alignment.ItemOffset
import app.extensions.DisplayUnits
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import ru.welnonix.R
import ru.welnonix.feature.menu.dish_details.model.DishDetailsBlock
import ru.surfstudio.android.easyadapter.controller.BindableItemController
import ru.surfstudio.android.recycler.decorator.Decorator

class NewDishTasteBlockController(
    private val onDishTasteClick: (DishTaste) -> Unit,
) : BindableItemController<DishDetailsBlock.DishTastesBlock, NewDishTasteBlockController.Holder>() {

    private companion object {
        /**
         * This 12 dp value is converted to pixels once, when the companion is first used. It fills
         * two of the four sides of every taste item's offset.
         */
        val spacingPx = DisplayUnits.dpToPxRounded(12)

        /**
         * This is 375 dp in pixels. It is compared with the whole screen width, not with the width
         * of the list itself.
         */
        val widthThresholdPx = DisplayUnits.dpToPxRounded(375)
    }

    override fun createViewHolder(parent: ViewGroup): Holder {
        return Holder(parent)
    }

    override fun getItemId(data: DishDetailsBlock.DishTastesBlock): Any {
        return "NewDishTasteBlockController"
    }

    inner class Holder(parent: ViewGroup) :
        BindableViewHolder<DishDetailsBlock.DishTastesBlock>(
            parent,
            R.layout.item_new_dish_taste_block_controller
        ) {

        private val binding: ItemNewDishTasteBlockControllerBinding by viewBinding(ItemNewDishTasteBlockControllerBinding::bind)

        private val easyAdapter = EasyAdapter()

        /**
         * The controller's viewType is what the offset decoration keys on, so only taste items get
         * the spacing.
         */
        private val dishTasteItemController = NewDishTasteItemController(onDishTasteClick)

        init {
            binding.recyclerView.run {
                adapter = easyAdapter
                // The span count is computed only once, when the holder is constructed. A later
                // change in screen width does not affect an existing holder.
                layoutManager = GridLayoutManager(
                    itemView.context,
                    calculateSpanCount(),
                    GridLayoutManager.VERTICAL,
                    false
                )
                // The item animator is turned off so that setData on every bind runs no change
                // animations.
                itemAnimator = null

                addItemDecoration(
                    Decorator.Builder()
                        .offset(
                            dishTasteItemController.viewType() to ItemOffset(
                                0,
                                spacingPx,
                                spacingPx,
                                0,
                            )
                        )
                        .build()
                )
            }
        }

        // Three columns on wide screens, two otherwise
        private fun calculateSpanCount(): Int {
            // Resources.getSystem() gives the whole display width. A width exactly equal to the
            // threshold already yields 3 columns, because the check uses >=.
            val screenWidth = Resources.getSystem().displayMetrics.widthPixels

            return if (screenWidth >= widthThresholdPx) 3
            else 2
        }

        /**
         * Returns null when adapter position 0 has no laid-out holder, for example in an empty
         * grid or before layout, or when that holder is not a taste item holder.
         */
        fun getAnchorViewForPopup(): View? {
            val firstItemHolder = binding.recyclerView.findViewHolderForAdapterPosition(0)

            val anchorView = (firstItemHolder as? NewDishTasteItemController.Holder)?.itemView

            return anchorView
        }

        /**
         * setData replaces the whole list. A list shorter than the limit is shown in full, and an
         * empty list clears the grid.
         */
        override fun bind(data: DishDetailsBlock.DishTastesBlock) {
            // Shows at most nine tastes
            easyAdapter.setData(
                data.tastesInfo.tastes.take(9),
                dishTasteItemController
            )
        }
    }
}
