package ru.welnonix.extension

import android.view.View

/**
 * Shows the view when [visible] is true; otherwise it is GONE and gives up its space in the layout.
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Shows the view when [visible] is true; otherwise it is GONE. A missing (null) view is left alone.
 */
fun View?.setVisibleOrGone(visible: Boolean) {
    this?.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Shows the view when [shown] is true; otherwise it is INVISIBLE and keeps its space in the layout.
 */
fun View.setShown(shown: Boolean) {
    visibility = if (shown) View.VISIBLE else View.INVISIBLE
}

/**
 * The same as [View.setVisible], for callers that pass the view as an argument.
 */
@JvmName("setVisibleOf")
fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

/**
 * The same as [View.setShown], for callers that pass the view as an argument.
 */
@JvmName("setShownOf")
fun setShown(view: View, shown: Boolean) = view.setShown(shown)

/**
 * An active view takes taps and is drawn fully opaque; an inactive one is disabled and faded.
 */
fun View.setActive(isActive: Boolean) {
    isEnabled = isActive
    alpha = if (isActive) 1f else 0.3f
}
