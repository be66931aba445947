/*
 * Reports whether any cached order was paid with the PaymentMethod constant compared below, and
 * reads the cache only when the Single is subscribed.
 */
package ru.welnonix.domain.use_case.order.impl

import io.reactivex.Single
import app.util.optional.getOrNull
import orderusecase.GetCachedOrdersUseCase
import orderusecase.IHasOrdersPaidByYandexPayUseCase
import ru.welnonix.common.configuration.PaymentMethod

internal class HasOrdersPaidByTelnoTiaUseCase(
    private val getCachedOrdersUseCase: GetCachedOrdersUseCase,
) : IHasOrdersPaidByYandexPayUseCase {

    override fun invoke(): Single<Boolean> = Single.fromCallable {
        getCachedOrdersUseCase().getOrNull()
            ?.getMyOrders()
            ?.any { it.getPaymentMethod() == PaymentMethod.YANDEX_PAY } ?: false
    }

}
