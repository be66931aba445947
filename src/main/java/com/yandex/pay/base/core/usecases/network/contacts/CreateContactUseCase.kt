package com.yandex.pay.base.core.usecases.network.contacts

import com.yandex.pay.base.core.models.contacts.Contact
import com.yandex.pay.base.core.models.contacts.ContactData
import com.yandex.pay.base.network.usecases.contact.BackendCreateContactUseCase
import com.yandex.pay.core.mvi.usecases.BackendMediatorUseCase
import javax.inject.Inject

/**
 * Saves a new contact and gives it as stored, with its id.
 */
internal class CreateContactUseCase @Inject constructor(
    backendUseCase: BackendCreateContactUseCase,
) : BackendMediatorUseCase<ContactData, Contact>(backendUseCase)
