/*
 * Turns off decor fitting of system windows so content draws behind the system bars, for an
 * Activity or for a DialogFragment's dialog. The dialog version skips a null window, and
 * requireDialog throws if no dialog exists.
 */
@file:JvmName("EdgeToEdgeScreenKt")

package ru.welnonix.common.ui.inset

import android.app.Activity
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import app.insets.ContextHolder

fun <T> T.makeEdgeToEdge() where T : Activity, T : ContextHolder {
    WindowCompat.setDecorFitsSystemWindows(this.window, false)
}

fun <T> T.makeEdgeToEdge() where T : DialogFragment, T : ContextHolder {
    requireDialog().window?.let {
        WindowCompat.setDecorFitsSystemWindows(it, false)
    }
}
