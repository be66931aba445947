/*
 * Serves the crowns balance by trying the local store first and falling back to the remote balance
 * call. A successful remote call writes both the balance and the loyalty availability flag back
 * into the local store. The observe methods and isLoyaltySystemAvailable then read those stored
 * values rather than the network.
 */
package ru.welnonix.data.repository.repository_impl

import schedulers.SchedulerProvider
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Optional
import ru.welnonix.data.network.source.LoyaltyRemoteDataSource
import ru.welnonix.data.prefs.source.LoyaltyBonusLocalDataSource
import repository.LoyaltyBonusRepository

class LoyaltyBonusRepositoryImpl(
    private val localDataSource: LoyaltyBonusLocalDataSource,
    private val loyaltyRemoteDataSource: LoyaltyRemoteDataSource
) : LoyaltyBonusRepository {

    override fun clear() {
        localDataSource.clear()
    }

    /**
     * Cache-first lookup: a non-null cached balance is returned at once with no network call. Only
     * a null cache triggers getCrownsBalanceFromRemote.
     */
    fun getCrownsBalance(token: String): Single<Long> {
        val crownsBalanceFromCache = getCrownsBalanceFromCache()
        return if (crownsBalanceFromCache != null) {
            Single.just(crownsBalanceFromCache)
        } else {
            getCrownsBalanceFromRemote(token)
        }
    }

    override fun getCrownsBalanceFromCache(): Long? {
        return localDataSource.crownBalance
    }

    override fun getCrownsBalanceFromRemote(token: String): Single<Long> {
        return loyaltyRemoteDataSource.getKingClubBalance(token)
            .doOnSuccess { response ->
                localDataSource.crownBalance = response.balance
                localDataSource.isLoyaltyServiceAvailable = response.isLoyaltyAvailable
            }
            .subscribeOn(SchedulerProvider.io())
            .map { it.balance }
    }

    override fun isLoyaltySystemAvailable(): Boolean {
        return localDataSource.isLoyaltyServiceAvailable
    }

    override fun observeCrownsUpdate(): Observable<Optional<Long>> {
        return localDataSource.observeCrownsUpdate()
    }

    override fun observeLoyaltyServiceAvailable(): Observable<Boolean> {
        return localDataSource.observeLoyaltyServiceAvailable()
    }
}
