/*
 * Binds each delivery grade to one list row: the minimal order sum and the delivery price, each
 * formatted as a thousands-separated whole price inside the price string. A zero delivery price
 * shows the free-delivery text instead. The grade the cart falls in is set in bold.
 */
package deliverygrades

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.delivery.DeliveryGrade2
import ru.surfstudio.android.easyadapter.controller.BindableItemController
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import ru.welnonix.R
import ru.welnonix.util.ModelUtil

/**
 * One delivery grade: the order sum it starts from and the delivery price for it. The grade the
 * cart is in now is shown in bold.
 */
class InfoDelegate : BindableItemController<DeliveryGrade2, InfoDelegate.Holder>() {

    override fun createViewHolder(parent: ViewGroup) = Holder(parent)

    class Holder(parent: ViewGroup) :
        BindableViewHolder<DeliveryGrade2>(parent, R.layout.item_delivery_grade_info) {

        // requireViewById throws when the holder is created if the layout lacks these views,
        // rather than failing later in bind.
        private val orderPriceText: TextView = ViewCompat.requireViewById(itemView, R.id.deliveryGradeOrderPriceText)
        private val deliveryPriceText: TextView = ViewCompat.requireViewById(itemView, R.id.deliveryGradeDeliveryPriceText)

        override fun bind(data: DeliveryGrade2) {
            val context = itemView.context
            orderPriceText.text = context.getString(
                R.string.delivery_grades_order_from,
                context.getString(
                    R.string.grade_informer_price,
                    ModelUtil.getThousandsSeparatedStringWithoutKopecks(data.minimalOrderPrice)
                )
            )
            // Only exactly 0 counts as free; a price of 150, for example, goes through the price
            // format.
            deliveryPriceText.text = if (data.deliveryPrice == 0L) {
                context.getString(R.string.delivery_grades_free)
            } else {
                context.getString(
                    R.string.grade_informer_price,
                    ModelUtil.getThousandsSeparatedStringWithoutKopecks(data.deliveryPrice)
                )
            }
            // Both typefaces are set on every bind because holders are reused; without this, a row
            // once bold would stay bold for a grade out of range.
            val typeface = if (data.isInRange) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            orderPriceText.typeface = typeface
            deliveryPriceText.typeface = typeface
        }
    }
}
