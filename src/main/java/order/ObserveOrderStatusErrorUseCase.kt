package order

import io.reactivex.Observable

/**
 * Emits the errors of the order status checks.
 */
interface ObserveOrderStatusErrorUseCase {
    operator fun invoke(): Observable<Throwable>
}
