/*
 * Turns a PromocodeError into user-facing text in two forms: a Message popup with a shared title
 * and a per-status body, or a plain inline string from the "_2_" resource set. Each public method
 * dispatches on the error kind to a private helper for that stage. OrderCheck helpers use
 * isDelivery to pick delivery or pickup wording for PROMOCODE_IS_NOT_AVAILABLE. OrderCreate
 * helpers ignore that flag and show the generic fault text for that status. NoError and unmapped
 * statuses give null for the popup and an empty string for the inline text.
 */
package ru.welnonix.feature.cartV2.promocode

import javax.inject.Inject
import app.resources.StringResources
import ru.welnonix.R
import ru.welnonix.common.message_controller.data.Message
import ru.welnonix.data.repository.repository_impl.cart.PromocodeRepository.PromocodeStatus
import ru.welnonix.data.repository.repository_impl.cart.PromocodeRepository.PromocodeStatus.PROMOCODE_CANNOT_BE_USED
import ru.welnonix.data.repository.repository_impl.cart.PromocodeRepository.PromocodeStatus.PROMOCODE_FAULT
import ru.welnonix.data.repository.repository_impl.cart.PromocodeRepository.PromocodeStatus.PROMOCODE_IS_EXPIRED
import ru.welnonix.data.repository.repository_impl.cart.PromocodeRepository.PromocodeStatus.PROMOCODE_IS_NOT_AVAILABLE
import ru.welnonix.data.repository.repository_impl.cart.PromocodeRepository.PromocodeStatus.PROMOCODE_IS_NOT_FOUND
import ru.welnonix.data.repository.repository_impl.cart.PromocodeRepository.PromocodeStatus.PROMOCODE_IS_USED

/**
 * Holds nothing but the injected StringResources, so each call looks its strings up again.
 */
