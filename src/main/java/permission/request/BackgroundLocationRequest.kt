/*
 * Background location permission request shaped as a CachePolicy: getTags gives the permissions,
 * while isEnabled and isRunning return the two flags.
 */
package permission.request

import analytics.screen.EventSource

import android.Manifest
import android.os.Build

import app.cache.policy.CachePolicy

data class BackgroundLocationRequest(
    val source: EventSource,
    private val allRequired: Boolean = false,
    private val showRegularRationale: Boolean = false
) : CachePolicy() {
    /**
     * SDK_INT above P, e.g. 29, requests only ACCESS_BACKGROUND_LOCATION; 28 or below requests
     * fine and coarse location.
     */
    private val permissions = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
        arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    } else {
        arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    override fun isEnabled(): Boolean {
        return allRequired
    }

    override fun getTags(): Array<String> {
        return permissions
    }

    override fun isRunning(): Boolean {
        return showRegularRationale
    }
}
