package menu

import io.reactivex.Completable

/**
 * Tells the customer data platform that the dish with [dishCode] was viewed.
 */
interface SendProductViewEventUseCase {
    operator fun invoke(dishCode: String): Completable
}