class PromocodeErrorMapper @Inject constructor(
    private val resourceManager: StringResources,
) {

    /**
     * isDelivery is forwarded only for OrderCheck. A null result means there is no popup to show,
     * either for NoError or for a status the helper does not map.
     */
    fun getPromocodeErrorMessage(errorType: PromocodeError, isDelivery: Boolean): Message? {
        return when (errorType) {
            is PromocodeError.OrderCheck -> {
                getOrderCheckErrorMessage(errorType.status, isDelivery)
            }

            is PromocodeError.OrderCreate -> {
                getOrderCreateErrorMessage(errorType.status)
            }

            else -> {
                // Only NoError reaches this branch, because OrderCheck and OrderCreate are the
                // sealed class's other two subclasses.
                null
            }
        }
    }

    /**
     * Every mapped status uses the same popup title and differs only in the body. Example:
     * OrderCheck(PROMOCODE_IS_NOT_AVAILABLE) with isDelivery = true gets the delivery-specific
     * body, and with false gets the pickup body.
     */
    private fun getOrderCheckErrorMessage(status: PromocodeStatus, isDelivery: Boolean): Message? {
        return when (status) {
            PROMOCODE_CANNOT_BE_USED -> {
                Message(
                    resourceManager.getString(R.string.promocode_error_popup_title),
                    resourceManager.getString(R.string.promocode_cannot_be_used_message)
                )
            }
            PROMOCODE_IS_EXPIRED -> {
                Message(
                    resourceManager.getString(R.string.promocode_error_popup_title),
                    resourceManager.getString(R.string.promocode_is_expired_message)
                )
            }
            PROMOCODE_IS_USED -> {
                Message(
                    resourceManager.getString(R.string.promocode_error_popup_title),
                    resourceManager.getString(R.string.promocode_is_used_message)
                )
            }
            PROMOCODE_IS_NOT_FOUND -> {
                Message(
                    resourceManager.getString(R.string.promocode_error_popup_title),
                    resourceManager.getString(R.string.promocode_is_not_found_message)
                )
            }
            PROMOCODE_IS_NOT_AVAILABLE -> {
                val textId = if (isDelivery) {
                    R.string.promocode_is_not_available_for_delivery_message
                } else {
                    R.string.promocode_is_not_available_for_pickup_message
                }

                Message(
                    resourceManager.getString(R.string.promocode_error_popup_title),
                    resourceManager.getString(textId)
                )
            }
            PROMOCODE_FAULT -> {
                Message(
                    resourceManager.getString(R.string.promocode_error_popup_title),
                    resourceManager.getString(R.string.promocode_fault_message)
                )
            }
            else -> {
                // Any status not listed above, NO_ERROR included, produces no popup.
                null
            }
        }
    }

    /**
     * There is no isDelivery input here, so this stage cannot split unavailability by delivery or
     * pickup.
     */
    private fun getOrderCreateErrorMessage(status: PromocodeStatus): Message? {
        return when (status) {
            PROMOCODE_CANNOT_BE_USED -> {
                Message(
                    resourceManager.getString(R.string.promocode_error_popup_title),
                    resourceManager.getString(R.string.promocode_cannot_be_used_message)
                )
            }
            PROMOCODE_IS_EXPIRED -> {
                Message(
                    resourceManager.getString(R.string.promocode_error_popup_title),
                    resourceManager.getString(R.string.promocode_is_expired_message)
                )
            }
            PROMOCODE_IS_USED -> {
                Message(
                    resourceManager.getString(R.string.promocode_error_popup_title),
                    resourceManager.getString(2131953004)
                )
            }
            PROMOCODE_IS_NOT_FOUND -> {
                Message(
                    resourceManager.getString(R.string.promocode_error_popup_title),
                    resourceManager.getString(R.string.promocode_is_not_found_message)
                )
            }
            // At order creation, unavailability shares the generic fault body with PROMOCODE_FAULT
            // instead of getting its own wording.
            PROMOCODE_IS_NOT_AVAILABLE,
            PROMOCODE_FAULT -> {
                Message(
                    resourceManager.getString(R.string.promocode_error_popup_title),
                    resourceManager.getString(R.string.promocode_fault_message)
                )
            }
            else -> {
                null
            }
        }
    }

    /**
     * Inline counterpart of getPromocodeErrorMessage that uses the "_2_" strings. It never returns
     * null: NoError gives "", which matches the empty default of EnterPromocodeState.errorText.
     */
    fun getPromocodeErrorText(errorType: PromocodeError, isDelivery: Boolean): String {
        return when (errorType) {
            is PromocodeError.OrderCheck -> {
                getOrderCheckErrorText(errorType.status, isDelivery)
            }

            is PromocodeError.OrderCreate -> {
                getOrderCreateErrorText(errorType.status)
            }

            else -> {
                ""
            }
        }
    }

    private fun getOrderCheckErrorText(status: PromocodeStatus, isDelivery: Boolean): String {
        // The helper resolves a nullable resource id first, so getString is called at most once,
        // in the return below.
        val id = when (status) {
            PROMOCODE_CANNOT_BE_USED -> R.string.promocode_cannot_be_used_2_message
            PROMOCODE_IS_EXPIRED -> R.string.promocode_is_expired_2_message
            PROMOCODE_IS_USED -> R.string.promocode_is_used_2_message
            PROMOCODE_IS_NOT_FOUND -> R.string.promocode_is_not_found_2_message
            PROMOCODE_IS_NOT_AVAILABLE -> {
                if (isDelivery) {
                    R.string.promocode_is_not_available_for_delivery_2_message
                } else {
                    R.string.promocode_is_not_available_for_pickup_2_message
                }
            }
            PROMOCODE_FAULT -> R.string.promocode_fault_2_message
            else -> null
        }

        // An unmapped status leaves id null. The let is then skipped and orEmpty turns the null
        // into "".
        return id?.let { resourceManager.getString(it) }.orEmpty()
    }

    private fun getOrderCreateErrorText(status: PromocodeStatus): String {
        // Uses the same status set as the popup variant, but maps it to the inline strings.
        val id = when (status) {
            PROMOCODE_CANNOT_BE_USED -> R.string.promocode_cannot_be_used_2_message
            PROMOCODE_IS_EXPIRED -> R.string.promocode_is_expired_2_message
            PROMOCODE_IS_USED -> R.string.promocode_is_used_2_message
            PROMOCODE_IS_NOT_FOUND -> R.string.promocode_is_not_found_2_message
            // As in the popup variant, unavailability at order creation falls back to the fault
            // text.
            PROMOCODE_IS_NOT_AVAILABLE,
            PROMOCODE_FAULT -> R.string.promocode_fault_2_message
            else -> null
        }

        // Same null-to-empty rule as the check variant: an unmapped status gives "".
        return id?.let { resourceManager.getString(it) }.orEmpty()
    }
}
