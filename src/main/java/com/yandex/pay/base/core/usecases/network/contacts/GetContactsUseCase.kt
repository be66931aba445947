package com.yandex.pay.base.core.usecases.network.contacts

import com.yandex.pay.base.core.models.contacts.Contact
import com.yandex.pay.base.network.usecases.contact.BackendGetContactsUseCase
import com.yandex.pay.core.mvi.usecases.BackendMediatorUseCase
import javax.inject.Inject

/**
 * Loads the user's contacts.
 */
internal class GetContactsUseCase @Inject constructor(
    backendUseCase: BackendGetContactsUseCase,
) : BackendMediatorUseCase<Unit, List<Contact>>(backendUseCase)
