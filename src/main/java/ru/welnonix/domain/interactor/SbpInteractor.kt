/*
 * Exposes SBP bank selection, discount lookup and a bank-list loader on top of SbpRepository.
 * loadSbpBankList runs at most one load at a time, tracked by bankRequestDisposable, and without
 * network it waits for the first connected signal before loading. Each load clears the stored list
 * and fetches a fresh one with up to five attempts five seconds apart. It then publishes whether
 * the result is non-empty on isBanksLoadedObservable and saves the list. getSbpBankList reads the
 * stored list and keeps only banks whose URI scheme an installed app can handle.
 */
package ru.welnonix.domain.interactor

import network.AppNetworkManager
import repository.SbpRepository
import android.net.Uri
import ru.welnonix.util.DeviceUtils
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import app.promo.SbpDiscountMapper
import ru.welnonix.common.logging.local.Logger
import schedulers.SchedulerProvider
import ru.welnonix.domain.model.payment.sbp.SbpBank
import ru.welnonix.domain.model.payment.sbp.SbpDiscount
import app.feature.interactor.AuthSessionInteractor

@Singleton
class SbpInteractor @Inject constructor(
    private val sbpRepository: SbpRepository,
    private val authSessionInteractor: AuthSessionInteractor,
    private val deviceUtils: DeviceUtils,
    private val appNetworkManager: AppNetworkManager
) {
    /**
     * Counts failures of the current load; each load starts it again from zero.
     */
    private var banksLoadAttemptCount = 0
    /**
     * Replays the latest load outcome to new subscribers and emits nothing until a load succeeds.
     */
    private val isBanksLoadedSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    val isBanksLoadedObservable: Observable<Boolean> = isBanksLoadedSubject.hide()

    /**
     * Starts disposed so the first loadSbpBankList call passes the in-progress guard.
     */
    private var bankRequestDisposable: Disposable = Disposables.disposed()

    // Retries the bank list request with a fixed delay until the attempt limit is reached
    private val banksRequestObservable: Observable<List<SbpBank>>
        get() = sbpRepository.loadBankList().toObservable().retryWhen { throwableObservable ->
            throwableObservable.flatMap { throwable ->
                Logger.e(throwable)
                // Pre-increment makes the fifth failure reach 5, which is not below the limit.
                // That gives five attempts in all, separated by four five-second delays.
                if (++banksLoadAttemptCount < MAX_REQUEST_ATTEMPT_COUNT) {
                    return@flatMap Observable.timer(
                        REQUEST_ATTEMPT_INTERVAL_SEC,
                        TimeUnit.SECONDS
                    )
                }
                // Emitting the error ends retryWhen, so the load fails with this throwable and the
                // subscriber in loadSbpBankList logs it.
                return@flatMap Observable.error<Any>(throwable)
            }
        }

    val selectedBank: SbpBank?
        get() = sbpRepository.selectedBank

    /**
     * Sends the dish cost together with the current session token; the repository supplies the
     * resulting discount.
     */
    fun getDiscount(dishCost: Long): Single<SbpDiscount> {
        val request = SbpDiscountMapper.toJsonRequest(dishCost)
        return sbpRepository.loadDiscount(authSessionInteractor.getToken(), request)
    }

    /**
     * Filtering happens on every read, so a bank app installed after loading shows up on the next
     * call.
     */
    fun getSbpBankList(): Single<List<SbpBank>> {
        return sbpRepository.bankList
            .map { sbpBanks ->
                sbpBanks
                    .filter(this::isBankInstalled)
            }
    }

    private fun isBankInstalled(bank: SbpBank): Boolean {
        // Appends a fixed host to the bank's scheme and asks the device whether any app can open
        // the resulting URI.
        val schema = bank.schema + "://qr.nspk.ru/"
        return deviceUtils.hasAppToHandleUri(Uri.parse(schema))
    }

    fun setSelectedBank(sbpBank: SbpBank?) {
        sbpRepository.selectedBank = sbpBank
    }

    val isBankListLoaded: Boolean
        get() = sbpRepository.isBankListLoaded

    fun loadSbpBankList() {
        // While the previous subscription is not disposed, the call returns without starting
        // another load.
        if (!bankRequestDisposable.isDisposed) {
            return
        }

        // When offline, the code watches connectivity and loads once on the first true value;
        // take(1) then stops the watch.
        if (!appNetworkManager.isNetworkAvailable) {
            bankRequestDisposable =
                appNetworkManager
                    .observeConnection(false)
                    .subscribeOn(SchedulerProvider.io())
                    .filter { hasNetwork -> hasNetwork }
                    .take(1)
                    .flatMapCompletable {
                        tryLoadingBankList()
                    }
                    .subscribe({ }, { throwable ->
                        Logger.e(throwable)
                    })
        } else {
            bankRequestDisposable =
                tryLoadingBankList()
                    .subscribe({ }, { throwable ->
                        Logger.e(throwable)
                    })
        }
    }

    private fun tryLoadingBankList(): Completable {
        // Resets the counter so each load gets the full attempt budget; the getter also builds a
        // fresh retrying chain on every call.
        banksLoadAttemptCount = 0
        return sbpRepository.cleanBankList()
            .andThen(banksRequestObservable)
            .flatMapCompletable { list ->
                isBanksLoadedSubject.onNext(list.isNotEmpty())
                return@flatMapCompletable sbpRepository.saveBankList(list)
            }
    }

    companion object {
        private const val REQUEST_ATTEMPT_INTERVAL_SEC = 5L
        private const val MAX_REQUEST_ATTEMPT_COUNT = 5
    }
}
