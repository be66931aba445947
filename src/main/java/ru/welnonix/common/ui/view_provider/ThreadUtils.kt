/*
 * Tells whether the current thread is the main Looper's thread, and throws IllegalStateException
 * from check when it is not.
 */
package ru.welnonix.common.ui.view_provider

import android.os.Looper

fun checkMainThread() {
    check(isMainThread()) { "Should be called from the main thread, not " + Thread.currentThread() }
}

fun isMainThread(): Boolean {
    return Looper.getMainLooper().getThread() === Thread.currentThread()
}
