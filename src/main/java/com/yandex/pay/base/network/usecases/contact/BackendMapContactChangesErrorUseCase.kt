/*
 * Turns a failure from submitting contact changes into a ContactSubmitChangesState.Error carrying
 * a reason. A specific reason is possible only when the throwable is a YPayApiException whose
 * details are a ContactValidationError, and it is chosen from that error's response status. Every
 * other throwable, and every status not listed in the companion, gives UNKNOWN.
 */
package com.yandex.pay.base.network.usecases.contact

import com.yandex.pay.base.core.models.contacts.ContactSubmitChangesState
import com.yandex.pay.base.core.models.contacts.ContactSubmitChangesState.Error
import com.yandex.pay.core.mvi.usecases.converter.UseCaseErrorMapper
import com.yandex.pay.core.network.exceptions.NetworkException
import com.yandex.pay.core.network.response.error.ContactValidationError
import javax.inject.Inject

internal class BackendMapContactChangesErrorUseCase @Inject constructor() :
    UseCaseErrorMapper<ContactSubmitChangesState.Error> {

    /**
     * A status of "phone_validation_error" maps to INVALID_PHONE and "mail_validation_error" maps
     * to INVALID_EMAIL. Any other status maps to UNKNOWN.
     */
    private fun getErrorReasonFrom(error: ContactValidationError) =
        when (error.params.responseStatus) {
            MAIL_ERROR_STATUS -> Error.Reason.INVALID_EMAIL
            PHONE_ERROR_STATUS -> Error.Reason.INVALID_PHONE
            else -> Error.Reason.UNKNOWN
        }

    private fun mapNetworkBadCodeError(error: NetworkException.YPayApiException): Error {
        val reason = when (val details = error.details) {
            is ContactValidationError -> getErrorReasonFrom(details)
            else -> Error.Reason.UNKNOWN
        }

        return Error(reason)
    }

    /**
     * This always returns an Error rather than rethrowing, so callers get a state for any
     * throwable.
     */
    override fun map(from: Throwable): Error = when (from) {
        is NetworkException.YPayApiException -> mapNetworkBadCodeError(from)
        else -> Error(Error.Reason.UNKNOWN)
    }

    private companion object {
        const val MAIL_ERROR_STATUS = "mail_validation_error"
        const val PHONE_ERROR_STATUS = "phone_validation_error"
    }
}
