/*
 * Reports a telnoTia availability as a Single that emits true only when both the feature flag and
 * the restaurant-level payment method check are true.
 */
package telnotia

import io.reactivex.Single
import app.cart.domain.PaymentMethodSingleResolver
import ru.welnonix.common.configuration.PaymentMethod
import common.counters.BooleanSource
import common.counters.SingleSource

class TelnoTiaAvailabilityChecker(
    private val isTelnoTiaFeatureAvailableUseCase: BooleanSource,
    private val isPaymentMethodAvailableInSelectedRestaurantUseCase: PaymentMethodSingleResolver
) : SingleSource {

    override operator fun invoke(): Single<Boolean> {
        // fromCallable waits for subscription, so each subscriber reads the flag again.
        val isTelnoTiaFeatureAvailable = Single.fromCallable {
            isTelnoTiaFeatureAvailableUseCase()
        }
        // resolve is called as soon as invoke runs; only the work inside the returned Single waits
        // for subscription.
        val isTelnoTiaAvailableInSelectedRestaurant = isPaymentMethodAvailableInSelectedRestaurantUseCase.resolve(PaymentMethod.YANDEX_PAY)

        // zip emits once both sources succeed. If either one fails, the result fails rather than
        // emitting false.
        return Single.zip(
            isTelnoTiaFeatureAvailable,
            isTelnoTiaAvailableInSelectedRestaurant
        ) { telnoTiaFeatureAvailable: Boolean, telnoTiaAvailableInSelectedRestaurant: Boolean ->
            telnoTiaFeatureAvailable && telnoTiaAvailableInSelectedRestaurant
        }
    }
}
