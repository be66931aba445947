package app.gms

/**
 * Whether the device's mobile services (Google or Huawei) can be used, and what to do when not.
 */
interface PlatformServiceAvailabilityChecker {

    /**
     * True when the user can fix the given availability error, e.g. by updating the services.
     */
    fun isErrorResolvable(platformService: MobileServicesType, errorCode: Int): Boolean

    /**
     * The availability code the services report; null when they are not checked.
     */
    fun getStatusCode(platformService: MobileServicesType): Int?

    fun isAvailable(platformService: MobileServicesType): Boolean
}
