/*
 * Turns the preferred mobile services type into a services status. A preferred HMS or GMS maps
 * straight to its own status. Any other type has its availability code fetched, and that code is
 * wrapped as an error status only when the resolvability check accepts it; otherwise the status is
 * Unavailable.
 */
package app.bridge

import usecase.GetGoogleServicesAvailabilityStatusUseCase
import usecase.GetPlatformServiceAvailabilityStatusUseCase
import usecase.GetPreferredPlatformServicesUseCase
import usecase.IsPlatformServicesErrorResolvableUseCase
import app.gms.GoogleServicesStatus
import app.gms.MobileServicesType

class PlatformServicesResolver(
    private val isPlatformServicesErrorResolvableUseCase: IsPlatformServicesErrorResolvableUseCase,
    private val getPreferredPlatformServicesUseCase: GetPreferredPlatformServicesUseCase,
    private val getPlatformServiceAvailabilityStatusUseCase: GetPlatformServiceAvailabilityStatusUseCase,
) : GetGoogleServicesAvailabilityStatusUseCase {
    override operator fun invoke(): GoogleServicesStatus {

        val preferred = getPreferredPlatformServicesUseCase()

        return when (preferred) {
            MobileServicesType.HMS -> GoogleServicesStatus.Hms
            MobileServicesType.GMS -> GoogleServicesStatus.Gms
            else -> {
                val code = getPlatformServiceAvailabilityStatusUseCase.getAvailabilityCode(preferred)
                // A null code short-circuits before the resolvability check, so the check only
                // ever sees a real code. For example, a preferred UNKNOWN with code 2 judged
                // resolvable yields GoogleServicesError(2).
                if (code == null || !isPlatformServicesErrorResolvableUseCase.isPlatformServiceAvailable(preferred, code))
                    GoogleServicesStatus.Unavailable
                else
                    GoogleServicesStatus.GoogleServicesError(code)
            }
        }
    }
}
