package app.feature.interactor

/**
 * The id this installation is known by to the backend and the recommendation system.
 */
interface DeviceIdInteractor {
    fun getDeviceId(): String
}
