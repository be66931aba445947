/*
 * Translates exceptions into a Message paired with an ErrorType that tells how the message should
 * be presented. mapToErrorPair checks the throwable's type from top to bottom, and the first
 * matching branch wins. Every NetworkException is passed to mapNetworkException, which mostly
 * reuses the server-supplied texts, while app-level exceptions get fixed strings from resources.
 * Anything unrecognised becomes an ERROR carrying the caller's message or a generic unknown-error
 * text.
 */
package ru.welnonix.common.error.handler

import app.resources.StringResources
import java.net.UnknownHostException
import javax.inject.Inject
import ru.welnonix.R
import ru.welnonix.common.error.exception.AccountDeleteException
import ru.welnonix.common.error.exception.AuthUnknownException
import ru.welnonix.common.error.exception.BlockedPromocodeException
import ru.welnonix.common.error.exception.GetMindboxBalanceException
import ru.welnonix.common.error.exception.NotEnoughCrownsException
import ru.welnonix.common.error.exception.delivery.AddressNotFoundException
import ru.welnonix.common.error.exception.dish_detail.HaveMaxLimitActiveOrdersException
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.data.network.exception.CdpServiceNotAvailableException
import ru.welnonix.data.network.exception.EditEmailException
import ru.welnonix.data.network.exception.InvalidValidationUserEditException
import ru.welnonix.data.network.exception.NetworkException
import ru.welnonix.data.network.exception.NoInternetException
import ru.welnonix.data.network.exception.PaymentMethodUnavailableException
import ru.welnonix.data.network.exception.YandexIdAuthError

class ExceptionMessageMapper @Inject constructor(
    private val resourceManager: StringResources
) {
    /**
     * Resolved once when the mapper is built, so every default message reuses this string.
     */
    private val unknownErrorText = resourceManager.getString(R.string.unknown_error)
    private fun createDefaultMessage() = Message(unknownErrorText)

    private fun mapNetworkException(exception: NetworkException): Pair<Message, ErrorType> {
        return when (exception) {
            is EditEmailException, is InvalidValidationUserEditException -> {
                // Validation and e-mail edit failures are shown as info, using the server's text
                // and subtitle as they are.
                Message(
                    text = exception.errorMessage,
                    subtitle = exception.additionalErrorMessage
                ) to ErrorType.INFO
            }

            is NoInternetException -> {
                // Each part falls back to its own resource only when it is empty. For example,
                // errorMessage "" with additionalErrorMessage "Retry" gives the no_internet_title
                // text over "Retry".
                val errorMessage = exception.errorMessage.ifEmpty { resourceManager.getString(R.string.no_internet_title) }
                val additionalErrorMessage = exception.additionalErrorMessage.ifEmpty { resourceManager.getString(R.string.no_internet) }

                Message(
                    text = errorMessage,
                    subtitle = additionalErrorMessage
                ) to ErrorType.INFO
            }

            is YandexIdAuthError, is PaymentMethodUnavailableException, is CdpServiceNotAvailableException -> {
                // These three network failures show without the report button; other
                // NetworkException subtypes fall to the ERROR branch below.
                Message(
                    text = exception.errorMessage,
                    subtitle = exception.additionalErrorMessage
                ) to ErrorType.ERROR_WITHOUT_BTN
            }

            else -> {
                // Remaining network errors keep the server texts and get ERROR, the type that
                // AppErrorHandler pairs with a report-issue button.
                Message(
                    text = exception.errorMessage,
                    subtitle = exception.additionalErrorMessage
                ) to ErrorType.ERROR
            }
        }
    }

    private fun getMessageFromResource(resId: Int): Message {
        return Message(
            resourceManager.getString(resId)
        )
    }

    fun mapToErrorPair(
        e: Throwable,
        message: Message? = null
    ): Pair<Message, ErrorType> {
        // Order matters: a NetworkException is matched before any other check, and the message
        // argument is only consulted in the final branch.
        return when (e) {
            is NetworkException -> {
                mapNetworkException(e)
            }

            is AuthUnknownException -> {
                getMessageFromResource(R.string.auth_unknown) to ErrorType.ERROR
            }

            is AddressNotFoundException -> {
                getMessageFromResource(R.string.pick_up_address_not_found) to ErrorType.INFO
            }

            is AccountDeleteException -> {
                getMessageFromResource(R.string.uncompleted_order_exception) to ErrorType.ERROR
            }

            is BlockedPromocodeException -> {
                // The blocked code is formatted into the resource string, so the user sees which
                // promocode was refused.
                Message(
                    resourceManager.getFormattedString(
                        R.string.promocode_blocked,
                        e.promoCode
                    )
                ) to ErrorType.ERROR
            }

            is GetMindboxBalanceException -> {
                getMessageFromResource(R.string.bonus_settings_error) to ErrorType.ERROR
            }

            is HaveMaxLimitActiveOrdersException -> {
                getMessageFromResource(R.string.dish_detail_active_order_error) to ErrorType.INFO
            }

            is NotEnoughCrownsException -> {
                getMessageFromResource(R.string.bonus_not_enough_crowns_error) to ErrorType.INFO
            }

            is UnknownHostException -> {
                // Gives the same two texts that a NoInternetException with empty messages receives
                // from its fallbacks.
                Message(
                    text = resourceManager.getString(R.string.no_internet_title),
                    subtitle = resourceManager.getString(R.string.no_internet)
                ) to ErrorType.INFO
            }

            else -> {
                // For example, an IllegalStateException with no message argument yields the
                // unknown_error text as an ERROR.
                val currentMessage = message ?: createDefaultMessage()
                currentMessage to ErrorType.ERROR
            }
        }
    }
}
