/*
 * Runs a block once, on the first global layout pass where the view has a nonzero measured width
 * and height; the listener removes itself before calling the block.
 */
package ru.welnonix.common.ui.custom_view.edit.redesign.common.utils

import android.view.View
import android.view.ViewTreeObserver

class AfterMeasuredGlobalLayoutListener(
    private val view: View,
    private val block: (View) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            block.invoke(view)
        }
    }
}
