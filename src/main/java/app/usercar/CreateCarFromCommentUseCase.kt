package app.usercar

import ru.welnonix.domain.model.cartV2_take_out.Car

/**
 * Reads the car back out of an order comment written for parking pickup; null when the comment
 * names no car.
 */
interface CreateCarFromCommentUseCase {
    operator fun invoke(comment: String?): Car?
}
