/*
 * Keeps the push token up to date through Firebase Cloud Messaging and returns each job as an
 * RxJava Completable that does nothing until subscribed. refreshToken asks Firebase for the token
 * and stores it in the PushInteractor before completing. restartService clears the registered flag
 * and starts the token refresh service.
 */
package notification

import app.feature.interactor.PushInteractor
import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import ru.welnonix.common.logging.remote.RemoteLogger
import ru.welnonix.common.messaging.GmsPushRefreshTokenService
import ru.welnonix.common.messaging.RefreshTokenException

class GmsPushTokenRefresher(
    private val pushIdsInteractor: PushInteractor,
    private val context: Context
) : PushManager {
    /**
     * Each subscription sends a new token request, and the emitter is finished later from the
     * Firebase completion listener.
     */
    override fun refreshToken(): Completable =
        Completable.create { emitter -> fetchTokenAndEmit(emitter) }

    override fun restartService(): Completable = Completable.fromAction { restartTokenService() }

    private fun restartTokenService() {
        pushIdsInteractor.setRegistered(false)
        val intent = Intent(context, GmsPushRefreshTokenService::class.java)
        try {
            context.startService(intent)
        } catch (e: Exception) {
            // A failed start is only logged, so the Completable still completes and the registered
            // flag stays false.
            RemoteLogger.recordException(e)
        }
    }

    private fun fetchTokenAndEmit(emitter: CompletableEmitter) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            onTokenTaskComplete(emitter, task)
        }
    }

    private fun onTokenTaskComplete(emitter: CompletableEmitter, task: Task<String>) {
        if (task.isSuccessful) {
            pushIdsInteractor.setPushToken(task.result)
            emitter.onComplete()
        } else {
            // The task's exception may be null; it is wrapped either way.
            emitter.onError(RefreshTokenException(task.exception))
        }
    }
}
