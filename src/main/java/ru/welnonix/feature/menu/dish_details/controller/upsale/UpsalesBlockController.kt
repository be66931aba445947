/*
 * Renders the dish details upsale block as one adapter item that holds its own nested grid. Each
 * holder owns an EasyAdapter that shows either the upsale dishes, handed to a dish controller with
 * the count-change listener, or one row of skeleton placeholders when the block is empty. The
 * holder keeps the last bound upsale list, so callers can map an upsale id to its grid position
 * and reach that on-screen item view or its in-cart image.
 */
package ru.welnonix.feature.menu.dish_details.controller.upsale

import ru.surfstudio.android.easyadapter.EasyAdapter
import ru.surfstudio.android.easyadapter.ItemList
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import extensions.dpToPxRounded
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.R
import ru.welnonix.databinding.ItemUpsaleBlockBinding
import ru.welnonix.domain.model.common.IId
import ru.welnonix.feature.menu.dish_details.model.DishDetailsBlock
import ru.welnonix.feature.menu.dish_details.model.UpsaleDishUi
import ru.surfstudio.android.easyadapter.controller.BindableItemController

class UpsalesBlockController(
    private val onChangeUpsaleCount: UpsaleListener,
) : BindableItemController<DishDetailsBlock.UpsalesBlock, UpsalesBlockController.Holder>() {

    companion object {
        /**
         * Pixel width of 360dp, computed once when the companion is first used.
         */
        private val WIDE_SCREEN_WIDTH_PX = 360.dpToPxRounded()
    }

    private val spanCount = calculateSpanCount()

    // Three grid columns on screens at least 360dp wide, otherwise two.
    private fun calculateSpanCount() = if (Resources.getSystem().displayMetrics.widthPixels >= WIDE_SCREEN_WIDTH_PX) 3 else 2

    override fun createViewHolder(parent: ViewGroup) = Holder(parent)

    /**
     * Every block returns the same id, the class name string, so the adapter treats each new block
     * as an update of the one item.
     */
    override fun getItemId(data: DishDetailsBlock.UpsalesBlock) = UpsalesBlockController::class.toString()

    inner class Holder(parent: ViewGroup) : BindableViewHolder<DishDetailsBlock.UpsalesBlock>(parent, R.layout.item_upsale_block) {

        private val binding: ItemUpsaleBlockBinding by viewBinding { ItemUpsaleBlockBinding.bind(it.itemView) }

        private val easyAdapter = EasyAdapter()
        private val skeletonController = UpsaleSkeletonController()
        private val upsaleDishController = UpsaleDishController(onChangeUpsaleCount)
        private var upsales: List<UpsaleDishUi> = listOf()

        init {
            binding.itemList.apply {
                adapter = easyAdapter
                layoutManager = GridLayoutManager(itemView.context, calculateSpanCount())
                itemAnimator = null
            }
        }

        override fun bind(data: DishDetailsBlock.UpsalesBlock) {
            when (data) {
                is DishDetailsBlock.UpsalesBlock.UpsalesData -> {
                    binding.clickableView.visibility = if (data.isAddToCartLoading) View.VISIBLE else View.GONE
                    // Kept equal to the list given to the adapter, so an index in it is also the
                    // item's adapter position.
                    this@Holder.upsales = data.upsales
                    easyAdapter.setData(data.upsales, upsaleDishController)
                }

                is DishDetailsBlock.UpsalesBlock.UpsalesEmpty -> {
                    val state = ItemList.create()
                    // One placeholder per column, giving a single skeleton row.
                    repeat(times = spanCount) {
                        state.add(skeletonController)
                    }
                    easyAdapter.setItems(state)
                }
            }
        }

        // Returns null when the id is not in the list or when its holder is not currently laid
        // out, because findViewHolderForAdapterPosition finds only attached holders.
        fun getUpsaleViewById(id: IId): View? {
            val index = upsales.indexOfFirst { it.id == id }

            return when (index) {
                -1 -> null

                else -> {
                    (binding.itemList.findViewHolderForAdapterPosition(index) as? UpsaleDishController.Holder)?.itemView
                }
            }
        }

        // Does nothing for an unknown id or an off-screen item.
        fun showInCartInformerById(id: IId) {
            val index = upsales.indexOfFirst { it.id == id }

            if (index != -1) {
                (binding.itemList.findViewHolderForAdapterPosition(index) as? UpsaleDishController.Holder)?.showInCartImage()
            }
        }
    }
}
