/*
 * Models how a take-out order is handed over. Each option fixes its pickup type through the
 * constructor and its packing type through an override. Some options also carry details such as a
 * table number or a parked car.
 */
package ru.welnonix.domain.model.cartV2_take_out

import java.io.Serializable
import ru.welnonix.domain.model.order.OrderPackingType
import ru.welnonix.domain.model.order.OrderPickupType
import ru.welnonix.model.other.ToParkingDeliveryType

sealed class TakeOutOption(
	val pickupType: OrderPickupType
) : Serializable {
	abstract val packingType: OrderPackingType

	// Same kind of option: equal pickup and packing, other details ignored.
	fun instanceOf(other: TakeOutOption): Boolean {
		return this.pickupType == other.pickupType && this.packingType == other.packingType
	}

	data object KingDrive : TakeOutOption(OrderPickupType.KING_DRIVE) {
		override val packingType = OrderPackingType.BAG
	}

	/**
	 * Both table variants share the TO_THE_TABLE pickup type, so instanceOf tells them apart only
	 * by packing; tableNumber defaults to null.
	 */
	sealed class Table : TakeOutOption(OrderPickupType.TO_THE_TABLE) {
		abstract val tableNumber: String?

		data class Bag(override val tableNumber: String? = null) : Table() {
			override val packingType = OrderPackingType.BAG
		}

		data class Tray(override val tableNumber: String? = null) : Table() {
			override val packingType = OrderPackingType.TRAY
		}
	}

	sealed class Restaurant : TakeOutOption(OrderPickupType.RESTAURANT) {
		data object Bag : Restaurant() {
			override val packingType = OrderPackingType.BAG
		}

		data object Tray : Restaurant() {
			override val packingType = OrderPackingType.TRAY
		}
	}

	/**
	 * Parking always packs in a bag, so instanceOf matches any two Parking values whatever their
	 * car, comment or delivery type.
	 */
	data class Parking(
		val toParkingDeliveryType: ToParkingDeliveryType = ToParkingDeliveryType.ON_CAR,
		val car: Car? = null,
		val comment: String? = null
	) : TakeOutOption(OrderPickupType.TO_THE_PARKING) {
		override val packingType = OrderPackingType.BAG
	}
}
