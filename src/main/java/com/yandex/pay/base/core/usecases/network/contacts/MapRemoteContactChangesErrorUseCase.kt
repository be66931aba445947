package com.yandex.pay.base.core.usecases.network.contacts

import com.yandex.pay.base.core.models.contacts.ContactSubmitChangesState
import com.yandex.pay.base.network.usecases.contact.BackendMapContactChangesErrorUseCase
import com.yandex.pay.core.mvi.usecases.converter.UseCaseErrorMapper
import javax.inject.Inject

/**
 * Turns an error the Pay backend answered a contact change with into the reason shown to the user.
 */
internal class MapRemoteContactChangesErrorUseCase @Inject constructor(
    mapper: BackendMapContactChangesErrorUseCase,
) : UseCaseErrorMapper<ContactSubmitChangesState.Error> by mapper
