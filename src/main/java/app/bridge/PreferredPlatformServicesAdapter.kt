/*
 * Picks the preferred mobile services type by asking the checker in a fixed order: GMS if it is
 * available, then HMS, and UNKNOWN if neither is.
 */
package app.bridge

import usecase.GetPreferredPlatformServicesUseCase
import app.gms.MobileServicesType
import app.gms.MobileServicesType.GMS
import app.gms.MobileServicesType.HMS
import app.gms.MobileServicesType.UNKNOWN
import app.gms.PlatformServiceAvailabilityChecker

class PreferredPlatformServicesAdapter(private val platformServiceAvailabilityChecker: PlatformServiceAvailabilityChecker) : GetPreferredPlatformServicesUseCase{
    override operator fun invoke(): MobileServicesType {
        return when {
            platformServiceAvailabilityChecker.isAvailable(GMS) -> GMS
            // HMS is checked only after GMS is not available, so a device where both are available
            // gets GMS and the HMS check is never made.
            platformServiceAvailabilityChecker.isAvailable(HMS) -> HMS
            else -> UNKNOWN
        }
    }
}
