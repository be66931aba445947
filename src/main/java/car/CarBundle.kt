/*
 * Serializable car-delivery choice, defaulting to ON_CAR with no car and no comment.
 */
package car

import java.io.Serializable
import ru.welnonix.domain.model.cartV2_take_out.Car
import ru.welnonix.model.other.ToParkingDeliveryType

data class CarBundle(
    val toParkingDeliveryType: ToParkingDeliveryType = ToParkingDeliveryType.ON_CAR,
    val car: Car? = null,
    val comment: String? = null
) : Serializable
