/*
 * Turns a thrown error into a Message that the user sees, paired with a type: INFO for conditions
 * the user can act on or expect, ERROR otherwise. convertError is the only public entry. It checks
 * the throwable against known exception classes. Network errors go to
 * getMessageFromNetworkException, which can keep the error's own text and title. Most other cases
 * map to a fixed string resource through getMessageFromStringRes. Anything unmatched falls back to
 * the caller's defaultMessage, or else to the resource-backed default text.
 */
package ru.welnonix.common.error.new_handler

import errors.CannotFindException
import errors.DeliveryAddressLimitException
import errors.DeliveryDateLimitException
import errors.IncorrectDataException
import errors.ItemNotFoundException
import errors.LocationPermissionException
import errors.ServerProblemsException

import androidx.annotation.StringRes

import errors.AlreadyRegisteredError
import errors.NetworkError
import errors.NoConnectionError

import ru.welnonix.mvp.model.model_impl.ResourceManager

import ru.welnonix.R
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.common.error.handler.ErrorType as MessageType

import requests.RequestException

import addresses.AddressCompareException

import java.net.UnknownHostException

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ErrorMessageConverter @Inject constructor(
    private val resourceManager: ResourceManager
) {

    /**
     * Read once, when the singleton is built, so this fallback text does not follow a later
     * resource change such as a locale switch.
     */
    private val defaultErrorMessage: String = resourceManager.getString(R.string.error_default)
    /**
     * Builds a new Message on every read from the cached text, so each fallback result is a
     * separate instance.
     */
    private val defaultErrorMessage_: Message get() = Message(defaultErrorMessage)

    private fun getMessageFromNetworkException(
        exception: NetworkError
    ): Pair<Message, MessageType> =
        when (exception) {
            is NoConnectionError -> {
                // Text carried by the error wins, and only an empty text falls back to the generic
                // network-unavailable string.
                val message = exception.getMessageText().ifEmpty {
                    resourceManager.getString(R.string.error_network_unavailable)
                }
                Message(message) to MessageType.INFO
            }
            is AlreadyRegisteredError -> {
                // An already-registered error is shown as INFO with its own title and text, while
                // other network errors fall through to ERROR below.
                Message(exception.getMessageText(), exception.getMessageTitle()) to MessageType.INFO
            }
            else -> {
                Message(exception.getMessageText(), exception.getMessageTitle()) to MessageType.ERROR
            }
        }

    private fun getMessageFromStringRes(@StringRes res: Int) =
        Message(resourceManager.getString(res))

    fun convertError(
        throwable: Throwable?,
        defaultMessage: Message? = null
    ): Pair<Message, MessageType> {
        // The when takes the first branch that matches, so an error that is an instance of more
        // than one listed class gets the earlier mapping. A null throwable matches no is-check and
        // reaches the default branch.
        return when (throwable) {
            is NetworkError -> getMessageFromNetworkException(throwable)
            is ServerProblemsException -> {
                // The exception's details are formatted into the developer-oriented
                // server-problems string.
                Message(
                    resourceManager.getFormattedString(R.string.error_server_problems_dev, throwable.getDetails())
                ) to MessageType.ERROR
            }
            is IncorrectDataException -> {
                getMessageFromStringRes(R.string.data_incorrect_error) to MessageType.ERROR
            }
            is CannotFindException -> {
                getMessageFromStringRes(R.string.error_cannot_find) to MessageType.INFO
            }
            is LocationPermissionException -> {
                getMessageFromStringRes(R.string.error_bg_location_no_permission) to MessageType.INFO
            }
            is RequestException -> {
                getMessageFromStringRes(R.string.cart_item_remove_exception) to MessageType.INFO
            }
            is DeliveryDateLimitException -> {
                getMessageFromStringRes(R.string.cart_delivery_date_limit) to MessageType.ERROR
            }
            is AddressCompareException -> {
                getMessageFromStringRes(R.string.cart_delivery_address_compare_fail) to MessageType.INFO
            }
            is DeliveryAddressLimitException -> {
                getMessageFromStringRes(R.string.cart_delivery_address_limit) to MessageType.INFO
            }
            is UnknownHostException -> {
                // A plain UnknownHostException gets the same text that NoConnectionError uses when
                // its own text is empty, so a failed host lookup reads as no network.
                getMessageFromStringRes(R.string.error_network_unavailable) to MessageType.INFO
            }
            is ItemNotFoundException -> {
                getMessageFromStringRes(R.string.error_item_not_found) to MessageType.ERROR
            }
            else -> {
                (defaultMessage ?: defaultErrorMessage_) to MessageType.ERROR
            }
        }
    }
}
