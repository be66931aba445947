/*
 * Wraps a settings-check failure so a screen can later start the system resolution dialog; the
 * cast relies on HuaweiLocationProcessing building it only after checking for
 * ResolvableApiException.
 */
package ru.welnonix.huawei

import android.app.Activity
import android.content.IntentSender

import com.huawei.hms.common.ResolvableApiException

import ru.welnonix.data.repository.repository_interface.ILocationProcessing

class LocationResolutionAction(private val exception: Exception) : ILocationProcessing.ResolutionCallback {
    @Throws(IntentSender.SendIntentException::class)
    override fun resolve(activity: Activity, requestCode: Int) {
        (exception as ResolvableApiException).startResolutionForResult(activity, requestCode)
    }
}
