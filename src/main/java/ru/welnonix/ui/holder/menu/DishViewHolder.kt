/*
 * Fills a menu card from a BaseDishItem each time it is bound: name, ruble price, quantity badge,
 * the medium picture with the default placeholder and error image, and opacity. Each bind sets
 * every one of these views, so a recycled card keeps nothing from the dish it showed before.
 */
package ru.welnonix.ui.holder.menu

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.welnonix.R
import ru.welnonix.common.menu.BaseDishItem
import ru.welnonix.model.api.api_interface.ImageSizeType
import ru.welnonix.util.ModelUtil
import ru.welnonix.util.images.LoadImageUtil

/**
 * A dish card of the menu: picture, name, price and how many are in the basket. Restricted
 * dishes are dimmed.
 */
open class DishViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    open fun bind(item: BaseDishItem) {
        val dish = item.dish
        itemView.findViewById<TextView>(R.id.goodNameTv).text = dish.name
        itemView.findViewById<TextView>(R.id.goodPriceTv).text =
            itemView.context.getString(R.string.rubles, ModelUtil.formatPrice(dish.price?.actualPriceAsString))
        itemView.findViewById<TextView>(R.id.goodQuantityTv).apply {
            text = "x${item.quantity}"
            // A quantity of 2 shows "x2"; at 0 the badge is gone, so a dish that is not in the
            // basket shows no count.
            visibility = if (item.quantity > 0) View.VISIBLE else View.GONE
        }
        val image = itemView.findViewById<ImageView>(R.id.goodImageIv)
        LoadImageUtil.builder(itemView.context)
            .load(dish.getImageUrl(ImageSizeType.MEDIUM_SIZE))
            .setDefaultPlaceholder()
            .setDefaultError()
            .into(image)
        // Set both ways on every bind: a card dimmed to 0.4 for a restricted dish goes back to
        // full opacity when it is reused for a dish that is not restricted.
        itemView.alpha = if (dish.isRestricted) RESTRICTED_ALPHA else 1f
    }

    private companion object {
        const val RESTRICTED_ALPHA = 0.4f
    }
}
