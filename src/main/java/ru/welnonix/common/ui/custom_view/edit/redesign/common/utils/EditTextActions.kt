package ru.welnonix.common.ui.custom_view.edit.redesign.common.utils

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import keyboard.KeyboardUtils

/**
 * The keyboard's Done action ends the input: the keyboard is hidden and the field loses focus.
 */
fun EditText.setOnDoneAction() {
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            KeyboardUtils.hideKeyboard(this, context)
            clearFocus()
            true
        } else {
            false
        }
    }
}
