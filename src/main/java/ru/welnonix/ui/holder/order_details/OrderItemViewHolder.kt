package ru.welnonix.ui.holder.order_details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.welnonix.R
import ru.welnonix.model.api.api_interface.IDish
import ru.welnonix.model.api.api_interface.IDishCombo
import ru.welnonix.model.api.api_interface.modifier.IModifier
import ru.welnonix.util.ModelUtil

class OrderItemViewHolder(
    val itemView: View,
    private val layoutInflater: LayoutInflater,
    private val subOrderItem: Boolean = false,
    private val lastOrderItem: Boolean = false) {

    /**
     * Инициализация отображения дихлета на экране
     *
     * @param dish Дишлет для отображения
     */
    fun bind(dish: IDish) = with(itemView) {
        // ядро
        findViewById<TextView>(R.id.goodNameView).text = dish.name
        // The price is formatted for dish.count, not for a single unit.
        findViewById<TextView>(R.id.goodPriceView).text = ModelUtil.fromHtml(itemView.resources.getString(
            R.string.payment_type_item_price,
            dish.totalPrice.getFormattedActualPriceAsString(dish.count)
        ))

        // количество и индикация о наличии отдельных данных
        if (dish.count > 1) {
            // A count of 2 shows "x2". A count of 1 or less hides the view.
            findViewById<TextView>(R.id.goodCountView)?.text = ("x" + dish.count)
            findViewById<TextView>(R.id.goodCountView)?.visibility = View.VISIBLE
        } else {
            // INVISIBLE still reserves the view's space, unlike the GONE used for the arrow.
            findViewById<TextView>(R.id.goodCountView)?.visibility = View.INVISIBLE
        }

        // Nested rows (subOrderItem) never get the toggle, so only the top-level row expands or
        // collapses its contents.
        if ((dish.selectedModifiers.isNotEmpty() || dish is IDishCombo) && !subOrderItem) {
            setOnClickListener(ToggleClickListener(this, this@OrderItemViewHolder, dish))
            findViewById<ImageView>(R.id.arrowIconView)?.visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.arrowIconView)?.visibility = View.GONE
        }

        // Clears views from an earlier bind; otherwise rebinding would append duplicate subitems
        // and separators.
        findViewById<LinearLayout>(R.id.orderItemContainer).removeAllViews()
        if (dish is IDishCombo) {
            // The first combo item gets a leading separator, and every item but the last gets a
            // trailing one.
            for (i in 0 until dish.dishList.size) {
                val comboItem = dish.dishList[i]
                addSubItem(comboItem, i == 0, i == dish.dishList.size - 1)
            }
        } else {
            // Nested rows show modifiers with first/last padding; standalone dishes use separators
            // between modifiers instead.
            if (subOrderItem) {
                // модификаторы дочерней позиции блюда в купоне
                for (i in 0 until dish.selectedModifiers.size) {
                    val modifier = dish.selectedModifiers[i]
                    // With a single modifier, both firstItem and lastItem are true.
                    addCouponModifier(modifier, i == 0, i == dish.selectedModifiers.size - 1)
                }
            } else {
                // модификаторы отдельного блюда
                for (i in 0 until dish.selectedModifiers.size) {
                    val modifier = dish.selectedModifiers[i]
                    addModifier(modifier, i == 0)
                }
            }
        }
    }

    /**
     * Добавление индикатора модификатора в список отображаемых элементов
     *
     * @param modifier модификатор
     * @param firstItem признак того, что данный модификатор отображается первым в общем списке элементов
     */
    private fun addModifier(modifier: IModifier, firstItem: Boolean) {
        // attachToRoot is false, so the view is added explicitly after padding is set.
        val orderItemView = layoutInflater.inflate(R.layout.item_order_subitem,
            itemView.findViewById<LinearLayout>(R.id.orderItemContainer), false)
        ModifierViewHolder(orderItemView, layoutInflater).bind(modifier)
        var padding: Float
        // A separator goes before every modifier except the first. The first uses edge padding,
        // the rest use inner padding.
        if (!firstItem) {
            itemView.findViewById<LinearLayout>(R.id.orderItemContainer).addView(createSeparator(itemView.context))
            padding = itemView.resources.getDimension(R.dimen.padding_inner_separator_height)
        } else {
            padding = itemView.resources.getDimension(R.dimen.padding_edge_separator_height)
        }

        // Left and bottom padding come from fixed dimension resources; the inflated right padding
        // is kept.
        orderItemView.setPadding(
            itemView.resources.getDimension(2131166117).toInt(),
            padding.toInt(),
            orderItemView.paddingRight,
            itemView.resources.getDimension(2131166116).toInt())
        itemView.findViewById<LinearLayout>(R.id.orderItemContainer).addView(orderItemView)
    }

    /**
     * Добавление видимого блюда, входящего в состав комбо-наборов
     *
     * @param dish блюдо, каждое из которых является частью комбо-набора
     * @param firstItem признак того, что данное блюдо отображается первым в общем списке элементов
     * @param lastItem признак того, что данное блюдо отображается последним в общем списке элементов
     */
    private fun addSubItem(dish: IDish, firstItem: Boolean, lastItem: Boolean) {
        val orderItem = layoutInflater.inflate(R.layout.item_subcombo,
            itemView.findViewById<LinearLayout>(R.id.orderItemContainer), false)
        // subOrderItem = true routes its modifiers through addCouponModifier and suppresses its
        // own click toggle.
        val subDish = OrderItemViewHolder(orderItem, layoutInflater, true, false)
        subDish.bind(dish)

        if (firstItem) {
            itemView.findViewById<LinearLayout>(R.id.orderItemContainer).addView(createSeparator(itemView.context))
        }

        itemView.findViewById<LinearLayout>(R.id.orderItemContainer).addView(orderItem)

        // A separator follows each combo item except the last.
        if (!lastItem && !lastOrderItem || !lastItem) {
            itemView.findViewById<LinearLayout>(R.id.orderItemContainer).addView(createSeparator(itemView.context))
        }
    }

    /**
     * Добавление индикатора модификатора, относящегося к блюду из активируемого купона
     *
     * @param modifier модификатор
     * @param firstItem признак того, что данный модификатор отображается первым в общем списке элементов
     * @param lastItem признак того, что данный модификатор отображается последним в общем списке элементов
     */
    private fun addCouponModifier(modifier: IModifier, firstItem: Boolean, lastItem: Boolean) {
        val orderItem = layoutInflater.inflate(R.layout.item_order_subitem,
            itemView.findViewById<LinearLayout>(R.id.orderItemContainer), false)
        val subDish = ModifierViewHolder(orderItem, layoutInflater)
        subDish.bind(modifier)

        if (firstItem) {
            if (!subOrderItem) {
                itemView.findViewById<LinearLayout>(R.id.orderItemContainer).addView(createSeparator(itemView.context))
            } else {
                // In a nested row, the container's own top padding is set once, before the first
                // modifier, instead of adding a separator.
                itemView.findViewById<LinearLayout>(R.id.orderItemContainer).setPadding(
                    itemView.findViewById<LinearLayout>(R.id.orderItemContainer).paddingLeft,
                    itemView.resources.getDimension(2131166129).toInt(),
                    itemView.findViewById<LinearLayout>(R.id.orderItemContainer).paddingRight,
                    itemView.findViewById<LinearLayout>(R.id.orderItemContainer).paddingBottom)
            }

            orderItem.setPadding(
                orderItem.paddingLeft,
                itemView.resources.getDimension(R.dimen.padding_top_order_subitem_indicator).toInt(),
                orderItem.paddingRight,
                orderItem.paddingBottom)
        }

        itemView.findViewById<LinearLayout>(R.id.orderItemContainer).addView(orderItem)

        // Padding is applied after addView; it still takes effect at the next layout pass.
        if (lastItem) {
            orderItem.setPadding(
                orderItem.paddingLeft,
                orderItem.paddingTop,
                orderItem.paddingRight,
                itemView.resources.getDimension(R.dimen.padding_bottom_order_subitem_indicator).toInt()
            )
        }
    }

    /**
     * Кликлистенер разворачивания подпунктов заказа (модификаторы / в случае комбо-набов - отдельные блюда соответственно
     * в составе набора)
     *
     * @param itemView Вью-компонента
     * @param holder Объект целевого холдера
     * @param dish Диш
     */
    internal class ToggleClickListener(
        private val itemView: View,
        private val holder: OrderItemViewHolder,
        private val dish: IDish) : View.OnClickListener {

        override fun onClick(view: View?) {
            // If the container is missing, the comparison is false and the else branch changes
            // nothing. The arrow sits at 180° when collapsed and 0° when expanded.
            if (holder.itemView.findViewById<LinearLayout>(R.id.orderItemContainer)?.visibility == View.VISIBLE) {
                holder.itemView.findViewById<LinearLayout>(R.id.orderItemContainer)?.visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.arrowIconView)?.rotation = ARROW_ROTATE
            } else {
                holder.itemView.findViewById<LinearLayout>(R.id.orderItemContainer)?.visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.arrowIconView)?.rotation = 0f
            }
        }

    }

    companion object {
        private const val ARROW_ROTATE = 180f

        /**
         * Создание разделителя, используемого в пределах списка Диш-модификаторов и схожих сущностей для задания точек,
         * отображающих разделы внутри отдельного блока подпунктов к позиции заказа
         *
         * @param context Контекст представления
         */
        fun createSeparator(context: Context): View {
            // A new view on every call, because a view can have only one parent. It is full-width,
            // with its height from common_separator_height.
            val separator = View(context)

            separator.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.resources.getDimension(R.dimen.common_separator_height).toInt())

            separator.setBackgroundColor(ContextCompat.getColor(context, R.color.clGrey))

            return separator
        }
    }

}
