/*
 * Shows or hides the soft keyboard for a view through the system InputMethodManager.
 */
package com.yandex.pay.base.presentation.views.keyboard

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object Keyboard {

    private fun inputMethodManager(view: View): InputMethodManager = view.context.getSystemService(
        Context.INPUT_METHOD_SERVICE
    ) as InputMethodManager

    fun hide(view: View) {
        inputMethodManager(view).hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun show(view: View) {
        // Posting defers the request until the view's queued work has run.
        view.post {
            inputMethodManager(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
