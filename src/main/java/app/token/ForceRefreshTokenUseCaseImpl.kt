package app.token

import app.rx.actions.CompletableInvoker
import io.reactivex.Completable
import notification.PushManager

/**
 * Reads the push token from the push service again and stores it, whatever is stored already.
 */
class ForceRefreshTokenUseCaseImpl(
    private val pushManager: PushManager
) : CompletableInvoker {

    override fun invoke(): Completable = pushManager.refreshToken()
}
