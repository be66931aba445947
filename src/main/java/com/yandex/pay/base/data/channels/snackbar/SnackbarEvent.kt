/*
 * Defines the two kinds of snackbar event sent through the channel: Show carries display
 * resources, and Discard carries only a title resource.
 */
package com.yandex.pay.base.data.channels.snackbar

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.yandex.pay.core.strings.R

sealed interface SnackbarEvent {
    data class Discard(
        val titleRes: Int,
    ) : SnackbarEvent

    data class Show(
        @StringRes
        val titleRes: Int,
        val titleArgs: List<Any> = emptyList(),
        val duration: Int = -1,
        @StringRes
        val subtitleRes: Int? = null,
        @DrawableRes
        val iconRes: Int? = null,
    ) : SnackbarEvent

    companion object {
        /**
         * Builds a Show with the generic add-card error text and the error icon, with no subtitle
         * or title arguments and a duration of -1.
         */
        fun createDefaultErrorSnackbarEvent(): Show = Show(
            titleRes = R.string.ypay_addcard_add_card_generic_error,
            duration = -1,
            iconRes = com.yandex.pay.core.design.R.drawable.ypay_ic_error
        )
    }
}
