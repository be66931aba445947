package com.yandex.pay.core.utils.ext

import android.util.Log

/**
 * Logcat output that is written only in debug builds of the SDK, so release builds log nothing.
 */
internal object DebugLog {

    fun d(tag: String, message: String) {
        if (isDebugBuild()) Log.d(tag, message)
    }

    fun e(tag: String, message: String) {
        if (isDebugBuild()) Log.e(tag, message)
    }
}
