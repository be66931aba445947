/*
 * Passes the services type and status code straight to the checker's isErrorResolvable and returns
 * its answer, so it reports whether that code's error can be resolved.
 */
package app.bridge

import usecase.IsPlatformServicesErrorResolvableUseCase
import app.gms.MobileServicesType
import app.gms.PlatformServiceAvailabilityChecker

class PlatformServiceCheckAdapter(private val platformServiceAvailabilityChecker: PlatformServiceAvailabilityChecker): IsPlatformServicesErrorResolvableUseCase {
    override fun isPlatformServiceAvailable(platformService: MobileServicesType, code: Int) =
            platformServiceAvailabilityChecker.isErrorResolvable(platformService, code)
}
