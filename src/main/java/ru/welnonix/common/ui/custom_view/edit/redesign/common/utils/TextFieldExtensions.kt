package ru.welnonix.common.ui.custom_view.edit.redesign.common.utils

import android.text.InputFilter
import android.widget.EditText
import android.widget.ImageButton
import com.google.android.material.textfield.TextInputLayout
import ru.welnonix.common.ui.custom_view.edit.redesign.common.TextInputField

/**
 * Drops emoji and other pictographic characters from whatever is typed or pasted into this field.
 * Other input filters of the field are kept.
 */
fun EditText.filterEmoji() {
    val emojiFilter = InputFilter { source, start, end, _, _, _ ->
        val kept = StringBuilder()
        var index = start
        while (index < end) {
            val codePoint = Character.codePointAt(source, index)
            val type = Character.getType(codePoint)
            if (type != Character.SURROGATE.toInt() && type != Character.OTHER_SYMBOL.toInt()) {
                kept.appendCodePoint(codePoint)
            }
            index += Character.charCount(codePoint)
        }
        if (kept.length == end - start) null else kept
    }
    filters = filters + emojiFilter
}

/**
 * Limits the field to [maxLength] characters; other input filters of the field are kept.
 */
fun EditText.setMaxLength(maxLength: Int) {
    filters = filters.filterNot { it is InputFilter.LengthFilter }.toTypedArray() + InputFilter.LengthFilter(maxLength)
}

/**
 * Sets the text only when it differs from the current one, so a render does not move the cursor
 * or fire text watchers while the user types. The cursor goes to the end of the new text.
 */
fun EditText.setTextDistinct(newText: String?) {
    if (text?.toString().orEmpty() == newText.orEmpty()) return
    setText(newText)
    setSelection(text?.length ?: 0)
}

/**
 * Removes the pressed ripple of the end icon.
 */
fun TextInputLayout.removeEndIconRipple() {
    endIconView()?.background = null
}

/**
 * Gives the end icon the size [width] x [height] in pixels.
 */
fun TextInputLayout.setEndIconSize(width: Int, height: Int) {
    endIconView()?.let { icon ->
        icon.layoutParams = icon.layoutParams.apply {
            this.width = width
            this.height = height
        }
    }
}

private fun TextInputLayout.endIconView(): ImageButton? =
    findViewById(com.google.android.material.R.id.text_input_end_icon)

/**
 * [setTextDistinct] for the field's edit text: a render does not disturb what the user types.
 */
fun TextInputField.setDistinctText(newText: String?) {
    editText.setTextDistinct(newText)
}
