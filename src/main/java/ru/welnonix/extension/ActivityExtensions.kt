package ru.welnonix.extension

import android.app.Activity

/**
 * Height of the system status bar in pixels, as the platform dimension `status_bar_height`
 * gives it; 0 when the platform does not define it.
 */
val Activity.statusBarHeight: Int
    get() {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }
