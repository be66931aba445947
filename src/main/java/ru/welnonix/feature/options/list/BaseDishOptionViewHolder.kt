/*
 * Binds one dish option into a list row, styling it by its position. `bind` sets the row
 * background and click handler, then calls the subclass's `renderTitle` and `renderDescription`,
 * then sets the price and image, and calls `renderHint` last. Subclasses supply every view through
 * abstract properties, which must be ready before the first `bind`. Position 1 is the highlighted
 * row: it gets a bordered cell and a white-on-tertiary price. The image and shimmer are resized
 * together by position before Glide loads the dish image.
 */
package ru.welnonix.feature.options.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.facebook.shimmer.ShimmerFrameLayout
import ui.dishoptions.DishOptionItem
import extensions.dpToPxRounded
import app.extensions.getColor
import app.extensions.getDrawable
import app.extensions.getFormattedString
import ru.welnonix.R
import ru.welnonix.common.ui.target.ShimmerTarget
import ru.welnonix.domain.model.menu.IDish

@StabilityInferred(parameters = 1)
abstract class BaseDishOptionViewHolder(
    itemView: View,
    private val onDishClicked: (IDish) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    companion object {
        /**
         * Only this position gets the bordered cell and the tertiary price style; every other
         * position uses the default styles.
         */
        private const val HIGHLIGHTED_ITEM_POSITION = 1

        /**
         * Square image sides in dp by position: 0 gives 58, 1 gives 62, and 2 or higher gives 72.
         */
        private const val FIRST_IMAGE_SIZE_DP = 58
        private const val SECOND_IMAGE_SIZE_DP = 62
        private const val THIRD_IMAGE_SIZE_DP = 72
    }

    abstract val backgroundView: View

    abstract val titleTv: TextView
    abstract val descriptionTv: TextView
    abstract val priceButton: TextView
    abstract val hintTv: TextView?

    abstract val imageView: ImageView
    abstract val shimmer: ShimmerFrameLayout

    /**
     * Image and shimmer get the same square size, so the placeholder covers the same area as the
     * loaded image. For example, position 4 falls to the else branch, giving 72 dp converted to
     * px.
     */
    private fun setupImage(dish: IDish, position: Int) {
        val sizeDp = when (position) {
            0 -> FIRST_IMAGE_SIZE_DP
            1 -> SECOND_IMAGE_SIZE_DP
            else -> THIRD_IMAGE_SIZE_DP
        }
        val size = dpToPxRounded(sizeDp)

        // This edits the existing layout params, so the view must already have them. Assigning
        // them back makes the view re-layout with the new size.
        imageView.layoutParams = imageView.layoutParams.apply {
            width = size
            height = size
        }

        shimmer.layoutParams = shimmer.layoutParams.apply {
            width = size
            height = size
        }

        Glide.with(imageView.context)
            .load(dish.imageUrl)
            .into(ShimmerTarget(imageView, shimmer))
    }

    private fun setupPrice(price: String, position: Int) {
        // The price string comes in already formatted and is only inserted into the resource
        // template.
        priceButton.text = getFormattedString(R.string.product_list_item_price, price)

        @DrawableRes val backgroundRes: Int
        @ColorRes val textColorRes: Int

        when (position) {
            HIGHLIGHTED_ITEM_POSITION -> {
                backgroundRes = R.drawable.bg_button_text_tertiary
                textColorRes = R.color.text_white
            }

            else -> {
                backgroundRes = R.drawable.bg_button_text_secondary
                textColorRes = R.color.text_black
            }
        }

        priceButton.background = getDrawable(backgroundRes)
        priceButton.setTextColor(getColor(textColorRes))

        // The price button takes no taps or focus of its own. Selection is reported only through
        // the listener set on `backgroundView` in `bind`.
        priceButton.isClickable = false
        priceButton.isFocusable = false
    }

    abstract fun renderTitle(item: DishOptionItem)
    abstract fun renderDescription(item: DishOptionItem)
    abstract fun renderHint(position: Int)

    /**
     * `position` drives the highlight, price style, image size and hint. The listener is replaced
     * on every call, so a recycled row reports the dish it currently shows.
     */
    fun bind(item: DishOptionItem, position: Int) {
        @DrawableRes val backgroundRes = when (position) {
            HIGHLIGHTED_ITEM_POSITION -> R.drawable.bg_cell_bordered
            else -> R.drawable.bg_cell
        }

        backgroundView.background = getDrawable(backgroundRes)
        backgroundView.setOnClickListener { onDishClicked(item.dish) }

        renderTitle(item)
        renderDescription(item)

        val price = item.dish.price.formattedActualPriceAsString
        setupPrice(price, position)
        setupImage(item.dish, position)
        renderHint(position)
    }
}
