package usecase

import app.gms.MobileServicesType

/**
 * Whether the user can fix the given availability error of the mobile services.
 */
interface IsPlatformServicesErrorResolvableUseCase {
    fun isPlatformServiceAvailable(platformService: MobileServicesType, code: Int): Boolean
}
