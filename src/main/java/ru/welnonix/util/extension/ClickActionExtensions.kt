package ru.welnonix.util.extension

import android.os.SystemClock
import android.view.View

private const val CLICK_ACTION_INTERVAL_MS = 500L

/**
 * Runs [action] on a click; taps that come within half a second of the last handled one are
 * dropped, so a double tap does not run the action twice.
 */
fun View.setClickAction(action: () -> Unit) {
    var lastClickTime = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime >= CLICK_ACTION_INTERVAL_MS) {
            lastClickTime = now
            action()
        }
    }
}
