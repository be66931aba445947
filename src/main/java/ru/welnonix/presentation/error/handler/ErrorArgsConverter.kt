package ru.welnonix.presentation.error.handler

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException
import ru.welnonix.R
import ru.welnonix.common.error.model.ErrorInfo
import ru.welnonix.data.network.exception.NetworkException
import ru.welnonix.mvp.model.model_impl.ResourceManager
import javax.inject.Inject

/**
 * Turns a throwable into the [ErrorInfo] that the error handlers show: network failures get the
 * no-network text, server errors their own text and HTTP code, anything else the unknown-error text
 * (or an empty one when [convert] is told that no message is required).
 */
class ErrorArgsConverter @Inject constructor(private val resources: ResourceManager) {

    @JvmOverloads
    fun convert(throwable: Throwable, messageRequired: Boolean = true): ErrorInfo {
        return when (throwable) {
            is UnknownHostException, is ConnectException, is SocketTimeoutException ->
                ErrorInfo(BaseErrorHandler.ERR_UNKNOWN, resources.getString(R.string.no_network))
            is NetworkException ->
                ErrorInfo(BaseErrorHandler.ERR_UNKNOWN, throwable.errorMessage.ifEmpty { defaultMessage(messageRequired) })
            is HttpException ->
                ErrorInfo(throwable.code(), defaultMessage(messageRequired))
            else ->
                ErrorInfo(BaseErrorHandler.ERR_UNKNOWN, defaultMessage(messageRequired))
        }
    }

    private fun defaultMessage(messageRequired: Boolean): String =
        if (messageRequired) resources.getString(R.string.unknown_error) else ""
}
