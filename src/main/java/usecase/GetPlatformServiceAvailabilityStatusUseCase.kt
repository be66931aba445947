package usecase

import app.gms.MobileServicesType

/**
 * The availability code the given mobile services report; null when they are not checked.
 */
interface GetPlatformServiceAvailabilityStatusUseCase {
    fun getAvailabilityCode(platformService: MobileServicesType): Int?
}
