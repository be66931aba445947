package repository

import io.reactivex.Observable
import io.reactivex.Single
import java.util.Optional

/**
 * The user's crown balance and whether the loyalty programme is available: kept locally and
 * refreshed from the server.
 */
interface LoyaltyBonusRepository {

    fun clear()

    /** The stored balance, or null when none has been loaded yet. */
    fun getCrownsBalanceFromCache(): Long?

    /** Loads the balance and stores it together with the loyalty availability. */
    fun getCrownsBalanceFromRemote(token: String): Single<Long>

    fun isLoyaltySystemAvailable(): Boolean

    fun observeCrownsUpdate(): Observable<Optional<Long>>

    fun observeLoyaltyServiceAvailable(): Observable<Boolean>
}
