/*
 * Loads the SBP bank list and per-order SBP discounts through SbpRepository. refreshBankList
 * clears the stored list, then loads a fresh one with retries spaced five seconds apart. It
 * publishes whether the list is non-empty to a BehaviorSubject and then saves the list.
 * Subscribers to getBankListObservable get the latest result at once and every later one.
 */
package app.analytics

import app.feature.interactor.AuthSessionInteractor
import app.promo.SbpDiscountMapper
import app.alrino.AlriNoSchedulerImpl
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import repository.SbpRepository
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.data.network.model.sbp.JsonSbpDiscountRequest

/**
 * Загрузчик списка банков СБП с механизмом повторных попыток.
 */
class SbpBankListLoader(
    private val sbpRepository: SbpRepository,
    private val authSessionInteractor: AuthSessionInteractor,
    private val alriNoInteractor: AlriNoSchedulerImpl
) {
    private val bankListSubject = BehaviorSubject.create<Boolean>()
    private val bankListObservable = bankListSubject.hide()
    /**
     * Counts failed loads across all refreshBankList calls and is not reset here, so once it
     * reaches MAX_RETRY_COUNT, later failures are not retried.
     */
    private var retryCount: Int = 0

    val isBankListReady: Boolean
        get() = sbpRepository.isBankListLoaded

    fun loadDiscount(orderId: Long): Single<*> {
        val request: JsonSbpDiscountRequest = SbpDiscountMapper.toJsonRequest(orderId)
        return sbpRepository.loadDiscount(authSessionInteractor.getToken(), request)
    }

    fun refreshBankList(): Completable {
        return sbpRepository.cleanBankList()
            .andThen(bankListWithRetry())
            .flatMapCompletable { list ->
                bankListSubject.onNext(list.isNotEmpty())
                sbpRepository.saveBankList(list)
            }
    }

    fun getBankListObservable(): Observable<Boolean> {
        return bankListObservable
    }

    private fun bankListWithRetry() =
        sbpRepository.loadBankList()
            .toObservable()
            .retryWhen { errors ->
                errors.flatMap { error ->
                    Logger.e(error)
                    // Starting from 0, failures one to four each wait five seconds and then
                    // resubscribe. The fifth failure, or any failure while
                    // alriNoInteractor.isAlriNoActive, ends the stream with that error.
                    retryCount++
                    if (retryCount >= MAX_RETRY_COUNT ||
                        alriNoInteractor.isAlriNoActive
                    ) {
                        Observable.error<Long>(error)
                    } else {
                        Observable.timer(5, TimeUnit.SECONDS)
                    }
                }
            }

    private companion object {
        const val MAX_RETRY_COUNT = 5
    }
}
