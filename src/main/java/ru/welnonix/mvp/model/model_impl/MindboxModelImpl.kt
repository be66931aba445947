/*
 * Registers the device with Mindbox and then registers a push token with Azure. Mindbox
 * credentials are kept in preferences and reused. Each token from firebaseTokenSetSignal starts a
 * registration: with stored credentials only the Azure step runs, otherwise Mindbox registration
 * runs first and its credentials feed the Azure step. Outcomes are only logged.
 */
package ru.welnonix.mvp.model.model_impl

import ru.welnonix.data.repository.repository_interface.PrefsRepository
import ru.welnonix.model.api.api_interface.ApiMindboxService
import ru.welnonix.mvp.model.model_interface.MindboxModel
import ru.welnonix.util.Logger2

class MindboxModelImpl(
    private val apiService: ApiMindboxService,
    private val prefsRepository: PrefsRepository,
) : MindboxModel {

    private val tag: String = MindboxModelImpl::class.java.simpleName

    init {
        // Subscribes once at construction, and each emitted token triggers registerAzure.
        prefsRepository.firebaseTokenSetSignal.subscribe { token ->
            registerAzure(token)
        }
    }

    private fun registerAzure(token: String) {
        if (prefsRepository.mindboxCredentials != null){
            val mindboxCredentials = prefsRepository.mindboxCredentials!!
            apiService
                .azureRegistration(mindboxCredentials, token)
                .subscribe({
                    Logger2.debug(tag, "Azure registration complete with stored credentials")
                }, {
                    Logger2.error(tag, "error onAzure registration with stored credentials")
                })
        }else{
            // Credentials are stored before the Azure call, so later tokens take the
            // stored-credentials path even if this Azure step fails.
            apiService.minboxRegistration()
                .flatMap { mindboxCredentials ->
                    prefsRepository.mindboxCredentials = mindboxCredentials
                    apiService.azureRegistration(mindboxCredentials, token)
                }
                .subscribe({
                    Logger2.debug(tag, "Azure registration complete with new credentials")
                }, {
                    Logger2.error(tag, "error onAzure registration with new credentials")
                })
        }
    }

    /**
     * Does nothing when credentials are already stored.
     */
    override fun registerMindbox() {
        if (prefsRepository.mindboxCredentials == null){
            apiService
                .minboxRegistration()
                .subscribe({
                    prefsRepository.mindboxCredentials = it
                    Logger2.debug(tag, "Mindbox registration complete $it")
                }, {
                    Logger2.exception(it)
                })
        }
    }

    override fun sendClickEvent(messageKey: String) {
        apiService.sendClickEvent(messageKey)
    }
}
