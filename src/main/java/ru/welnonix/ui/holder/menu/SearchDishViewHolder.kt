/*
 * Binds a dish row in search results. It reuses the base DishViewHolder binding, then replaces the
 * name with an uppercase version in which a range given by the item is coloured. The divider below
 * the row is shown only when the caller asks for it.
 */
package ru.welnonix.ui.holder.menu

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import ru.welnonix.R
import ru.welnonix.common.menu.BaseDishItem
import ru.welnonix.model.api.api_interface.IDish
import java.util.Locale

class SearchDishViewHolder(itemView: View) : DishViewHolder(itemView) {

    fun bind(dishViewItem: SearchDishViewItem, needDivider: Boolean) {
        super.bind(dishViewItem)

        val dish = dishViewItem.dish

        itemView.findViewById<View>(R.id.divider).apply {
            visibility = if (needDivider) View.VISIBLE else View.GONE
        }

        val dishName = dish.name
        val goodNameSpannable =
            SpannableString(dishName.uppercase(Locale.getDefault()))

        // The span covers indices from spanStartIndex up to but not including spanStartIndex plus
        // spanSize. For example, start 2 and size 3 colour characters 2 to 4. A null colour falls
        // back to dark grey.
        goodNameSpannable.setSpan(
            ForegroundColorSpan(
                dishViewItem.color ?: Color.DKGRAY
            ),
            dishViewItem.spanStartIndex,
            dishViewItem.spanSize + dishViewItem.spanStartIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        itemView.apply {
            findViewById<TextView>(R.id.goodNameTv).text = goodNameSpannable
        }
    }

    /**
     * Wraps a dish with the range and colour to highlight in its displayed name.
     */
    data class SearchDishViewItem(
        override val dish: IDish,
        val spanStartIndex: Int,
        val spanSize: Int,
        val color: Int?
    ) : BaseDishItem(dish, 0)
}
