package loyalty

import io.reactivex.Single

/**
 * The balance of the user's King Club card, asked from the server when online.
 */
interface GetBalanceUseCase {
    fun getBalance(isOnline: Boolean): Single<Long>
}
