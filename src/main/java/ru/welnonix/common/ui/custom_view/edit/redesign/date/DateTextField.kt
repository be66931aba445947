/*
 * A date input field that takes no typed input and shows a calendar icon at its end. When focus
 * changes and the field has text, the icon becomes a close icon, and any text change switches it
 * back to the calendar. Focus changes reach the parent field without animation.
 */
package ru.welnonix.common.ui.custom_view.edit.redesign.date

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import ru.welnonix.R
import ru.welnonix.common.ui.custom_view.edit.redesign.common.TextInputField

class DateTextField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : TextInputField(
    context = context,
    attrs = attrs
) {
    private val defaultEndIcon = ContextCompat.getDrawable(context, R.drawable.ic_calendar)

    init {
        editText.apply {
            // TYPE_NULL keeps the soft keyboard from opening, while focusable and clickable stay
            // on so the field still reacts to taps.
            inputType = InputType.TYPE_NULL
            isFocusable = true
            isClickable = true
            isCursorVisible = false
        }

        setEndImageButtonIcon(defaultEndIcon)
    }

    override fun reactOnFocusChanges(hasFocus: Boolean, animateFocusChange: Boolean) {
        // Animation is always turned off here, whatever value the caller passes.
        super.reactOnFocusChanges(hasFocus, animateFocusChange = false)
        setEndImageButtonIcon(
            icon = if (text.isNotEmpty()) {
                ContextCompat.getDrawable(context, R.drawable.ic_close)
            } else {
                defaultEndIcon
            }
        )
    }

    override fun reactOnTextChanges(s: CharSequence, start: Int, before: Int, count: Int) {
        super.reactOnTextChanges(s, start, before, count)
        // Every text change resets the icon to the calendar, so the close icon comes back only
        // with the next focus change while text is present.
        setEndImageButtonIcon(
            icon = defaultEndIcon
        )
    }
}
