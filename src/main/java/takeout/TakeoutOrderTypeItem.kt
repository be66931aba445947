package takeout

import androidx.annotation.DrawableRes
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.domain.model.order.OrderPackingType

/**
 * One selectable take-out option of the cart's details step: an order type with its packing, its
 * texts and picture, and the table number or parking info it needs. orderNumber is the position
 * of the row among all options.
 */
data class TakeoutOrderTypeItem(
    val id: DeliveryOrderType,
    val orderPackingType: OrderPackingType,
    val title: String,
    val subtitle: String = "",
    val isSelected: Boolean = false,
    @DrawableRes val imageRes: Int,
    val orderNumber: Int = 0,
    val tableNumber: String = "",
    val parkingNumber: String = "",
    val comment: String = "",
) {

    val deliveryOrderType: DeliveryOrderType
        get() = id

    val type: DeliveryOrderType
        get() = id

    val packingType: OrderPackingType
        get() = orderPackingType

    val name: String
        get() = title

    val description: String
        get() = subtitle

    val parkingInfo: String
        get() = parkingNumber

    val selected: Boolean
        get() = isSelected

    val hasTableNumber: Boolean
        get() = tableNumber.isNotBlank()

    /**
     * Only the to-table option asks for a table.
     */
    val canSelectTable: Boolean
        get() = id == DeliveryOrderType.RESTAURANT_TO_TABLE

    /**
     * The parking option can change its car once one is given.
     */
    val canChange: Boolean
        get() = id == DeliveryOrderType.KING_DRIVE_PARKING && parkingNumber.isNotBlank()

    /**
     * Whether the table number or parking info that the option needs is already given; options
     * that need none always have it.
     */
    val hasAdditionalInfo: Boolean
        get() = when (id) {
            DeliveryOrderType.RESTAURANT_TO_TABLE -> hasTableNumber
            DeliveryOrderType.KING_DRIVE_PARKING -> parkingNumber.isNotBlank()
            else -> true
        }

    val recSystemOrderType: String
        get() = DeliveryOrderType.getStringForRecSystemEvent(id)
}
