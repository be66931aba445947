package ru.welnonix.util.extension

import android.app.Activity
import android.graphics.Color
import android.view.View

/**
 * Lets the content draw under a transparent status bar; LAYOUT_STABLE keeps the insets steady when
 * the system bars change.
 */
fun Activity.setStatusBarTransparent() {
    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    window.statusBarColor = Color.TRANSPARENT
}
