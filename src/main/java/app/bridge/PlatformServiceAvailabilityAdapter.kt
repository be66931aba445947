/*
 * Passes the given mobile services type to the availability checker and returns the checker's
 * status code unchanged, with the return type taken from the checker.
 */
package app.bridge

import usecase.GetPlatformServiceAvailabilityStatusUseCase
import app.gms.MobileServicesType
import app.gms.PlatformServiceAvailabilityChecker

class PlatformServiceAvailabilityAdapter(private val platformServiceAvailabilityChecker: PlatformServiceAvailabilityChecker) : GetPlatformServiceAvailabilityStatusUseCase {
    override fun getAvailabilityCode(platformService: MobileServicesType) = platformServiceAvailabilityChecker.getStatusCode(platformService)
}
