/*
 * Wraps the VTB repository calls, passing the session token from AuthSessionInteractor to every
 * request except the linked-card check and the status update. sendOtp records the returned token
 * in otpToken. getBalance feeds each result into a PublishSubject exposed by getBalanceObservable
 * and keeps the last non-empty value in cachedBalance. A PublishSubject replays nothing, so
 * observers must subscribe before getBalance runs to see its emission.
 */
package ru.welnonix.domain.interactor.payment

import androidx.compose.runtime.internal.StabilityInferred
import app.feature.interactor.AuthSessionInteractor
import errors.ConnectionException
import errors.HandledException
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import repository.VtbRepository
import ru.welnonix.data.network.model.payment.vtb.VtbConfirmOtpRequestJson
import schedulers.SchedulerProvider
import app.util.optional.getOrNull as unwrap
import java.util.Optional

@StabilityInferred(parameters = 0)
class VtbInteractor(
    private val vtbRepository: VtbRepository,
    private val authSessionInteractor: AuthSessionInteractor,
) {
    var otpToken: String? = null

    var cachedBalance: Long? = null
        private set

    private val balanceSubject = PublishSubject.create<Optional<Long>>()

    fun hasUserLinkedVtbCard(): Boolean {
        return vtbRepository.hasLinkedVtbCard()
    }

    fun getUserVtbStatus(): Single<Boolean> {
        return vtbRepository.getUserVtbStatus(authSessionInteractor.token)
            .subscribeOn(SchedulerProvider.io())
    }

    fun updateUserVtbStatus(status: Boolean) {
        vtbRepository.updateUserVtbStatus(status)
    }

    /**
     * Returns the token unchanged; a blank token sets otpToken to null instead of storing it.
     */
    fun sendOtp(): Single<String> = vtbRepository.sendOtp(authSessionInteractor.token)
        .map { token -> token.also { otpToken = if (it.isBlank()) null else it } }

    fun confirmOtp(code: String): Single<String> {
        return vtbRepository.confirmOtp(authSessionInteractor.token, VtbConfirmOtpRequestJson(code))
    }

    fun renewOtp(): Single<String> {
        return vtbRepository.renewOtp(authSessionInteractor.token)
    }

    fun register(): Single<String> {
        return vtbRepository.register(authSessionInteractor.token)
    }

    fun delete(): Single<String> {
        return vtbRepository.delete(authSessionInteractor.token)
    }

    fun getBalance(): Single<Optional<Long>> {
        return vtbRepository.getBalance(authSessionInteractor.token)
            .doOnSuccess { seconds ->
                balanceSubject.onNext(seconds)
                // An empty result keeps the old cache, e.g. cached 300 followed by an empty result
                // still gives 300.
                cachedBalance = seconds.unwrap() ?: cachedBalance
            }
            .doOnError { e ->
                if (e is HandledException && cachedBalance == null || e is ConnectionException) {
                    // Emits empty on a ConnectionException, or on a HandledException while nothing
                    // is cached (&& binds before ||); the error still reaches the caller.
                    balanceSubject.onNext(Optional.empty())
                }
            }
    }

    fun getBalanceObservable(): Observable<Optional<Long>> = balanceSubject
}
