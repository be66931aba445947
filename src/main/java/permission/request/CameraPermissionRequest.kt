/*
 * Camera permission request as a CachePolicy: getTags returns the single CAMERA permission.
 */
package permission.request

import android.Manifest

import app.cache.policy.CachePolicy

data class CameraPermissionRequest(private val showSettingsRationale: Boolean = true) :
    CachePolicy() {
    private val permissions = arrayOf(Manifest.permission.CAMERA)

    override fun getTags(): Array<String> {
        return permissions
    }

    /**
     * Reports showSettingsRationale, which defaults to true.
     */
    override fun isResumed(): Boolean {
        return showSettingsRationale
    }
}
