/*
 * Answers synchronously whether the loyalty system is available, by delegating to
 * LoyaltyBonusRepository.
 */
package app.loyalty.impl

import javax.inject.Inject
import loyalty.IsLoyaltyAvailableUseCase
import repository.LoyaltyBonusRepository

class IsLoyaltyAvailableUseCaseImpl @Inject constructor(
    private val loyaltyBonusRepository: LoyaltyBonusRepository
) : IsLoyaltyAvailableUseCase {
    override fun invoke(): Boolean = loyaltyBonusRepository.isLoyaltySystemAvailable()
}
