/*
 * Deletes a user contact by id. The ContactId value is wrapped in a DeleteContactRequest and sent
 * with YPayApi.deleteContact, and the empty reply maps to Unit.
 */
package com.yandex.pay.base.network.usecases.contact

import com.yandex.pay.core.mvi.usecases.BackendUseCase
import com.yandex.pay.core.network.api.pay.YPayApi
import com.yandex.pay.core.network.models.contacts.ContactId
import com.yandex.pay.core.network.request.user.DeleteContactRequest
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers

import javax.inject.Inject

internal class BackendDeleteContactUseCase @Inject constructor(
    dispatchers: CoroutineDispatchers,
    private val api: YPayApi,
) : BackendUseCase<ContactId, DeleteContactRequest, Unit, Unit>(dispatchers) {

    override fun transformRequest(params: ContactId): DeleteContactRequest {
        return DeleteContactRequest(contactId = params.value)
    }

    override suspend fun performRequest(request: DeleteContactRequest): Result<Unit> {
        return api.deleteContact(request)
    }

    /**
     * The reply carries no data, so this step only returns Unit, and any failure is reported
     * through performRequest's Result.
     */
    override fun transformResponse(response: Unit) {
        return Unit
    }
}
