package app.feature.interactor

import ru.welnonix.data.network.model.mindbox.JsonMindboxRegisterResponse

/**
 * Push registration state of this installation: the push token, the Mindbox registration and the
 * device id sent along with it.
 */
interface PushInteractor {

    /** The stored Mindbox registration answer, or null before the first registration. */
    fun getRegisterResponse(): JsonMindboxRegisterResponse?

    fun setRegistered(registered: Boolean)

    fun getDeviceId(): String

    fun getPushToken(): String

    /** Sends the push token of the current session to the server. */
    fun syncPushToken(pushToken: String)

    fun getSubscriptionId(): String

    fun setPushToken(token: String)

    fun setDeviceId(deviceId: String)

    /** Forgets the registration, so the next start registers again. */
    fun resetRegistration()

    fun registerSessionToken()

    fun clearPushToken()
}
