package takeoutoption

import ru.welnonix.domain.model.cartV2_take_out.TakeOutOption

/**
 * The parking option with its stored car and comment, or null when none is stored.
 */
interface GetTakeOutParkingCarUseCase {
    operator fun invoke(): TakeOutOption.Parking?
}
