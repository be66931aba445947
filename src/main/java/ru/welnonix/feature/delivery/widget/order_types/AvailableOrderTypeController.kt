/*
 * Binds each DeliveryOrderType to one list row, showing an icon and a label for it. The controller
 * creates a ViewHolder for each row and gives the adapter an item id. The ViewHolder then maps the
 * type to a drawable and a string in two parallel when blocks, so the two blocks must stay in
 * step.
 */
package ru.welnonix.feature.delivery.widget.order_types

import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.welnonix.R
import ru.surfstudio.android.easyadapter.holder.BindableViewHolder
import ru.welnonix.databinding.ListItemAvailableOrderTypeBinding
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.surfstudio.android.easyadapter.controller.BindableItemController

class AvailableOrderTypeController : BindableItemController<DeliveryOrderType, AvailableOrderTypeController.ViewHolder>() {

    override fun createViewHolder(parent: ViewGroup) = ViewHolder(parent)

    /**
     * The item id is the enum value's hash code, so each distinct order type gets its own id, and
     * listing the same type twice gives duplicate ids.
     */
    override fun getItemId(data: DeliveryOrderType): Any = data.hashCode()

    class ViewHolder(parent: ViewGroup) : BindableViewHolder<DeliveryOrderType>(parent, R.layout.list_item_available_order_type) {

        private val binding by viewBinding(ListItemAvailableOrderTypeBinding::bind)

        override fun bind(orderType: DeliveryOrderType) {
            binding.apply {
                image.setImageResource(
                    when (orderType) {
                        DeliveryOrderType.RESTAURANT -> R.drawable.ic_restaurant_24_v2
                        DeliveryOrderType.KING_DRIVE -> R.drawable.ic_king_auto_24_v2
                        DeliveryOrderType.RESTAURANT_TO_TABLE -> R.drawable.ic_table_24_v2
                        else -> R.drawable.ic_parking_24_v2
                    }
                )
                text.setText(
                    when (orderType) {
                        DeliveryOrderType.RESTAURANT -> R.string.delivery_type_restaurant
                        DeliveryOrderType.KING_DRIVE -> R.string.delivery_type_king_drive
                        DeliveryOrderType.RESTAURANT_TO_TABLE -> R.string.delivery_type_restaurant_to_table
                        else -> R.string.delivery_type_king_drive_parking
                    }
                )
            }
        }
    }
}
