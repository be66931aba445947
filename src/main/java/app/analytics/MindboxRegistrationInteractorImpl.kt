/*
 * Implements PushInteractor by delegating to PushRepository. String getters turn null into empty
 * strings with orEmpty. The subscription id is the repository's device UUID. resetRegistration has
 * the same effect as setRegistered(false). registerSessionToken binds the current auth session
 * token to the device.
 */
package app.analytics

import repository.PushRepository
import app.feature.interactor.AuthSessionInteractor
import app.feature.interactor.PushInteractor
import ru.welnonix.data.network.model.mindbox.JsonMindboxRegisterResponse

class MindboxRegistrationInteractorImpl(
    private val repository: PushRepository,
    private val authSessionInteractor: AuthSessionInteractor
) : PushInteractor {

    override fun getRegisterResponse(): JsonMindboxRegisterResponse? {
        return repository.getRegisterResponse()
    }

    override fun setRegistered(registered: Boolean) {
        repository.setRegistrationSent(registered)
    }

    override fun getDeviceId(): String {
        return repository.getDeviceId().orEmpty()
    }

    override fun getPushToken(): String {
        return repository.getPushToken().orEmpty()
    }

    override fun syncPushToken(pushToken: String) {
        repository.registerDevice(pushToken)
    }

    override fun getSubscriptionId(): String {
        return repository.getDeviceUuid().orEmpty()
    }

    override fun setPushToken(token: String) {
        repository.setPushToken(token)
    }

    override fun setDeviceId(deviceId: String) {
        repository.setDeviceId(deviceId)
    }

    override fun resetRegistration() {
        repository.setRegistrationSent(false)
    }

    override fun registerSessionToken() {
        repository.bindTokenToDevice(authSessionInteractor.getToken())
    }

    override fun clearPushToken() {
        // Clearing works by registering the device with a null push token.
        repository.registerDevice(null)
    }

}
