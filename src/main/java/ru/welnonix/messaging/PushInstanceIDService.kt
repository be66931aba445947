/*
 * Handles new Firebase messaging tokens. Each token is saved in preferences. It is sent to the
 * backend only when a user is authorized; otherwise the registered flag is cleared. The same token
 * is also passed to AppsFlyer for uninstall tracking.
 */
package ru.welnonix.messaging

import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.FirebaseMessagingService

import javax.inject.Inject

import ru.welnonix.App
import ru.welnonix.data.repository.repository_interface.PrefsRepository
import ru.welnonix.data.repository.repository_interface.UserRepository
import ru.welnonix.model.api.api_interface.ApiService
import ru.welnonix.util.Logger2

class PushInstanceIDService : FirebaseMessagingService() {

    @Inject lateinit var prefsRepository: PrefsRepository
    @Inject lateinit var apiService: ApiService
    @Inject lateinit var userRepository: UserRepository

    companion object {
        private val TAG = PushInstanceIDService::class.java.simpleName
    }

    init {
        // Injection runs at construction, so the lateinit repositories and ApiService are set
        // before onNewToken can call updateFirebaseToken.
        App.getAppComponent().inject(this)
    }

    private fun updateFirebaseToken(token: String) {
        // The token is stored before the authorization check, so it is saved whether or not it is
        // sent.
        prefsRepository.setFirebaseToken(token)
        if (userRepository.isAuthorized) {
            apiService.registerFirebaseToken(token)
                .subscribe()
        } else {
            // With no authorized user, the request is skipped and the flag is set to false.
            prefsRepository.isFirebaseTokenRegistered = false
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        Logger2.log(TAG, "Refreshed token")
        updateFirebaseToken(token)
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)
    }
}
