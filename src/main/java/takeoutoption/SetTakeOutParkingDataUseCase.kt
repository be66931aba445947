package takeoutoption

import ru.welnonix.domain.model.cartV2_take_out.Car
import ru.welnonix.model.other.ToParkingDeliveryType

/**
 * Stores how the order is brought to the parking (on foot or to the car), the car and a comment.
 */
interface SetTakeOutParkingDataUseCase {
    operator fun invoke(toParkingDeliveryType: ToParkingDeliveryType, car: Car?, comment: String?)
}
