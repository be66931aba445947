package ru.welnonix.feature.delivery.widget.autofill.address

import java.io.Serializable

/**
 * Arguments of [AutofillCurrentAddressPopup]: the detected address as shown to the user.
 */
data class AutofillCurrentAddressArgs(
    val address: String
) : Serializable
