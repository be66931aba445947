package ru.welnonix.util

/**
 * Outcome of a location permission request.
 */
interface PermissionResultListener {

    /** Location while the app is in use was granted. */
    fun onGranted()

    /** Location in the background was granted as well. */
    fun onGrantedBackground()

    fun onDenied()
}
