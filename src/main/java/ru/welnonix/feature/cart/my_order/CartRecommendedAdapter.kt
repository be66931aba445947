/*
 * Shows recommended goods for the cart in a RecyclerView, binding only CartItemUi entries and
 * leaving other CartRecommendedItem kinds unbound. The owner pushes data through setDishes,
 * updateDishIfNeeded and updateDishOnItemRemovedFromCart. Each of these submits a list to
 * submitList, so DIFF decides which rows rebind. Every row inflates the same layout chosen by
 * layoutId. Its holder loads the image with Glide, writes the name and formatted price, and on
 * click hands the matching list item to the ItemClickListener.
 */
package ru.welnonix.feature.cart.my_order

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconTwoTextRowBinding
import app.ui.binding.ShimmerItemBinding
import cart.CartItemUi
import com.bumptech.glide.Glide
import androidx.viewbinding.ViewBinding
import image.loader.ImageRequest
import ru.welnonix.R
import ru.welnonix.common.ui.target.ShimmerTarget
import ru.welnonix.domain.model.common.LocalId
import ru.welnonix.domain.model.order.cart.CartRecommendedItem
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.extension.adjustWidthForCartRecommend
import ru.welnonix.util.extension.getString

/**
 * layoutId must be one of the two layouts createBinding handles, and it is read only when a holder
 * is created.
 */
class CartRecommendedAdapter(private val layoutId: Int,private val listener: ItemClickListener) : ListAdapter<CartRecommendedItem, RecyclerView.ViewHolder>(DIFF) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (getItem(position) as? CartItemUi)?.let {
            (holder as CartRecommendedViewHolder).bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CartRecommendedViewHolder(createBinding(layoutId, parent))
    }

    fun setDishes(recommendedGoods: List<CartRecommendedItem>) {
        submitList(recommendedGoods)
    }

    /**
     * Swaps in changedGood for the entry with the same localId, for example a good whose count
     * went from 1 to 2. DIFF then sees the different count and rebinds only that row. If no entry
     * matches, the same items are resubmitted.
     */
    fun updateDishIfNeeded(changedGood: CartItemUi) {
        val updatedList = currentList.map {
            if (it is CartItemUi && it.localId == changedGood.localId) changedGood else it
        }

        submitList(updatedList)
    }

    /**
     * Zeroes the count on the stored object itself rather than on a copy, so the old and new lists
     * share that object.
     */
    fun updateDishOnItemRemovedFromCart(goodId: LocalId) {
        val updatedList = currentList.map {
            if (it is CartItemUi && it.localId == goodId) {
                it.rootDish.count = 0
            }

            it
        }

        submitList(updatedList)

        // The items are mutated in place, so the diff sees no change; refresh the row explicitly
        updatedList
            .indexOfFirst { it is CartItemUi && it.localId == goodId }
            .takeIf { it != -1 }
            ?.let { index ->
                notifyItemChanged(index)
            }
    }


    inner class CartRecommendedViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Both supported layouts must contain views with these ids, because they are looked up by
         * id on the inflated root.
         */
        private val recommendedImage: ImageView = itemView.findViewById(R.id.recommendedImage)
        private val recommendedName: TextView = itemView.findViewById(R.id.recommendedName)
        private val recommendedPrice: TextView = itemView.findViewById(R.id.recommendedPrice)

        fun bind(good: CartItemUi) {
            // Width adjustment runs on every bind because holders are reused across positions.
            itemView.adjustWidthForCartRecommend()

            // Only the shimmer layout has a shimmerLayout, so the ShimmerTarget path is limited to
            // ShimmerItemBinding. The other layout loads straight into the image, with a
            // placeholder shown while loading and on error.
            if(binding is ShimmerItemBinding){
                val target = Glide.with(itemView.context)
                    .load(ImageRequest(good.rootDish.imageUrl))
                    .into(ShimmerTarget(recommendedImage, binding.shimmerLayout))
                if(target !is ShimmerTarget){
                    Glide.with(itemView.context)
                        .load(good.rootDish.imageUrl)
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                        .into(recommendedImage)
                }
            }else{
                Glide.with(itemView.context)
                    .load(good.rootDish.imageUrl)
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .into(recommendedImage)
            }

            recommendedName.text = good.rootDish.name
            // The price text is actualPriceAsString with thousands separators, placed into the
            // price string resource that has no currency sign.
            recommendedPrice.text = itemView.getString(
                R.string.product_price_without_sign_currency,
                ModelUtil.getThousandsSeparatedString(good.rootDish.price?.actualPriceAsString)
            )

            // The click looks up the item currently in the list by publicId instead of using good,
            // so the listener receives a replacement submitted after this bind. If nothing
            // matches, the click does nothing.
            itemView.setOnClickListener {
                currentList.filterIsInstance<CartItemUi>()
                    .firstOrNull { good.rootDish.publicId == it.rootDish.publicId }
                    ?.let { listener.onAddRecommendedItemClick(it) }
            }
        }
    }

    companion object {
        /**
         * Any layoutId other than the two handled throws IllegalStateException when the first
         * holder is created.
         */
        private fun createBinding(layoutId: Int, parent: ViewGroup): ViewBinding = when(layoutId) {
            R.layout.icon_two_text_row -> IconTwoTextRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            R.layout.shimmer_item -> ShimmerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            else -> error("Unknown layout id: $layoutId")
        }

        private val DIFF = object : DiffUtil.ItemCallback<CartRecommendedItem>() {
            override fun areItemsTheSame(oldItem: CartRecommendedItem, newItem: CartRecommendedItem): Boolean {
                // Identity is the publicId compared as text, and only two CartItemUi can be the
                // same item. Any other subtype never matches, so DIFF treats it as removed and
                // reinserted.
                return oldItem::class == newItem::class && oldItem is CartItemUi && newItem is CartItemUi &&
                       oldItem.rootDish.publicId.toString() == newItem.rootDish.publicId.toString()
            }

            override fun areContentsTheSame(oldItem: CartRecommendedItem, newItem: CartRecommendedItem): Boolean {
                // A row rebinds when any shown field changes: name, price compared as a long,
                // image URL or count. For example, a count going from 0 to 1 makes this false.
                return !(oldItem !is CartItemUi || newItem !is CartItemUi) &&
                        oldItem.rootDish.let { oldGood ->
                            newItem.rootDish.let { newGood ->
                                oldGood.publicId.toString() == newGood.publicId.toString() &&
                                        oldGood.name == newGood.name &&
                                        oldGood.price?.actualPriceAsLong == newGood.price?.actualPriceAsLong &&
                                        oldGood.imageUrl == newGood.imageUrl &&
                                        oldGood.count == newGood.count
                            }
                        }
            }
        }
    }

    /**
     * Implemented by the owner to react when a recommended row is tapped.
     */
    interface ItemClickListener {
        fun onAddRecommendedItemClick(cartDish: CartItemUi)
    }
}
