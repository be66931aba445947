package contracts

import android.net.Uri

/**
 * What the app needs to know about the device: its name and carrier for analytics, and whether it
 * can open a link or take a photo.
 */
interface DeviceInfo {
    fun hasAppToHandleUri(uri: Uri): Boolean

    fun isDeviceHasCamera(): Boolean

    fun getDeviceName(): String

    fun getCarrierName(): String?
}
