/*
 * Global layout listener that removes itself on the first layout pass, then runs onLayout exactly
 * once.
 */
package ru.welnonix.util.extension

import android.view.View
import android.view.ViewTreeObserver

internal class WaitForLayoutListener(
    private val view: View,
    private val onLayout: () -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        onLayout()
    }
}
