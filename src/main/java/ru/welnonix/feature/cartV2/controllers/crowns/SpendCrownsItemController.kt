/*
 * Renders the block for spending crowns: a header with the remaining crown count above a nested
 * horizontal list of dishes. Each bind renders the header and then replaces the nested
 * EasyAdapter's items. While loading, the header switches to a shimmer and the list holds only a
 * shimmer item. Otherwise the list holds the "all dishes" entry followed by one entry per dish.
 * Clicks from the nested controllers go to the two callbacks given to this controller, and the
 * block's fixed id makes the outer list treat it as one item.
 */
package ru.welnonix.feature.cartV2.controllers.crowns

import ru.surfstudio.android.easyadapter.ItemList
import ru.surfstudio.android.easyadapter.EasyAdapter
import ru.surfstudio.android.easyadapter.holder.DoubleBindableViewHolder
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import app.dish.crowns.CrownsDish
import extensions.dpToPxRounded
import app.extensions.getString
import app.ui.alignment.OffsetSpec
import ru.welnonix.databinding.ItemDishesForCrownBlockBinding
import androidx.recyclerview.widget.DefaultItemAnimator
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.R
import ru.welnonix.domain.model.common.IId
import ru.welnonix.util.extension.colorize
import ru.welnonix.util.extension.getMaterialAttrColor
import ru.surfstudio.android.easyadapter.controller.DoubleBindableItemController
import ru.surfstudio.android.recycler.decorator.Decorator
import ui.list.ContentItemController

class SpendCrownsItemController(
    private val onAllDishesClickListener: () -> Unit,
    private val onAddDishClickListener: (IId) -> Unit
) : DoubleBindableItemController<SpendCrownsData, Boolean, SpendCrownsItemController.Holder>() {

    override fun createViewHolder(parent: ViewGroup): Holder {
        return Holder(parent)
    }

    inner class Holder(parent: ViewGroup) : DoubleBindableViewHolder<SpendCrownsData, Boolean>(parent, R.layout.item_dishes_for_crown_block) {

        private val binding by viewBinding(ItemDishesForCrownBlockBinding::bind)
        private var data: SpendCrownsData? = null
        /**
         * Each holder builds its own nested adapter and controllers once, so they survive reuse of
         * the holder.
         */
        private val easyAdapter = EasyAdapter()
        private val allCrownDishesItemController = AllCrownDishesItemController { onAllDishesClickListener() }
        private val crownDishItemController = CrownDishItemController { onAddDishClickListener(it) }
        private val horizontalCarouselShimmerItemController = ContentItemController()

        init {
            with(binding.recyclerView) {
                adapter = easyAdapter
                // With change animations off, items replaced by setItems are redrawn without the
                // change crossfade.
                itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }
                // The dp offsets are converted to pixels once, when the holder is created.
                addItemDecoration(
                    Decorator.Builder()
                        .offset(OffsetSpec(
                            dpToPxRounded(12),
                            dpToPxRounded(12),
                            dpToPxRounded(8),
                        ))
                        .build()
                )
            }
        }

        private fun renderDishesList(dishes: List<CrownsDish>, isCrownDishesLoading: Boolean) =
            easyAdapter.setItems(
                ItemList.create().apply {
                    // Example: with loading true and three dishes, the list has one shimmer item.
                    // With loading false, it has the all-dishes entry plus three dish entries,
                    // four in total.
                    addIf(isCrownDishesLoading, horizontalCarouselShimmerItemController)
                    // The loading flag is passed as this entry's data, though its holder ignores
                    // it.
                    addIf(!isCrownDishesLoading, isCrownDishesLoading, allCrownDishesItemController)
                    dishes.forEach { dish ->
                        addIf(!isCrownDishesLoading, dish, isCrownDishesLoading, crownDishItemController)
                    }
                }
            )

        /**
         * The two branches toggle the title and the shimmer in opposite directions, so exactly one
         * of them is visible after each call.
         */
        private fun renderRemainder(remainderCrowns: Long, isCrownDishesLoading: Boolean) {
            if (isCrownDishesLoading) {
                binding.dishesForCrownShimmer.visibility = View.VISIBLE
                binding.dishesForCrownTitleTv.visibility = View.GONE
            } else {
                // The count and the plural word are both colored with colorPrimary.
                val crownsSpan = remainderCrowns.toString().colorize(itemView.context.getMaterialAttrColor(R.attr.colorPrimary))
                // The plural form is picked from the count using the locale's plural rules for
                // R.plurals.crowns.
                val currencySpan = itemView.resources
                    .getQuantityString(R.plurals.crowns, remainderCrowns.toInt())
                    .colorize(itemView.context.getMaterialAttrColor(R.attr.colorPrimary))
                // expandTemplate replaces ^1 and ^2 in the template with the two spans, and their
                // colors are kept.
                val string = TextUtils.expandTemplate(getString(R.string.cart_crowns_remainder), crownsSpan, currencySpan)
                binding.dishesForCrownTitleTv.text = string
                binding.dishesForCrownTitleTv.visibility = View.VISIBLE
                binding.dishesForCrownShimmer.visibility = View.GONE
            }
        }

        override fun bind(data: SpendCrownsData, isCrownDishesLoading: Boolean) {
            this.data = data
            // The header is rendered before the nested list, both from the same loading flag.
            renderRemainder(data.remainderCrowns, isCrownDishesLoading)
            renderDishesList(data.dishes, isCrownDishesLoading)
        }
    }

    /**
     * The id ignores both the data and the loading flag, so the outer adapter updates this block
     * in place instead of replacing it.
     */
    override fun getItemId(data: SpendCrownsData, isLoading: Boolean): String {
        return className
    }

    companion object {
        private val className = SpendCrownsItemController::class.java.simpleName
        /**
         * The view type is the hash of the class's simple name, which is the same string used as
         * the item id.
         */
        private val viewTypeId = className.hashCode()
        val viewType: Int get() = viewTypeId
    }

    override fun viewType(): Int {
        return viewTypeId
    }
}
