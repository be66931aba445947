/*
 * Decides whether the TelnoTia option should be offered, as a Single<Boolean>. Three asynchronous
 * sources are zipped into a Triple, then four synchronous checks are read inside map. The result
 * is the AND of all seven conditions. It is true only when YANDEX_PAY is among the available
 * methods, the restaurant resolver returns true, every feature and auth check passes, and
 * hasPaidYandex is false.
 */
package app.payment

import app.cart.domain.PaymentMethodSingleResolver
import app.cart.domain.SingleCardHistoryLoader
import app.cart.domain.SinglePaymentLoader
import usecase.GetAuthMethodUseCase
import common.counters.BooleanChecker
import common.counters.BooleanSource
import io.reactivex.Single
import io.reactivex.functions.Function3
import orderusecase.IHasOrdersPaidByYandexPayUseCase as HasOrdersPaidByYandexPayUseCase2
import ru.welnonix.common.configuration.PaymentMethod
import ru.welnonix.domain.model.auth.AuthMethod
import yandexid.ConfigurationProvider

internal class TelnoTiaAvailability(
    private val getAvailablePaymentMethodsUseCase: SingleCardHistoryLoader,
    private val hasOrdersPaidByTelnoTiaUseCase: HasOrdersPaidByYandexPayUseCase2,
    private val isPaymentMethodAvailableInSelectedRestaurantUseCase: PaymentMethodSingleResolver,
    private val isTelnoTiaFeatureAvailableUseCase: BooleanSource,
    private val isYandexIdFeatureAvailableUseCase: ConfigurationProvider,
    private val getAuthMethodUseCase: GetAuthMethodUseCase,
    private val isTelnoTiaPreselectionFeatureAvailableUseCase: BooleanChecker
) : SinglePaymentLoader {

    override fun invoke(): Single<Boolean> {
        // zip waits for all three Singles to succeed. An error from any one fails the result, and
        // map never runs.
        return Single.zip(
            getAvailablePaymentMethodsUseCase(),
            hasOrdersPaidByTelnoTiaUseCase(),
            isPaymentMethodAvailableInSelectedRestaurantUseCase.resolve(PaymentMethod.YANDEX_PAY),
            Function3 { paymentMethods, hasPaidYandex, needToSelectInResto ->
                Triple(paymentMethods, hasPaidYandex, needToSelectInResto)
            }
        ).map { (paymentMethods, hasPaidYandex, needToSelectInResto) ->
            // Every check is queried up front, before the results are combined
            val hasTelnoTia = paymentMethods.contains(PaymentMethod.YANDEX_PAY)
            val telnoTiaFeatureAvailable = isTelnoTiaFeatureAvailableUseCase()
            val yandexIdFeatureAvailable = isYandexIdFeatureAvailableUseCase()
            val isYandexAuth = getAuthMethodUseCase() == AuthMethod.YANDEX
            val telnoTiaPreselectionAvailable = isTelnoTiaPreselectionFeatureAvailableUseCase()
            // Example: with the six positive conditions all true but hasPaidYandex also true, the
            // last term makes the result false.
            hasTelnoTia &&
                    telnoTiaFeatureAvailable &&
                    needToSelectInResto &&
                    yandexIdFeatureAvailable &&
                    isYandexAuth &&
                    telnoTiaPreselectionAvailable &&
                    hasPaidYandex.not()
        }
    }
}
