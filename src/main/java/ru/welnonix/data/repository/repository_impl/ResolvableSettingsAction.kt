/*
 * Wraps a failed settings-check exception so the UI can open the system resolution dialog from an
 * activity.
 */
package ru.welnonix.data.repository.repository_impl

import android.app.Activity
import android.content.IntentSender
import com.google.android.gms.common.api.ResolvableApiException
import ru.welnonix.data.repository.repository_interface.ILocationProcessing.ResolutionCallback

class ResolvableSettingsAction(val exception: Exception) : ResolutionCallback {

    @Throws(IntentSender.SendIntentException::class)
    override fun resolve(activity: Activity, requestCode: Int) {
        (exception as ResolvableApiException).startResolutionForResult(activity, requestCode)
    }
}
