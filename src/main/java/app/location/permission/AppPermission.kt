package app.location.permission

import android.Manifest
import android.os.Build
import app.permission.BasePermission

/**
 * The runtime permissions the app asks for.
 */
object AppPermission {

    /** Location while the app is in use: fine and coarse. */
    @JvmField
    val LOCATION: BasePermission = object : BasePermission() {
        private val permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        override fun getPermissions(): Array<String> = permissions
    }

    /**
     * Location in the background. Up to API 28 there is no separate background permission, so the
     * foreground ones stand for it.
     */
    @JvmField
    val LOCATION_BACKGROUND: BasePermission = object : BasePermission() {
        private val permissions =
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            } else {
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            }

        override fun getPermissions(): Array<String> = permissions
    }

    /**
     * Posting notifications. Before API 33 it needs no runtime request and counts as supported
     * only from there on.
     */
    @JvmField
    val NOTIFICATIONS: BasePermission = object : BasePermission() {
        override fun getPermissions(): Array<String> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.POST_NOTIFICATIONS) else emptyArray()

        override fun isSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }

    /**
     * Saving images to shared storage. From API 29 MediaStore needs no permission, so the list is
     * empty there and the request reads as granted.
     */
    @JvmField
    val STORAGE: BasePermission = object : BasePermission() {
        override fun getPermissions(): Array<String> =
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            } else {
                emptyArray()
            }
    }
}
