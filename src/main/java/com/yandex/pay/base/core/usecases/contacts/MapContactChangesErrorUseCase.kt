/*
 * Decides how a failed contact change becomes an error state: API exceptions from the backend go
 * to the injected remote mapper, and everything else goes to a local mapper.
 */
package com.yandex.pay.base.core.usecases.contacts

import com.yandex.pay.base.core.models.contacts.ContactSubmitChangesState
import com.yandex.pay.base.core.usecases.network.contacts.MapRemoteContactChangesErrorUseCase
import com.yandex.pay.core.mvi.usecases.converter.UseCaseErrorMapper
import com.yandex.pay.core.network.exceptions.NetworkException

import javax.inject.Inject

internal class MapContactChangesErrorUseCase @Inject constructor(
    private val mapRemoteContactChangesErrorUseCase: MapRemoteContactChangesErrorUseCase,
) : UseCaseErrorMapper<ContactSubmitChangesState.Error> {

    /**
     * Built directly rather than injected, because its constructor takes no dependencies.
     */
    private val mapLocalContactChangesErrorUseCase = MapLocalContactChangesErrorUseCase()

    override fun map(from: Throwable): ContactSubmitChangesState.Error {
        // Any other NetworkException subtype also falls through to the local mapper.
        return if (from is NetworkException.YPayApiException) {
            mapRemoteContactChangesErrorUseCase.map(from)
        } else {
            mapLocalContactChangesErrorUseCase.map(from)
        }
    }
}
