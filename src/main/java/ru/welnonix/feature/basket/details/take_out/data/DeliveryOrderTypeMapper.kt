/*
 * Turns the available delivery order types into the option rows the user picks from, and marks the
 * row that matches the current choice. Each restaurant-based type becomes two rows, one for tray
 * packing and one for bag packing. Each drive type becomes one row, and any other type adds
 * nothing. For the two-row types, selection also depends on the packing type read from the basket
 * interactor, so that state must be current before mapping. Fixed ids 0 to 5 tell rows apart
 * across types.
 */
package ru.welnonix.feature.basket.details.take_out.data

import deliveryoption.DeliveryOptionUi
import ru.welnonix.mvp.model.model_impl.ResourceManager
import ru.welnonix.R
import ru.welnonix.domain.interactor.basket.BasketInteractor
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.domain.model.order.OrderPackingType

/**
 * Rows keep the order of the receiver list. For example, [RESTAURANT, KING_DRIVE] with current
 * type KING_DRIVE gives ids 0, 1 and 4, and only id 4 is selected.
 */
fun List<DeliveryOrderType>.transformToUi(
    basketInteractor: BasketInteractor,
    resources: ResourceManager,
    currentType: DeliveryOrderType
): List<DeliveryOptionUi> =
    this.flatMap { type ->
        when (type) {
            DeliveryOrderType.RESTAURANT_TO_TABLE -> {
                // The packing type is read once and shared by both rows, so at most one of them is
                // selected. For example, current type RESTAURANT_TO_TABLE with BAG packing selects
                // only id 3.
                val packingType = basketInteractor.getPackingType()
                // The table number falls back to an empty string when the interactor holds none,
                // so each table row gets non-null text.
                listOf(
                    DeliveryOptionUi(
                        type = DeliveryOrderType.RESTAURANT_TO_TABLE,
                        packageType = OrderPackingType.TRAY,
                        title = resources.getString(R.string.RestaurantToTableTitle),
                        iconResId = R.drawable.ic_spacing_table_24,
                        isSelected = type.id == currentType.id && packingType.index == OrderPackingType.TRAY.index,
                        tableNumber = basketInteractor.userTableNumber ?: "",
                        id = 2
                    ),
                    DeliveryOptionUi(
                        type = DeliveryOrderType.RESTAURANT_TO_TABLE,
                        packageType = OrderPackingType.BAG,
                        title = resources.getString(R.string.RestaurantToTableTitleTookAway),
                        iconResId = R.drawable.ic_bag_table_24,
                        isSelected = type.id == currentType.id && packingType.index== OrderPackingType.BAG.index,
                        tableNumber = basketInteractor.userTableNumber ?: "",
                        id = 3
                    ),
                )
            }

            DeliveryOrderType.RESTAURANT -> {
                // Same pairing as the table branch: ids 0 and 1 differ only in packing, titles,
                // descriptions and icons.
                val packingType = basketInteractor.getPackingType()
                listOf(
                    DeliveryOptionUi(
                        type = DeliveryOrderType.RESTAURANT,
                        packageType = OrderPackingType.TRAY,
                        title = resources.getString(R.string.RestaurantTitle),
                        description = resources.getString(R.string.RestaurantDescription),
                        isSelected = type.id == currentType.id && packingType.index== OrderPackingType.TRAY.index,
                        iconResId = R.drawable.ic_spacing_24,
                        id = 0
                    ),
                    DeliveryOptionUi(
                        type = DeliveryOrderType.RESTAURANT,
                        packageType = OrderPackingType.BAG,
                        title = resources.getString(R.string.TookAwayTitle),
                        description = resources.getString(R.string.TookAwayDescription),
                        isSelected = type.id == currentType.id && packingType.index == OrderPackingType.BAG.index,
                        iconResId = R.drawable.ic_bag_24,
                        id = 1
                    ),
                )
            }

            // Drive rows are always bag-packed, and their selection compares type ids only,
            // ignoring the interactor's packing type.
            DeliveryOrderType.KING_DRIVE -> listOf(
                DeliveryOptionUi(
                    type = DeliveryOrderType.KING_DRIVE,
                    packageType = OrderPackingType.BAG,
                    title = resources.getString(R.string.DrivethruTitle),
                    description = resources.getString(R.string.DrivethruDescription),
                    isSelected = type.id == currentType.id,
                    iconResId = R.drawable.ic_drivethru_24,
                    id = 4
                )
            )

            // Parking info falls back to an empty string when the interactor has none.
            DeliveryOrderType.KING_DRIVE_PARKING -> listOf(
                DeliveryOptionUi(
                    type = DeliveryOrderType.KING_DRIVE_PARKING,
                    packageType = OrderPackingType.BAG,
                    title = resources.getString(R.string.ParkingDriveTitle),
                    description = resources.getString(R.string.ParkingDriveDescription),
                    isSelected = type.id  == currentType.id,
                    iconResId = R.drawable.ic_parking_24,
                    parkingInfo = basketInteractor.userParkingInfo ?: "",
                    id = 5
                )
            )

            else -> emptyList()
        }
    }
