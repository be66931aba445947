/*
 * Fetches the default payment method once and returns it only if it is a UserCard.
 */
package com.yandex.pay.base.core.usecases.cards

import com.yandex.pay.base.core.models.cards.UserCard
import com.yandex.pay.core.mvi.usecases.UseCase
import com.yandex.pay.core.mvi.usecases.execute
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers

import javax.inject.Inject

import kotlinx.coroutines.flow.first

internal class GetCurrentDefaultCardUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val defaultPaymentMethodUseCase: GetDefaultPaymentMethodUseCase,
) : UseCase<Unit, UserCard?>(dispatchers.mainImmediate) {

    override suspend fun run(params: Unit): UserCard? {
        // first() suspends until the flow emits and then takes that single value; a null or
        // non-card payment method yields null.
        return defaultPaymentMethodUseCase.execute().first() as? UserCard
    }
}
