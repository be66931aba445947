package com.yandex.pay.base.core.usecases.network.contacts

import com.yandex.pay.base.network.usecases.contact.BackendDeleteContactUseCase
import com.yandex.pay.core.mvi.usecases.BackendMediatorUseCase
import com.yandex.pay.core.network.models.contacts.ContactId
import javax.inject.Inject

/**
 * Deletes the contact with the given id.
 */
internal class DeleteContactUseCase @Inject constructor(
    backendUseCase: BackendDeleteContactUseCase,
) : BackendMediatorUseCase<ContactId, Unit>(backendUseCase)
