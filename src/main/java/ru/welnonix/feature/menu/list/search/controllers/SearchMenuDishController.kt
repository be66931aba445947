/*
 * Binds a SearchDishItem into a shimmer-style row and reports clicks with that row's dish. The
 * name has the matched part coloured, and the description and price are hidden when they are empty
 * or zero. The image loads through Glide with a shimmer target, and restricted catalog dishes are
 * drawn faded. Item ids come from the dish's publicId as a string.
 */
package ru.welnonix.feature.menu.list.search.controllers

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import app.ui.binding.ShimmerItemBinding2

import com.bumptech.glide.Glide

import ru.surfstudio.android.easyadapter.holder.BindableViewHolder

import image.loader.ImageRequest as ImageModel
import ru.welnonix.R
import ru.welnonix.common.ui.target.ShimmerTarget
import ru.welnonix.domain.model.menu.ICatalogDish
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.search.SearchDishItem
import ru.welnonix.util.extension.actionIfChanged
import ru.surfstudio.android.easyadapter.controller.BindableItemController

class SearchMenuDishController(
    private val onDishClickListener: (IDish) -> Unit
) : BindableItemController<SearchDishItem, SearchMenuDishController.Holder>() {

    override fun createViewHolder(parent: ViewGroup): SearchMenuDishController.Holder =
        Holder(parent)

    /**
     * Two items with the same publicId produce the same id.
     */
    protected fun getDishPublicId(data: SearchDishItem) = data.dish.publicId.toString()

    override fun getItemId(data: SearchDishItem): Any = getDishPublicId(data)

    inner class Holder(parent: ViewGroup) :
        BindableViewHolder<SearchDishItem>(parent, R.layout.item_shimmer) {

        private val binding = ShimmerItemBinding2.bind(itemView)
        private val searchHighlightColor = ContextCompat.getColor(itemView.context, R.color.yellow)
        // The holder is reused across items, so the click listener reads the item from the latest
        // bind. A click before any bind does nothing.
        private var searchItem: SearchDishItem? = null

        init {
            itemView.setOnClickListener {
                searchItem?.let { onDishClickListener.invoke(it.dish) }
            }
        }

        override fun bind(value: SearchDishItem) {
            searchItem = value
            val spannedText = SpannableString(value.dish.name)
            // The span covers spanStartIndex up to spanStartIndex plus spanSize. For example,
            // start 2 and size 3 colour characters 2 to 4. SpannableString throws if this range
            // runs past the name's length.
            spannedText.setSpan(
                ForegroundColorSpan(searchHighlightColor),
                value.spanStartIndex, value.spanStartIndex + value.spanSize,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.titleText.text = spannedText
            binding.primaryText.run {
                // An empty description hides its text view.
                isVisible = value.dish.description.isNotEmpty()
            }
            binding.primaryText.text = value.dish.description
            setPrice(value)
            setImage(value.dish.imageUrl)
            setRestricted(value.dish)
        }

        private fun setPrice(data: SearchDishItem) {
            binding.secondaryText.run {
                // A zero price hides the view, although its text is still set below.
                isVisible = !data.dish.price.isZeroValue
            }

            // isDefaultPrice selects which format string is used, and both formats receive the
            // actual price string.
            binding.secondaryText.text = itemView.context.getString(
                if (data.isDefaultPrice) R.string.dish_price_prefix
                else R.string.menu_category_product_price_item,
                data.dish.price.actualPriceAsString
            )
        }

        private fun setRestricted(dish: IDish) {
            listOf(
                binding.icon,
                binding.secondaryText,
                binding.titleText,
                binding.primaryText
            ).forEach {
                // Restricted catalog dishes are drawn at 0.4 alpha and every other dish at 1.0.
                it.alpha = getItemAlpha((dish as? ICatalogDish)?.isRestricted ?: false)
            }
        }

        private fun setImage(imageUrl: String) {
            binding.icon.actionIfChanged(imageUrl) {
                // The old bitmap is cleared before loading so that a reused row does not show the
                // previous dish's image while the new one loads.
                binding.icon.setImageBitmap(null)
                Glide.with(itemView.context).load(ImageModel(imageUrl))
                    .into(ShimmerTarget(binding.icon, binding.shimmerLayout))
            }
        }

        private fun getItemAlpha(isRestricted: Boolean): Float = if (isRestricted) 0.4f else 1.0f
    }
}
