package ru.welnonix.util

import android.os.SystemClock
import android.view.View

/**
 * Click listeners that ignore repeated taps. The views passed together share one listener, so a
 * tap on any of them blocks the others for the same time.
 */
object ClickDebouncer {

    private const val DEFAULT_DEBOUNCE_TIME_MS = 800

    @JvmStatic
    fun debounce(clickListener: Runnable, debounceTime: Int, vararg views: View) {
        val listener = object : View.OnClickListener {
            private var lastClickTime = 0L

            override fun onClick(view: View) {
                val now = SystemClock.elapsedRealtime()
                if (lastClickTime == 0L || now - lastClickTime >= debounceTime) {
                    lastClickTime = now
                    clickListener.run()
                }
            }
        }
        views.forEach { it.setOnClickListener(listener) }
    }

    @JvmStatic
    fun addDebouncedClickListener(clickListener: Runnable, vararg views: View) =
        debounce(clickListener, DEFAULT_DEBOUNCE_TIME_MS, *views)

    @JvmStatic
    fun debounceClick(clickListener: Runnable, vararg views: View) =
        debounce(clickListener, DEFAULT_DEBOUNCE_TIME_MS, *views)
}
