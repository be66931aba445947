package ru.welnonix.common.ui.alert

import android.text.SpannableStringBuilder
import android.text.SpannedString
import androidx.annotation.DrawableRes

sealed class Alert {

    abstract val isCloseBtnVisible: Boolean

    abstract val title: CharSequence
    abstract val subtitle: CharSequence

    @get:DrawableRes
    abstract val icon: Int?

    fun getMessage(): CharSequence {
        // An empty subtitle returns the title unchanged. Otherwise the title and subtitle become
        // two lines, frozen into an immutable SpannedString.
        return if (subtitle.isEmpty()) {
            title
        } else {
            SpannableStringBuilder().apply {
                append(title)
                append("\n")
                append(subtitle)
            }.let {
                SpannedString(it)
            }
        }
    }
}
