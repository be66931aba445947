/*
 * Combo variant of the dish option row. It finds each required view by id when constructed and
 * throws if the layout lacks one. Titles come from the holder's own adapter position and the
 * item's `isNewComboText` flag. The description is the dish's text, and the popularity hint
 * appears on every row except the first.
 */
package ru.welnonix.feature.options.list

import androidx.core.view.ViewCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import com.facebook.shimmer.ShimmerFrameLayout
import ui.dishoptions.DishOptionItem
import app.extensions.getFormattedString
import app.extensions.getString2
import ru.welnonix.R
import ru.welnonix.domain.model.menu.IDish

@StabilityInferred(parameters = 0)
class DishOptionComboViewHolder(
    itemView: View,
    onDishClicked: (IDish) -> Unit
) : BaseDishOptionViewHolder(itemView, onDishClicked) {

    /**
     * `requireViewById` throws `IllegalArgumentException` when the id is absent, so a wrong layout
     * fails here rather than at bind time.
     */
    override val backgroundView: View = ViewCompat.requireViewById<View>(itemView, R.id.dishContainer)
    override val titleTv: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.itemSmallCardTitle)
    override val descriptionTv: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.itemSmallCardDescription)
    override val priceButton: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.itemSmallCardButton)
    override val hintTv: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.itemSmallCardMoreUsed)
    override val imageView: ImageView = ViewCompat.requireViewById<ImageView>(itemView, R.id.itemSmallCardImage)
    override val shimmer: ShimmerFrameLayout = ViewCompat.requireViewById<ShimmerFrameLayout>(itemView, R.id.itemSmallCardShimmer)

    override fun renderTitle(item: DishOptionItem) {
        // The title depends on the item's place in the list
        titleTv.text = when (absoluteAdapterPosition) {
            0 -> getFormattedString(R.string.dish_options_choose_wishes, item.dish.name)
            1 -> getString2(if (item.isNewComboText) R.string.dish_options_combo_like else R.string.dish_options_combo_more_like)
            2 -> getString2(if (item.isNewComboText) R.string.dish_options_combo_team_plate_new else R.string.dish_options_combo_team_plate)
            else -> getString2(if (item.isNewComboText) R.string.dish_options_combo_all_new else R.string.dish_options_combo_all)
        }
    }

    override fun renderDescription(item: DishOptionItem) {
        descriptionTv.text = item.dish.description
    }

    override fun renderHint(position: Int) {
        // The text is the same on every row. Only visibility changes, so row 0 is hidden and rows
        // 1 and higher show it.
        hintTv.isVisible = position != 0
        hintTv.text = getString2(R.string.dish_options_choose_most_popular)
    }
}
