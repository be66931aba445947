/*
 * Builds the view for one cart dish and its child dishes. The public bind reuses a cached root
 * layout for the dish's key, fills or hides the name and count header, then clears and refills the
 * modifier container. It fills that container with freshly inflated rows from the private bind,
 * putting OPTIONAL children first. Root layouts live in a small LRU cache, so an evicted key gets
 * a newly inflated root on its next bind.
 */
package ru.welnonix.feature.cartV2.controllers.dish

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.collection.LruCache
import androidx.core.view.isVisible
import cart.CartDishUi
import extensions.dpToPxRounded
import ru.welnonix.R
import ru.welnonix.common.platform.getOrPut
import ru.welnonix.databinding.ItemCartDishModifierBinding
import ru.welnonix.databinding.ItemCartNestedDishBinding
import ru.welnonix.refactor.tmp.group.CommodityGroupType
import ru.welnonix.model.api.api_impl.modifier.ModifierGroup
import ru.welnonix.util.ModelUtil

class NestedCartItemBinder(
    layoutInflater: LayoutInflater,
) {
    private val rootBindingProvider = { ItemCartNestedDishBinding.inflate(layoutInflater) }
    private val modifierBindingProvider = { ItemCartDishModifierBinding.inflate(layoutInflater) }
    /**
     * Holds at most DEFAULT_LRU_CACHE_COUNT (12) root bindings, counted by entry; the least
     * recently used one is dropped when a thirteenth key arrives.
     */
    private val rootBindingsLru = LruCache<String, ItemCartNestedDishBinding>(DEFAULT_LRU_CACHE_COUNT)

    fun bind(dish: CartDishUi, showName: Boolean, isPriceLoading: Boolean, itemIndex: Int): View {
        // Root bindings are cached per dish name and position in the cart
        val key = dish.name + "#" + itemIndex
        // Returns the cached root for the key, or inflates a new one through rootBindingProvider
        // and caches it.
        val rootBinding = rootBindingsLru.getOrPut(key) { rootBindingProvider.invoke() }

        // When the header is hidden, the name and count views keep whatever text an earlier bind
        // of this cached root left in them.
        if (showName) {
            val countText = rootBinding.root.context.getString(
                R.string.cart_item_count, dish.count.toString()
            )
            rootBinding.subGoodName.text = dish.name
            rootBinding.itemCount.text = countText
            rootBinding.subGoodName.isVisible = true
            rootBinding.expandableItemContainer.isVisible = true
            // A count of 1 hides the count label; a count of 3 shows the cart_item_count string
            // built from "3".
            rootBinding.itemCount.isVisible = dish.count > 1

        } else {
            rootBinding.expandableItemContainer.isVisible = false
        }

        if (dish.childDishes.isNotEmpty()) {
            // The cached root may still hold rows from an earlier bind, so they are removed first;
            // without this, each rebind would append duplicates.
            rootBinding.modifierContainer.removeAllViews()
            rootBinding.modifierContainer.isVisible = true

            // groupBy yields a map keyed only by the values that occur, so a missing true or false
            // group reads as null and is skipped by ?. below.
            val modifiers = dish.childDishes.groupBy {
                it.type.toOldModifierType() == ModifierGroup.ModifierType.OPTIONAL
            }

            // Optional modifiers are listed before the rest
            modifiers[true]?.forEach {
                // Calls the two-argument overload, which inflates a new row for every child on
                // every bind; rows are not cached.
                val bind = bind(it, isPriceLoading)
                rootBinding.modifierContainer.addView(bind)
            }

            modifiers[false]?.forEach {
                val bind = bind(it, isPriceLoading)
                rootBinding.modifierContainer.addView(bind)
            }

        } else {
            // Old rows are left inside the container but are not shown while it is hidden.
            rootBinding.modifierContainer.isVisible = false
        }
        return rootBinding.root
    }

    /**
     * Builds one modifier row. Priced types show unit price, count and total. CHECKBOX hides all
     * price views. Any other type keeps the layout's default visibility.
     */
    private fun bind(child: CartDishUi, isLoading: Boolean): ViewGroup {
        val modifierItemBinding = modifierBindingProvider.invoke()
        modifierItemBinding.subtitleText.text = child.name

        when (child.type) {
            CommodityGroupType.EXTRA,
            CommodityGroupType.MANDATORY_PAID,
            CommodityGroupType.RADIO -> {
                modifierItemBinding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_dot_medium_grey_icon, 0, 0, 0
                )
                // The unit price comes from child.price; the total below uses the nullable
                // child.displayPrice.
                modifierItemBinding.dishModifierPriceTv.text = modifierItemBinding.root.context.getString(
                    R.string.cart_prices_format,
                    ModelUtil.getThousandsSeparatedString(child.price.actualPriceAsString),
                )
                modifierItemBinding.dishModifierCountTv.text = modifierItemBinding.root.context.getString(
                    R.string.cart_item_count,
                    child.count.toString(),
                )
                modifierItemBinding.dishModifierTotalPriceTv.text = modifierItemBinding.root.context.getString(
                    R.string.cart_prices_format,
                    ModelUtil.getThousandsSeparatedString(child.displayPrice?.actualPriceAsString),
                )
                // While prices load, the shimmer takes the total's place; the unit price and count
                // stay visible.
                modifierItemBinding.dishModifierTotalPriceTv.isVisible = !isLoading
                modifierItemBinding.dishModifierPriceShimmer.isVisible = isLoading
            }

            CommodityGroupType.CHECKBOX -> {
                modifierItemBinding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_empty_small, 0, 0, 0
                )
                modifierItemBinding.dishModifierPriceShimmer.isVisible = false
                modifierItemBinding.dishModifierPriceTv.isVisible = false
                modifierItemBinding.dishModifierCountTv.isVisible = false
                modifierItemBinding.dishModifierTotalPriceTv.isVisible = false
            }

            else -> Unit
        }

        val itemLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        // Gives each stacked row a 4 dp gap above it.
        itemLayoutParams.topMargin = dpToPxRounded(4)
        modifierItemBinding.container.layoutParams = itemLayoutParams

        // Unavailable children stay listed but are drawn at half opacity.
        modifierItemBinding.container.alpha = if (child.isAvailable) {
            1.0f
        } else {
            0.5f
        }

        return modifierItemBinding.root
    }

    private companion object {
        const val DEFAULT_LRU_CACHE_COUNT = 12
    }
}
