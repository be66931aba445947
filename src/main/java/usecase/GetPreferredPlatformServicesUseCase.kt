package usecase

import app.gms.MobileServicesType

/**
 * Which mobile services the app should work with on this device.
 */
interface GetPreferredPlatformServicesUseCase {
    operator fun invoke(): MobileServicesType
}
