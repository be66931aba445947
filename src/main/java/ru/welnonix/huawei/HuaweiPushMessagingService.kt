/*
 * Receives Huawei push messages and token updates for the app, getting its API and repositories
 * from the app component at construction. A new token is kept in the companion, saved to
 * preferences, and sent to the server only when the user is authorized. Auth pushes are
 * rebroadcast inside the app package along with their code.
 */
package ru.welnonix.huawei

import android.content.Intent

import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage

import javax.inject.Inject

import ru.welnonix.App
import ru.welnonix.data.repository.repository_interface.PrefsRepository
import ru.welnonix.data.repository.repository_interface.UserRepository
import ru.welnonix.messaging.PushEventType
import ru.welnonix.model.api.api_interface.ApiService

class HuaweiPushMessagingService : HmsMessageService() {

    companion object {
        const val TITLE_VERIFY_CODE = "Verify code"
        const val TAG = "HuaweiMessagingService"
        /**
         * Shared across instances; it stays empty until onNewToken runs.
         */
        var huaweiPushToken: String = ""
    }

    @Inject
    lateinit var apiService: ApiService

    @Inject
    lateinit var prefsRepository: PrefsRepository

    @Inject
    lateinit var userRepository: UserRepository

    init {
        // Injecting in init fills the lateinit fields before any callback can use them.
        App.getAppComponent().inject(this)
    }

    /**
     * Отправить в приложение информацию о пуш-сообщении авторизации
     */
    private fun sendAuthPushNotification(code: String?) {
        val intent = Intent()
        intent.action = "ru.welnonix.APPLICATION_BROADCAST_AUTH_PUSH"
        intent.setPackage(packageName)
        // A missing body means no broadcast is sent at all.
        if (code != null){
            intent.putExtra("code", code)
            sendBroadcast(intent)
        }
    }

    /**
     * Отправить в приложение информацию об успешном получении push-токена приложения
     */
    private fun sendTokenBroadcast(token: String?) {
        var intent = Intent("com.huawei.push.codelab.ON_NEW_TOKEN")
        intent.putExtra("token", token)
        sendBroadcast(intent)

        intent = Intent("com.huawei.codelabpush.ON_NEW_TOKEN")
        intent.putExtra("token", token)
        sendBroadcast(intent)
    }

    private fun sendTokenToServer(token: String) {
        prefsRepository.firebaseToken = token
        // Without a signed-in user, the token is only stored and the flag marks it as not yet
        // registered.
        if (userRepository.isAuthorized()) {
            apiService
                    .registerFirebaseToken(token)
                    .subscribe()
        } else {
            prefsRepository.isFirebaseTokenRegistered = false
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // Dispatch is keyed on the title data field; every type other than AUTH_PUSH is ignored.
        when (PushEventType.getByKey(message.dataOfMap["title"])) {
            PushEventType.AUTH_PUSH -> sendAuthPushNotification(message.dataOfMap["body"])
            else -> {}
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        huaweiPushToken = token
        sendTokenToServer(token)
    }

}
