package app.gms

/**
 * The state of the device's mobile services as the main screen sees it.
 */
abstract class GoogleServicesStatus {

    object Gms : GoogleServicesStatus()

    object Hms : GoogleServicesStatus()

    object Unavailable : GoogleServicesStatus()

    /** The services report [errorCode], which the user can resolve through Google's dialog. */
    data class GoogleServicesError(val errorCode: Int) : GoogleServicesStatus()
}
