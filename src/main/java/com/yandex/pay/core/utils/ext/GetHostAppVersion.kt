/*
 * Returns the host app's versionName. A failed package lookup propagates as NameNotFoundException.
 */
package com.yandex.pay.core.utils.ext

import android.content.Context
import android.content.pm.PackageManager

@Throws(PackageManager.NameNotFoundException::class)
internal fun Context.hostAppVersion(): String {
    return packageManager.getPackageInfo(packageName, 0).versionName
}
