/*
 * Describes a location permission request whose permission list is chosen from the OS version when
 * the object is built, and whose support check reports a private flag that starts as false.
 */
package app.location.permission

import analytics.screen.EventSource
import android.Manifest
import android.os.Build
import app.permission.BasePermission

/**
 * As a data class, equality and hashCode use only source, so two requests with the same source
 * compare equal whatever their backgroundGranted value.
 */
data class BackgroundLocationRequest(val source: EventSource) : BasePermission() {
    private var backgroundGranted: Boolean = false

    // Up to API 28 there is no separate background permission, so the foreground ones are requested
    private val permissions: Array<String> =
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        } else {
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        }

    override fun isSupported(): Boolean = backgroundGranted

    override fun getPermissions(): Array<String> = permissions
}
