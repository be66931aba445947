/*
 * Turns the delivery order types available for take-out into the option rows shown to the user,
 * and splits each restaurant type into one row per packing type. Each row gets its title, subtitle
 * and icon from resources. It reads the current packing type, table number and parking info from
 * the cart interactor at call time, so the selection marks match the cart's state when the list is
 * built.
 */
package ru.welnonix.feature.cart.details.take_out.data

import app.resources.StringResources
import takeout.TakeoutOrderTypeItem
import ru.welnonix.R
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.domain.model.order.OrderPackingType

/**
 * Output follows the input's order, not the orderNumber values. An empty input gives an empty
 * list, and a type repeated in the input yields its rows twice.
 */
fun List<DeliveryOrderType>.transformToUi(
    cartInteractor: CartInteractor,
    resources: StringResources,
    currentType: DeliveryOrderType
): List<TakeoutOrderTypeItem> {
    // flatMap lets one type become two, one or zero rows. Types not matched below fall to the else
    // branch and add nothing.
    return flatMap { type ->
        when (type) {
            DeliveryOrderType.RESTAURANT -> {
                // A row is selected only when both the type and the packing type match. With
                // currentType RESTAURANT and packing BAG, the tray row is unselected and the bag
                // row is selected.
                val currentOrderPackingType = cartInteractor.packingType
                listOf(
                    TakeoutOrderTypeItem(
                        id = DeliveryOrderType.RESTAURANT,
                        orderPackingType = OrderPackingType.TRAY,
                        title = resources.getString(R.string.takeout_type_tray),
                        subtitle = resources.getString(R.string.takeout_packing_type_one_desc),
                        isSelected = type.id == currentType.id && currentOrderPackingType.intValue == OrderPackingType.TRAY.intValue,
                        imageRes = R.drawable.ic_tray,
                        orderNumber = 0
                    ),
                    TakeoutOrderTypeItem(
                        id = DeliveryOrderType.RESTAURANT,
                        orderPackingType = OrderPackingType.BAG,
                        title = resources.getString(R.string.takeout_type_bag),
                        subtitle = resources.getString(R.string.takeout_packing_type_two_desc),
                        isSelected = type.id == currentType.id && currentOrderPackingType.intValue == OrderPackingType.BAG.intValue,
                        imageRes = R.drawable.ic_bag,
                        orderNumber = 1
                    )
                )
            }

            // Same two-row split as RESTAURANT, but these rows have no subtitle and carry the
            // cart's table number, with null shown as an empty string.
            DeliveryOrderType.RESTAURANT_TO_TABLE -> {
                val currentOrderPackingType = cartInteractor.packingType
                listOf(
                    TakeoutOrderTypeItem(
                        id = DeliveryOrderType.RESTAURANT_TO_TABLE,
                        orderPackingType = OrderPackingType.TRAY,
                        title = resources.getString(R.string.client_table),
                        isSelected = type.id == currentType.id && currentOrderPackingType.intValue == OrderPackingType.TRAY.intValue,
                        imageRes = R.drawable.ic_dine_in,
                        tableNumber = cartInteractor.userTableNumber ?: "",
                        orderNumber = 2
                    ),
                    TakeoutOrderTypeItem(
                        id = DeliveryOrderType.RESTAURANT_TO_TABLE,
                        orderPackingType = OrderPackingType.BAG,
                        title = resources.getString(R.string.takeout_restaurant),
                        isSelected = type.id == currentType.id && currentOrderPackingType.intValue == OrderPackingType.BAG.intValue,
                        imageRes = R.drawable.ic_takeout,
                        tableNumber = cartInteractor.userTableNumber ?: "",
                        orderNumber = 3
                    )
                )
            }

            // Single row with BAG packing. Its selection depends only on the type id, so the
            // cart's packing type has no effect on it.
            DeliveryOrderType.KING_DRIVE -> listOf(
                TakeoutOrderTypeItem(
                    id = DeliveryOrderType.KING_DRIVE,
                    orderPackingType = OrderPackingType.BAG,
                    title = resources.getString(R.string.takeout_king_drive),
                    subtitle = resources.getString(R.string.takeout_king_drive_descr),
                    isSelected = type.id == currentType.id,
                    imageRes = R.drawable.ic_delivery,
                    orderNumber = 4
                )
            )

            // Like KING_DRIVE, plus the cart's parking info, which is replaced by an empty string
            // when null.
            DeliveryOrderType.KING_DRIVE_PARKING -> listOf(
                TakeoutOrderTypeItem(
                    id = DeliveryOrderType.KING_DRIVE_PARKING,
                    orderPackingType = OrderPackingType.BAG,
                    title = resources.getString(R.string.takeout_king_drive_parking),
                    subtitle = resources.getString(R.string.takeout_king_drive_parking_descr),
                    isSelected = type.id == currentType.id,
                    imageRes = R.drawable.ic_parking,
                    parkingNumber = cartInteractor.userParkingInfo ?: "",
                    orderNumber = 5
                )
            )

            else -> emptyList()
        }
    }
}
