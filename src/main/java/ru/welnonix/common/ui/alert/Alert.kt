package ru.welnonix.common.ui.alert

import android.text.SpannableStringBuilder
import android.text.SpannedString
import androidx.annotation.DrawableRes
import ru.welnonix.R

sealed class Alert {

    abstract val isCloseBtnVisible: Boolean

    abstract val title: CharSequence
    abstract val subtitle: CharSequence

    @get:DrawableRes
    abstract val icon: Int?

    /** A plain notice that shows just its text. */
    class TextAlert(override val title: CharSequence) : Alert() {
        override val subtitle: CharSequence = ""
        override val icon: Int? = null
        override val isCloseBtnVisible: Boolean = false
    }

    /** A notice with a second line under the title; an empty subtitle shows the title alone. */
    class Message(
        override val title: CharSequence,
        override val subtitle: CharSequence,
    ) : Alert() {
        override val icon: Int? = null
        override val isCloseBtnVisible: Boolean = true
    }

    /** Tells the user something to take into account, with the info icon. */
    class Info(override val title: CharSequence) : Alert() {
        override val subtitle: CharSequence = ""
        override val icon: Int = R.drawable.ic_alert_info
        override val isCloseBtnVisible: Boolean = true
    }

    /** Tells the user that something went wrong, with the error icon. */
    class Error(override val title: CharSequence) : Alert() {
        override val subtitle: CharSequence = ""
        override val icon: Int = R.drawable.ic_alert_error
        override val isCloseBtnVisible: Boolean = true
    }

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
