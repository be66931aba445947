/*
 * Gson model of the error object, holding numeric codes, a plain message and an optional title and
 * subtitle that getExtendedErrorMessage folds into one ExtendedErrorMessage.
 */
package ru.welnonix.data.network.model.base

import com.google.gson.annotations.SerializedName
import ru.welnonix.domain.model.base.ExtendedErrorMessage

data class ErrorMessage(
    @SerializedName("code")
    val errorCode: Int?,

    @SerializedName("message")
    val errorMessage: String?,

    @SerializedName("message_ext")
    val errorMessageExt: MessageExt?,

    @SerializedName("error_code_payment")
    val paymentErrorCode: Int?
) {

    fun getExtendedErrorMessage(): ExtendedErrorMessage? {
        val title = errorMessageExt?.title
        val subtitle = errorMessageExt?.subtitle

        // A non-empty title comes first, and the subtitle is added only if it is also non-empty.
        // Otherwise the plain message is used, and null is returned if none of these is present.
        // For example, title "A" with subtitle "" gives ExtendedErrorMessage("A").
        return when {
            !title.isNullOrEmpty() && !subtitle.isNullOrEmpty() -> ExtendedErrorMessage(title, subtitle)
            !title.isNullOrEmpty() && subtitle.isNullOrEmpty() -> ExtendedErrorMessage(title)
            !errorMessage.isNullOrEmpty() -> ExtendedErrorMessage(errorMessage)
            else -> null
        }
    }
}
