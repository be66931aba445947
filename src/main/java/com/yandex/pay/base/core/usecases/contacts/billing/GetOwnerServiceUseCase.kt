/*
 * Supplies the fixed owner-service identifier "pay", wrapped in ContactOwnerService, for other use
 * cases to compare contacts against.
 */
package com.yandex.pay.base.core.usecases.contacts.billing

import com.yandex.pay.core.mvi.usecases.UseCase
import com.yandex.pay.core.network.models.contacts.ContactOwnerService
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject

internal class GetOwnerServiceUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
) : UseCase<Unit, ContactOwnerService>(
    dispatcher = dispatchers.default,
) {
    override suspend fun run(params: Unit): ContactOwnerService {
        return ContactOwnerService(value = PAY_OWNER_KEY)
    }

    private companion object {
        /**
         * This single value decides which contacts IsBillingContactMutableUseCase treats as
         * mutable, so changing it changes that result.
         */
        const val PAY_OWNER_KEY = "pay"
    }
}
