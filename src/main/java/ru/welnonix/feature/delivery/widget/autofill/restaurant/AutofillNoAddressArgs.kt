package ru.welnonix.feature.delivery.widget.autofill.restaurant

import androidx.annotation.StringRes
import java.io.Serializable

/**
 * Arguments of [AutofillNoAddressDetectedPopup]: the header and description texts to show.
 */
data class AutofillNoAddressArgs(
    @StringRes val headerRes: Int,
    @StringRes val descriptionRes: Int
) : Serializable
