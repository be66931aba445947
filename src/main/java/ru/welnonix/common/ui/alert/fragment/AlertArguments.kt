/*
 * Carries an alert's display settings to and from a Bundle. createBundle writes every field under
 * its ARG_ key, and the Bundle constructor reads them back, using defaults when the Bundle or a
 * key is missing.
 */
package ru.welnonix.common.ui.alert.fragment

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf

data class AlertArguments(
    val message: CharSequence = "",
    val title: CharSequence = "",
    val subtitle: CharSequence = "",
    @DrawableRes
    val icon: Int? = null,
    val isCloseBtnVisible: Boolean = false,
    // Value <= 0 means that alert will not hide by timeout
    val durationMs: Long? = null,
    val topMarginDp: Int? = null,
) {

    constructor(arguments: Bundle?) : this(
        message = arguments?.getCharSequence(ARG_MESSAGE) ?: "",
        title = arguments?.getCharSequence(ARG_TITLE) ?: "",
        subtitle = arguments?.getCharSequence(ARG_SUBTITLE) ?: "",
        icon = arguments?.getInt(ARG_ICON)?.takeIf { it != 0 },
        isCloseBtnVisible = arguments?.getBoolean(ARG_IS_CLOSE_BTN_VISIBLE) ?: false,
        durationMs = arguments?.getLong(ARG_DURATION_MS),
        topMarginDp = arguments?.get(ARG_TOP_MARGIN) as? Int
    )

    fun createBundle(): Bundle = bundleOf(
        ARG_MESSAGE to message,
        ARG_TITLE to title,
        ARG_SUBTITLE to subtitle,
        ARG_ICON to icon,
        ARG_IS_CLOSE_BTN_VISIBLE to isCloseBtnVisible,
        ARG_DURATION_MS to durationMs,
        ARG_TOP_MARGIN to topMarginDp,
    )

    companion object {
        const val ARG_MESSAGE = "ARG_MESSAGE"
        const val ARG_TITLE = "ARG_TITLE"
        const val ARG_SUBTITLE = "ARG_SUBTITLE"
        const val ARG_ICON = "ARG_ICON"
        const val ARG_IS_CLOSE_BTN_VISIBLE = "ARG_IS_CLOSE_BTN_VISIBLE"
        const val ARG_DURATION_MS = "ARG_DURATION_MS"
        const val ARG_TOP_MARGIN = "ARG_TOP_MARGIN"
    }
}
