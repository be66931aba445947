/*
 * Answers platform-service questions using Google Play services. Status codes and error
 * resolvability are reported for both GMS and UNKNOWN; other types get null or false. Availability
 * is narrower: it is true only for GMS when the status equals ConnectionResult.SUCCESS.
 */
package app.gms

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

class GooglePlayServicesChecker(
    private val context: Context,
) : PlatformServiceAvailabilityChecker {

    /**
     * This is a getter, not a stored value, so every read queries GoogleApiAvailability again and
     * reflects the current device state.
     */
    private val playServicesAvailability: Int
        get() =
            GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context)

    private fun isPlayServicesAvailable() =
        playServicesAvailability == ConnectionResult.SUCCESS

    private fun isResolvableError(errorCode: Int): Boolean {
        return GoogleApiAvailability.getInstance().isUserResolvableError(errorCode)
    }

    override fun isErrorResolvable(platformService: MobileServicesType, errorCode: Int): Boolean {
        return when (platformService) {
            MobileServicesType.GMS -> isResolvableError(errorCode)
            MobileServicesType.UNKNOWN -> isResolvableError(errorCode)
            else -> false
        }
    }

    override fun getStatusCode(platformService: MobileServicesType): Int? {
        return when (platformService) {
            MobileServicesType.GMS -> playServicesAvailability
            MobileServicesType.UNKNOWN -> playServicesAvailability
            else -> null
        }
    }

    /**
     * UNKNOWN is never reported as available here, even though getStatusCode may return SUCCESS
     * for it.
     */
    override fun isAvailable(platformService: MobileServicesType) =
        when (platformService) {
            MobileServicesType.GMS -> isPlayServicesAvailable()
            else -> false
        }
}
