/*
 * Forces a new push token on the IntentService worker thread. It deletes the Firebase
 * installation, then the current messaging token, then requests a fresh token, blocking on each
 * task in that order. IOException and ExecutionException are logged, and any other failure
 * propagates.
 */
package ru.welnonix.common.messaging

import android.app.IntentService
import android.content.Intent
import com.google.android.gms.tasks.Tasks
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import java.io.IOException
import java.util.concurrent.ExecutionException
import ru.welnonix.common.logging.local.Logger

class PushRefreshTokenService : IntentService(TAG) {

    override fun onHandleIntent(intent: Intent?) {
        try {
            Tasks.await(FirebaseInstallations.getInstance().delete())
            Tasks.await(FirebaseMessaging.getInstance().deleteToken())
            Tasks.await(FirebaseMessaging.getInstance().token)
        } catch (e: IOException) {
            Logger.e(e)
        } catch (e: ExecutionException) {
            Logger.e(e)
        }
    }

    companion object {
        private val TAG = PushRefreshTokenService::class.java.simpleName
    }
}
