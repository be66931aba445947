package permission

/**
 * True when the app may read the device location.
 */
interface HasLocationPermissionUseCase {
    operator fun invoke(): Boolean
}
