/*
 * Fetches an auth hash once the network reports a connection, retrying failed requests after a
 * fixed delay. invoke waits for a true connection value, then switchMapSingle runs the request
 * chain. A newer connection value cancels a run still in progress and starts a fresh one. The
 * retry counter is shared instance state.
 */
package ru.welnonix.domain.use_case.auth.impl

import app.alrino.AlriNoInteractor
import androidx.annotation.VisibleForTesting
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import network.AppNetworkManager as NetworkManager
import usecase.AuthHash
import repository.AuthRepository
import javax.inject.Inject

class RetryableAuthHashUseCase @Inject constructor(
    private val authRepository: AuthRepository,
    private val networkManager: NetworkManager,
    private val alriNoInteractor: AlriNoInteractor
) : AuthHash {

    /**
     * Shared by all invocations and reset whenever a request run starts, so each run gets the full
     * retry budget.
     */
    private var retry = 0

    /**
     * firstOrError makes the first finished request run, success or final error, the result; if
     * the connection stream completes without a true value, the Single errors.
     */
    override fun invoke(): Single<String> =
        networkManager.observeConnection(true)
            .filter { isConnected(it) }
            .switchMapSingle { requestAuthWhenConnected() }
            .firstOrError()

    private fun isConnected(hasConnection: Boolean): Boolean = hasConnection

    private fun requestAuthWhenConnected() =
        authRepository.requestAuthHash()
            .toObservable()
            .retryWhen { createRetryObservable(it) }
            .firstOrError()
            .doOnError { resetRetryCount(it) }
            .doOnSubscribe { retry = 0 }

    /**
     * Each timer emission resubscribes to requestAuthHash, while an emitted error ends retrying
     * with that error.
     */
    private fun createRetryObservable(throwableObservable: Observable<Throwable>) =
        throwableObservable.flatMap { e -> retryDelayOrError(e) }

    /**
     * Retries after a fixed delay until the retry limit is reached or tech works are on.
     */
    private fun retryDelayOrError(e: Throwable) =
        if (++retry < MAX_QTY_RETRY && !alriNoInteractor.isAlriNoActive)
            /**
             * With MAX_QTY_RETRY at 5, failures one to four each wait 5 seconds and retry. The
             * fifth failure, or any failure while isAlriNoActive is true, passes the error on.
             */
            Observable.timer(RETRY_DELAY_SECONDS, TimeUnit.SECONDS)
        else
            Observable.error(e)

    private fun resetRetryCount(e: Throwable) {
        retry = 0
    }

    companion object {

        @VisibleForTesting
        const val MAX_QTY_RETRY = 5

        private const val RETRY_DELAY_SECONDS = 5L
    }
}
