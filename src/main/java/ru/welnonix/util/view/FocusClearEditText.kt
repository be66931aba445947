/*
 * Clears this field's focus when the back key is released before the input method sees the event,
 * and then leaves the rest of the handling to the superclass.
 */
package ru.welnonix.util.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

class FocusClearEditText @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?
) : AppCompatEditText(context, attrs) {

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            clearFocus()
        }

        // The key is not consumed here, so the superclass result decides whether the input method
        // still gets it.
        return super.onKeyPreIme(keyCode, event)
    }
}
