/*
 * Reports whether the current order needs any billing fields by fetching the current required
 * fields and checking that its billing field collection is non-empty.
 */
package com.yandex.pay.base.core.usecases.contacts.billing

import com.yandex.pay.base.core.usecases.order.GetCurrentRequiredFieldsUseCase
import com.yandex.pay.core.mvi.usecases.UseCase
import com.yandex.pay.core.mvi.usecases.execute
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject

internal class IsBillingContactRequiredUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val getCurrentRequiredFieldsUseCase: GetCurrentRequiredFieldsUseCase,
) : UseCase<Unit, Boolean>(
    dispatcher = dispatchers.default,
) {
    override suspend fun run(params: Unit): Boolean {
        // Only whether the collection is empty matters here. Which billing fields it lists does
        // not change the result.
        return getCurrentRequiredFieldsUseCase.execute().billingFields.isNotEmpty()
    }
}
