package loyalty

import io.reactivex.Single

/**
 * The user's crown balance, from the cache or asked from the server.
 */
interface GetKingClubBalanceUseCase {
    fun getCrownBalance(useCache: Boolean): Single<Long>
}
