/*
 * Decides whether a billing contact may be changed by checking that its owner service equals the
 * one returned by GetOwnerServiceUseCase.
 */
package com.yandex.pay.base.core.usecases.contacts.billing

import com.yandex.pay.base.core.models.contacts.Contact
import com.yandex.pay.core.mvi.usecases.UseCase
import com.yandex.pay.core.mvi.usecases.execute
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers
import javax.inject.Inject

internal class IsBillingContactMutableUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val getOwnerServiceUseCase: GetOwnerServiceUseCase,
) : UseCase<Contact, Boolean>(
    dispatcher = dispatchers.io,
) {
    override suspend fun run(params: Contact): Boolean {
        val ownerService = params.ownerService
        // A contact whose ownerService is null compares unequal to the non-null owner service and
        // yields false.
        return ownerService == getOwnerServiceUseCase.execute()
    }
}
