/*
 * Shows a delivery time range as one image-and-label row. The two values of the pair are formatted
 * into the delivery time string.
 */
package app.cart.delivery

import android.view.ViewGroup
import app.extensions.getFormattedString
import app.ui.binding.ImageLabelBinding
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import ru.welnonix.R
import ru.surfstudio.android.easyadapter.controller.BindableItemController

class DeliveryTimeController :
    BindableItemController<Pair<Long?, Long?>, DeliveryTimeController.DeliveryTimeViewHolder>() {

    override fun createViewHolder(parent: ViewGroup) = DeliveryTimeViewHolder(parent)

    /**
     * The pair is its own id, so two rows with equal bounds are treated as the same item.
     */
    override fun getItemId(data: Pair<Long?, Long?>): Any = data

    inner class DeliveryTimeViewHolder(parent: ViewGroup) :
        BindableViewHolder<Pair<Long?, Long?>>(
            parent,
            R.layout.item_bottom_sheet_dialog_image_label_row
        ) {

        private val binding = ImageLabelBinding.bind(itemView)

        override fun bind(deliveryTime: Pair<Long?, Long?>) {
            // A null bound is shown as 0, so (null, 45) is formatted with 0 and 45. A missing
            // value is never left blank.
            binding.label.text = getFormattedString(
                R.string.cart_bottom_sheet_dialog_delivery_time,
                deliveryTime.first ?: 0L,
                deliveryTime.second ?: 0L
            )
        }
    }
}
