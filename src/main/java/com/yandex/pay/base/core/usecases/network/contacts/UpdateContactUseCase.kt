package com.yandex.pay.base.core.usecases.network.contacts

import com.yandex.pay.base.core.models.contacts.Contact
import com.yandex.pay.base.network.usecases.contact.BackendUpdateContactUseCase
import com.yandex.pay.core.mvi.usecases.BackendMediatorUseCase
import javax.inject.Inject

/**
 * Saves the changed fields of an existing contact.
 */
internal class UpdateContactUseCase @Inject constructor(
    backendUseCase: BackendUpdateContactUseCase,
) : BackendMediatorUseCase<Contact, Contact>(backendUseCase)
