/*
 * Forces a new push token. It deletes the Firebase installation, then deletes the current
 * messaging token, then requests a fresh one, blocking on each task so that the steps run strictly
 * in order.
 */
package ru.welnonix.common.messaging

import android.app.IntentService
import android.content.Intent

import androidx.compose.runtime.internal.StabilityInferred

import com.google.android.gms.tasks.Tasks
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging

import java.io.IOException
import java.util.concurrent.ExecutionException

import ru.welnonix.common.logging.local.Logger

/**
 * onHandleIntent runs on the IntentService worker thread. Only IOException and task failures are caught and logged;
 * other exceptions propagate.
 */
@StabilityInferred(parameters = 1)
class GmsPushRefreshTokenService : IntentService(TAG) {
    override fun onHandleIntent(intent: Intent?) {
        try {
            Tasks.await(FirebaseInstallations.getInstance().delete())
            Tasks.await(FirebaseMessaging.getInstance().deleteToken())
            // The awaited token value is not used here; only the request itself matters.
            Tasks.await(FirebaseMessaging.getInstance().token)
        } catch (ex: IOException) {
            Logger.e(ex)
        } catch (ex: ExecutionException) {
            Logger.e(ex)
        }
    }

    companion object {
        private val TAG: String = GmsPushRefreshTokenService::class.java.getSimpleName()
    }
}
