/*
 * Runs an action once on a view's next global layout, unregistering itself before calling the
 * action.
 */
package ru.welnonix.extension

import android.view.View
import android.view.ViewTreeObserver

class WaitForLayoutListener(private val view: View, private val action: () -> Unit) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        action()
    }
}
