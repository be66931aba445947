package ru.welnonix.util.extension

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

/**
 * Calls [action] with the new text each time the text of this view changes.
 */
fun TextView.onTextChanged(action: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            action(s?.toString().orEmpty())
        }

        override fun afterTextChanged(s: Editable?) = Unit
    })
}

/**
 * Same as [onTextChanged]: calls [action] with the new text on every change.
 */
fun TextView.setOnTextChanged(action: (String) -> Unit) = onTextChanged(action)
