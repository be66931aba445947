package errors

/**
 * The app may not read the location in the background.
 */
class LocationPermissionException : Exception()
