package app.token

import app.rx.actions.CompletableInvoker
import app.rx.actions.CompletableTask
import io.reactivex.Completable
import notification.PushManager

/**
 * Restarts the background service that re-registers the push token, then refreshes the stored
 * token from the push service.
 */
class RefreshTokenUseCaseImpl(
    private val pushManager: PushManager,
    private val forceRefreshTokenUseCase: CompletableInvoker
) : CompletableTask {

    override fun invoke(): Completable =
        pushManager.restartService()
            .andThen(Completable.defer { forceRefreshTokenUseCase() })
}
