/*
 * Binds one search-result dish row. The base GoodViewHolder binding runs first, then the matched
 * part of the dish name is colored with a span. The description view is shown only when the
 * description is not empty.
 */
package ru.welnonix.feature.menu.search

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.core.view.isVisible

import goods.GoodViewHolder
import goods.GoodViewItem
import ru.welnonix.R
import ru.welnonix.domain.model.menu.IDish

class SearchDishViewHolder(itemView: View) : GoodViewHolder(itemView) {

    fun bind(dishViewItem: SearchDishViewItem, displayDivider: Boolean) {
        super.bind(dishViewItem)

        itemView.findViewById<View>(R.id.divider).isVisible = displayDivider

        val strBuilder = SpannableString(dishViewItem.dish.name)
        // The colored span covers characters from spanStartIndex up to spanStartIndex + spanSize,
        // exclusive; start 2 and size 3 color characters 2 to 4. A null color falls back to dark
        // gray, and a range past the end of the name makes setSpan throw.
        strBuilder.setSpan(
            ForegroundColorSpan(
                dishViewItem.color ?: Color.DKGRAY
            ),
            dishViewItem.spanStartIndex,
            dishViewItem.spanStartIndex + dishViewItem.spanSize,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        itemView.findViewById<TextView>(R.id.goodNameTv).text = strBuilder

        itemView.findViewById<TextView>(R.id.goodDescriptionTv).isVisible = dishViewItem.dish.description.isNotEmpty()
        itemView.findViewById<TextView>(R.id.goodDescriptionTv).text = dishViewItem.dish.description
    }

    /**
     * Carries the dish together with the start, length and color of its highlighted match.
     */
    data class SearchDishViewItem(
        override val dish: IDish,
        override val isDefaultPrice: Boolean,
        val spanStartIndex: Int,
        val spanSize: Int,
        val color: Int?
    ) : GoodViewItem(dish, 0, isDefaultPrice)
}
