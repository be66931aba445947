/*
 * Provides the crown balance as a Single, either as the cached balance minus the cart's crown
 * price or from a remote request. If the remote request fails, it falls back to that cached value.
 */
package ru.welnonix.domain.use_case.loyalty.impl

import androidx.annotation.VisibleForTesting
import auth.GetAuthTokenUseCase
import io.reactivex.Single
import loyalty.GetCrownBalanceWithCartUseCase2
import loyalty.GetKingClubBalanceUseCase
import repository.LoyaltyBonusRepository

/**
 * UseCase for get crown balance via request.
 */
class GetCrownBalanceWithCartUseCase(
    private val loyaltyBonusRepository: LoyaltyBonusRepository,
    private val getAuthTokenUseCase: GetAuthTokenUseCase,
    private val getCachedCrownBalanceWithCartUseCase: GetCrownBalanceWithCartUseCase2,
) : GetKingClubBalanceUseCase {

    override fun getCrownBalance(useCache: Boolean): Single<Long> {
        // Deferring makes the cache read or the remote call happen on each subscription rather
        // than when this method is called.
        return Single.defer {
            createBalanceSingle(useCache)
        }
    }

    private fun createBalanceSingle(useCache: Boolean): Single<Long> {
        return if (useCache) {
            // -1 marks a missing cached balance
            (getCachedCrownBalanceWithCartUseCase() ?: -1L)
                .let { Single.just(it) }
        } else {
            loyaltyBonusRepository.getCrownsBalanceFromRemote(getAuthTokenUseCase().orEmpty())
                .onErrorResumeNext(::fallbackToCachedBalance)
        }
    }

    /**
     * The cached value is null when nothing is cached or the cart exceeds the balance, and then
     * the original remote error is passed on.
     */
    private fun fallbackToCachedBalance(it: Throwable): Single<Long> {
        val balance = getCachedCrownBalanceWithCartUseCase()
        return if (balance != null) {
            val crownsBalance: Long = balance
            Single.just(crownsBalance)
        } else {
            Single.error(it)
        }
    }

    @VisibleForTesting
    companion object
}
