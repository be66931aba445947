package app.di2

import android.content.Context
import app.feature.interactor.PushInteractor
import notification.GmsPushTokenRefresher
import notification.PushManager

/**
 * Callers asking for PushManager always get GmsPushTokenRefresher; nothing here checks which push
 * services the device has.
 */
class PushNotificationModule {

    fun providePushManager(pushInteractor: PushInteractor, context: Context): PushManager {
        return GmsPushTokenRefresher(pushInteractor, context)
    }
}
