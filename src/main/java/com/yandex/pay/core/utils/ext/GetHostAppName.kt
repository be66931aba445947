/*
 * Reads the host app's display label through PackageManager and turns any thrown failure into
 * null.
 */
package com.yandex.pay.core.utils.ext

import android.content.Context

internal fun Context.hostAppName(): String? {
    return try {
        val applicationInfo = packageManager.getApplicationInfo(packageName, 0)
        packageManager.getApplicationLabel(applicationInfo).toString()
    } catch (e: Throwable) {
        null
    }
}
