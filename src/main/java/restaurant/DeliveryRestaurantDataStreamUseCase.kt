package restaurant

import io.reactivex.Observable

/**
 * Emits each time the delivery data of the current restaurant changes.
 */
interface DeliveryRestaurantDataStreamUseCase {
    operator fun invoke(): Observable<*>
}
