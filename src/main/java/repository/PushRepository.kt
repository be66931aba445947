package repository

import ru.welnonix.data.network.model.mindbox.JsonMindboxRegisterResponse

/**
 * The push token of this installation, the device ids it is registered under and the flag that
 * the registration has been sent.
 */
interface PushRepository {

    fun getRegisterResponse(): JsonMindboxRegisterResponse?

    fun setRegistrationSent(isSuccess: Boolean)

    fun getPushToken(): String?

    /** The Mindbox device id, or null before Mindbox has given one. */
    fun getDeviceId(): String?

    /** Sends the push token to the server; a null token sends the stored device uuid instead. */
    fun registerDevice(pushToken: String?)

    /** The Sailplay device uuid, or null while none is stored. */
    fun getDeviceUuid(): String?

    fun setPushToken(value: String)

    fun setDeviceId(deviceUuid: String)

    /** Binds [token] to the Mindbox device id, asking Mindbox for the id first when none is stored. */
    fun bindTokenToDevice(token: String)

    fun fetchDeviceUuid()
}
