/*
 * Two TextView helpers: one sets text only when it differs, the other toggles underlining.
 */
package app.ui.text

import android.widget.TextView

fun TextView.setTextIfChanged(value: CharSequence) {
    if (text != value) {
        text = value
    }
}

fun TextView.setUnderlined(underlined: Boolean = true) {
    paint.isUnderlineText = underlined
}
