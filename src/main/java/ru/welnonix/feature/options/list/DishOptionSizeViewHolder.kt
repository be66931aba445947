/*
 * Size variant of the dish option row, without a hint view. The title is the dish name. The
 * description shows weight and units only when both exist in the item's composition and is removed
 * from the layout otherwise. Because recycled rows reuse views, each branch sets visibility
 * explicitly.
 */
package ru.welnonix.feature.options.list

import androidx.core.view.ViewCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.facebook.shimmer.ShimmerFrameLayout
import ui.dishoptions.DishOptionItem
import app.extensions.formatAmount
import app.extensions.getFormattedString
import ru.welnonix.R
import ru.welnonix.domain.model.menu.IDish

@StabilityInferred(parameters = 0)
class DishOptionSizeViewHolder(
    itemView: View,
    onDishClicked: (IDish) -> Unit
) : BaseDishOptionViewHolder(itemView, onDishClicked) {

    /**
     * There is no hint view in this layout, and `renderHint` here never reads it.
     */
    override val hintTv: TextView? = null
    override val backgroundView: View = ViewCompat.requireViewById<View>(itemView, R.id.dishOptionSizeContainer)
    override val titleTv: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.dishOptionSizeTitle)
    override val descriptionTv: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.dishOptionSizeDescription)
    override val priceButton: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.dishOptionSizePrice)
    override val imageView: ImageView = ViewCompat.requireViewById<ImageView>(itemView, R.id.dishOptionSizeImage)
    override val shimmer: ShimmerFrameLayout = ViewCompat.requireViewById<ShimmerFrameLayout>(itemView, R.id.dishOptionSizeShimmer)

    override fun renderTitle(item: DishOptionItem) {
        titleTv.text = item.dish.name
    }

    override fun renderDescription(item: DishOptionItem) {
        // Safe calls make a missing `dishInfo` or composition yield null, which leads to the
        // hidden branch.
        val weight = item.dishInfo?.composition?.weight
        val unitValue = item.dishInfo?.composition?.unitValue

        if (weight != null && unitValue != null) {
            val productWeight = weight.formatAmount()

            // Visibility is set back on because this holder may have hidden the view for an
            // earlier item.
            descriptionTv.isVisible = true
            descriptionTv.text = getFormattedString(
                R.string.product_option_weight_and_units,
                productWeight,
                unitValue
            )
        } else {
            // `isGone` removes the view from layout instead of keeping empty space, for example
            // when the weight is present but `unitValue` is null.
            descriptionTv.isGone = true
        }
    }

    override fun renderHint(position: Int) {
        // Do nothing
    }
}
