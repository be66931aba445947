/*
 * Maps failures from Retrofit calls to app exceptions that carry user-facing strings. An
 * HttpException is classified by status code through TrisigmaServerErrorType, using a message
 * parsed from the response. Host lookup and connection failures become NoInternetException. Socket
 * timeouts and throwables that are not IOExceptions pass through unchanged, and every other
 * IOException becomes a generic UnknownException. All strings come from the injected
 * StringResources.
 */
package app.network.errors

import androidx.annotation.StringRes
import converter.ErrorConverter as CallAdapterErrorConverter
import app.resources.StringResources
import com.google.gson.Gson
import retrofit2.HttpException
import ru.welnonix.R
import ru.welnonix.data.network.exception.NoInternetException
import ru.welnonix.data.network.exception.TrisigmaAuthErrorException
import ru.welnonix.data.network.exception.TrisigmaIncorrectDataInRequestBodyException
import ru.welnonix.data.network.exception.TrisigmaNetworkException
import ru.welnonix.data.network.exception.TrisigmaServerErrorException
import ru.welnonix.data.network.exception.TrisigmaServerErrorType
import ru.welnonix.data.network.exception.TrisigmaServerErrorType.AUTH_ERROR
import ru.welnonix.data.network.exception.TrisigmaServerErrorType.INCORRECT_DATA_IN_REQUEST_BODY
import ru.welnonix.data.network.exception.TrisigmaServerErrorType.SERVER_ERROR
import ru.welnonix.data.network.exception.TrisigmaUnknownException
import ru.welnonix.data.network.exception.UnknownException
import ru.welnonix.data.network.model.base.trisigma.TrisigmaApiErrorResponse
import ru.welnonix.data.network.model.base.trisigma.TrisigmaErrorMessage
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Converts HTTP and network errors into the app's exceptions with localized messages.
 */
internal class TrisigmaErrorConverter(private val resourceManager: StringResources) :
    CallAdapterErrorConverter {

    /**
     * Picks the exception by the server error type looked up from the HTTP code. The three known
     * types carry the parsed server message, or an empty message when none was parsed; any other
     * type gets the localized generic title instead.
     */
    private fun toNetworkException(
        errorResponseCode: Int,
        errorMessage: TrisigmaErrorMessage?
    ): TrisigmaNetworkException {
        return when (TrisigmaServerErrorType.getByCode(errorResponseCode)) {
            INCORRECT_DATA_IN_REQUEST_BODY -> TrisigmaIncorrectDataInRequestBodyException(
                errorMessage?.message ?: ""
            )
            AUTH_ERROR -> TrisigmaAuthErrorException(
                errorMessage?.message ?: ""
            )
            SERVER_ERROR -> TrisigmaServerErrorException(
                errorMessage?.message ?: ""
            )
            else -> TrisigmaUnknownException(getString(R.string.global_exception_title))
        }
    }

    private fun getString(@StringRes stringRes: Int): String {
        return resourceManager.getString(stringRes)
    }

    /**
     * Branch order matters. UnknownHostException and ConnectException are IOExceptions, so they
     * must be matched before the IOException branch, or they would become UnknownException.
     */
    override fun convert(throwable: Throwable): Throwable {
        return when (throwable) {
            is HttpException -> {
                val errorMessage = extractErrorMessage(throwable)
                toNetworkException(throwable.code(), errorMessage)
            }
            is UnknownHostException,
            is ConnectException -> NoInternetException(
                getString(R.string.internet_exception_title),
                getString(R.string.internet_exception_text)
            )
            is IOException -> {
                // A SocketTimeoutException is returned as it is, so callers see the original
                // timeout rather than a localized exception.
                when (throwable) {
                    is SocketTimeoutException -> throwable
                    else -> return UnknownException(
                        getString(R.string.global_exception_title),
                        getString(R.string.global_exception_text)
                    )
                }
            }
            else -> throwable
        }
    }

    /**
     * Parses the HTTP status message, not the response body, as JSON with Gson. It returns null
     * when the throwable is not an HttpException, when the response is missing, when the message
     * is empty, or when Gson yields null.
     */
    private fun extractErrorMessage(e: Throwable): TrisigmaErrorMessage? {
        if (e is HttpException) {
            val response = e.response()
            if (response?.message() != null
                && response.message().isNotEmpty()
            ) {
                // The raw class is passed, so the generic payload type is not checked; only
                // errorMessage is read from the result.
                val errorResponse =
                    Gson().fromJson<TrisigmaApiErrorResponse<*>>(
                        response.message(),
                        TrisigmaApiErrorResponse::class.java
                    )
                if (errorResponse != null) {
                    return errorResponse.errorMessage
                }
            }
        }
        return null
    }
}
