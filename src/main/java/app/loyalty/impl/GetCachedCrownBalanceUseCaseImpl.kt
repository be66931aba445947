/*
 * Returns the crown balance held in the repository's cache, passing its nullable result through
 * unchanged.
 */
package app.loyalty.impl

import javax.inject.Inject
import loyalty.GetCachedCrownBalanceUseCase
import repository.LoyaltyBonusRepository

class GetCachedCrownBalanceUseCaseImpl @Inject constructor(
    private val loyaltyBonusRepository: LoyaltyBonusRepository
) : GetCachedCrownBalanceUseCase {

    override fun invoke(): Long? = loyaltyBonusRepository.getCrownsBalanceFromCache()
}
