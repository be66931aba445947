/*
 * Shows recommended dishes in the basket with one of two item layouts chosen at construction, and
 * reports add-clicks for them to a listener. All list changes go through submitList, and the DIFF
 * callback matches items by the root dish's public id and compares a fixed set of displayed
 * fields. The two update methods rebuild the current list to reflect a changed or removed basket
 * item. Only BasketItemDTO entries are bound; other BasketRecommendedItem kinds stay in the list
 * but are left unbound.
 */
package ru.welnonix.feature.basket.my_order

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import binding.RecommendedItemBinding
import binding.RecommendedUpsaleItemBinding

import com.bumptech.glide.Glide

import layoutbinding.RootBinding

import ru.welnonix.R
import ru.welnonix.common.ui.images.ImageUrlModel
import ru.welnonix.common.ui.target.ShimmerTarget
import ru.welnonix.domain.model.order.basket.BasketItemDTO
import ru.welnonix.domain.model.order.basket.BasketRecommendedItem
import ru.welnonix.domain.model.common.ILocalId
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.extension.getString
import ru.welnonix.util.extension.prepare

/**
 * layoutId must be R.layout.recommended_item or R.layout.recommended_upsale_item, otherwise
 * creating the first view holder throws.
 */
internal class BasketRecommendedAdapter(
    private val layoutId: Int,
    private val listener: OnItemAddClickListener,
) : ListAdapter<BasketRecommendedItem, RecyclerView.ViewHolder>(DIFF) {

    /**
     * Replaces the whole list, and DiffUtil works out the row changes against the previous one.
     */
    fun setDishes(recommendedGoods: List<BasketRecommendedItem>) {
        submitList(recommendedGoods)
    }

    /**
     * Swaps in changedGood for every entry whose localId matches, keeping all other entries and
     * their order; with no match the resubmitted list has the same content.
     */
    fun updateDishIfNeeded(changedGood: BasketItemDTO) {
        val newList = currentList.map { basketRecommendedItem ->
            if (basketRecommendedItem is BasketItemDTO && basketRecommendedItem.localId == changedGood.localId) {
                changedGood
            } else {
                basketRecommendedItem
            }
        }
        submitList(newList)
    }

    fun updateDishOnItemRemovedFromBasket(goodId: ILocalId) {
        val newList = currentList.map { basketRecommendedItem ->
            if (basketRecommendedItem is BasketItemDTO && basketRecommendedItem.localId == goodId) {
                // The existing object is mutated rather than copied, so the same instance sits in
                // both the old and the new list.
                basketRecommendedItem.apply { rootDish.count = 0 }
            }
            basketRecommendedItem
        }
        submitList(newList)

        // Because the diff alone would not rebind the zeroed item, a change is signalled
        // explicitly. The index is the item's position in the full list.
        val index = newList.indexOfFirst { basketRecommendedItem -> basketRecommendedItem is BasketItemDTO && basketRecommendedItem.localId == goodId }
        if (index != -1) {
            notifyItemChanged(index)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return BasketRecommendedViewHolder(inflateBinding(layoutId, parent))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions holding anything other than a BasketItemDTO keep whatever the recycled view
        // last showed.
        val good = getItem(position) as? BasketItemDTO ?: return
        (holder as BasketRecommendedViewHolder).bind(good)
    }

    /**
     * Views are looked up by id on the inflated root, so both supported layouts must contain
     * dish_image, dish_name and dish_price.
     */
    inner class BasketRecommendedViewHolder(val binding: RootBinding) : RecyclerView.ViewHolder(binding.root) {
        private val recommendedImage: ImageView =
            itemView.findViewById(R.id.dish_image)
        private val recommendedName: TextView =
            itemView.findViewById(R.id.dish_name)
        private val recommendedPrice: TextView =
            itemView.findViewById(R.id.dish_price)

        fun bind(good: BasketItemDTO) = with(itemView) {
            prepare()
            // Only the upsale layout gets the shimmer placeholder; for the other layout
            // shimmerTarget stays null and the fallback load below runs instead.
            val shimmerTarget = if (binding is RecommendedUpsaleItemBinding) {
                Glide.with(itemView.context)
                    .load(ImageUrlModel(good.rootDish.imageUrl))
                    .into(ShimmerTarget(recommendedImage, binding.upsaleShimmerView))
            } else null

            shimmerTarget ?: run {
                Glide.with(itemView.context)
                    .load(good.rootDish.imageUrl)
                    .Z(R.drawable.gift)
                    .i(R.drawable.gift)
                    .into(recommendedImage)
            }
            recommendedName.text = good.rootDish.name
            // The price string is thousands-separated first and then put into the price_currency
            // format.
            recommendedPrice.text =
                getString(
                    R.string.price_currency,
                    ModelUtil.getThousandsSeparatedString(good.rootDish.price?.actualPriceAsString)
                )

            setOnClickListener {
                // The item is looked up in currentList at click time by public id, so the listener
                // gets the latest instance (for example one swapped in by updateDishIfNeeded); if
                // it is gone, nothing is reported.
                currentList
                    .find {
                        it is BasketItemDTO && good.rootDish.publicId == it.rootDish.publicId
                    }?.let { item ->
                        listener.onAddRecommendedItemClick(item as BasketItemDTO)
                    }
            }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<BasketRecommendedItem>() {

            override fun areItemsTheSame(oldItem: BasketRecommendedItem, newItem: BasketRecommendedItem): Boolean =
                sameRootDishId(oldItem, newItem)

            override fun areContentsTheSame(oldItem: BasketRecommendedItem, newItem: BasketRecommendedItem): Boolean =
                sameRootDishContent(oldItem, newItem)

            private fun sameRootDishId(oldItem: BasketRecommendedItem, newItem: BasketRecommendedItem): Boolean {
                // Items of different runtime classes never count as the same, and
                // non-BasketItemDTO pairs fall through to false, so such rows are always treated
                // as removed and re-inserted.
                if (oldItem.javaClass != newItem.javaClass) {
                    return false
                }
                if (oldItem is BasketItemDTO && newItem is BasketItemDTO) {
                    return oldItem.rootDish.publicId.toString() == newItem.rootDish.publicId.toString()
                }
                return false
            }

            private fun sameRootDishContent(oldItem: BasketRecommendedItem, newItem: BasketRecommendedItem): Boolean {
                if (oldItem is BasketItemDTO && newItem is BasketItemDTO) {
                    // These are the displayed fields plus count; a change in any of them rebinds
                    // the row.
                    return oldItem.rootDish.publicId.toString() == newItem.rootDish.publicId.toString() &&
                            oldItem.rootDish.name == newItem.rootDish.name &&
                            oldItem.rootDish.price.actualPriceAsLong == newItem.rootDish.price.actualPriceAsLong &&
                            oldItem.rootDish.imageUrl == newItem.rootDish.imageUrl &&
                            oldItem.rootDish.count == newItem.rootDish.count
                }
                return false
            }
        }

        /**
         * Both bindings are inflated without attaching to the parent, since RecyclerView attaches
         * item views itself.
         */
        private fun inflateBinding(layoutId: Int, group: ViewGroup): RootBinding = when(layoutId) {
            R.layout.recommended_item -> {
                RecommendedItemBinding.inflate(LayoutInflater.from(group.context), group, false)
            }
            R.layout.recommended_upsale_item -> {
                RecommendedUpsaleItemBinding.inflate(LayoutInflater.from(group.context), group, false)
            }
            else -> throw IllegalStateException("Unknown layout id: $layoutId")
        }
    }

    interface OnItemAddClickListener {
        fun onAddRecommendedItemClick(item: BasketItemDTO)
    }
}
