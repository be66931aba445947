package usecase

/**
 * Whether the user should be asked for the location permission now.
 */
interface LocationPermissionCheck {
    operator fun invoke(): Boolean
}
