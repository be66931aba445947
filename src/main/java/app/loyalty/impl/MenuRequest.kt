/*
 * Exposes the repository's crown-balance updates as the MenuCatalog use case; an empty Optional
 * passes through unchanged.
 */
package app.loyalty.impl

import io.reactivex.Observable
import java.util.Optional
import javax.inject.Inject
import loyalty.MenuCatalog
import repository.LoyaltyBonusRepository

class MenuRequest @Inject constructor(
    private val loyaltyBonusRepository: LoyaltyBonusRepository
) : MenuCatalog {

    override fun invoke(): Observable<Optional<Long>> = loyaltyBonusRepository.observeCrownsUpdate()
}
