package ru.welnonix.util

/**
 * Outcome of a permission request that asked for several permissions at once.
 */
interface PermissionResultCallback {

    /** Every requested permission was granted. */
    fun onGranted()

    /** Some, but not all, of the requested permissions were granted. */
    fun onGrantedPartially()

    /** None was granted. */
    fun onDenied()
}
