package ru.welnonix.common.ui.custom_view.edit.redesign.common.anim

import android.view.View

private const val FADE_DURATION_MS = 200L

/**
 * Shows the view and fades it in from transparent, starting after [delay] ms.
 */
fun View.fadeIn(delay: Long = 0L) {
    animate().cancel()
    alpha = 0f
    visibility = View.VISIBLE
    animate()
        .alpha(1f)
        .setStartDelay(delay)
        .setDuration(FADE_DURATION_MS)
        .start()
}

/**
 * Fades the view out after [delay] ms, then hides it and runs [onEnd].
 */
fun View.fadeOut(delay: Long = 0L, onEnd: (() -> Unit)? = null) {
    animate().cancel()
    animate()
        .alpha(0f)
        .setStartDelay(delay)
        .setDuration(FADE_DURATION_MS)
        .withEndAction {
            visibility = View.GONE
            alpha = 1f
            onEnd?.invoke()
        }
        .start()
}
