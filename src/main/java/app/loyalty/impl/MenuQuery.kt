/*
 * Exposes the repository's stream of loyalty-service availability as the MenuItem2 use case,
 * adding no logic of its own.
 */
package app.loyalty.impl

import io.reactivex.Observable
import javax.inject.Inject
import loyalty.MenuItem2
import repository.LoyaltyBonusRepository

class MenuQuery @Inject constructor(
    private val loyaltyBonusRepository: LoyaltyBonusRepository
) : MenuItem2 {

    override fun invoke(): Observable<Boolean> = loyaltyBonusRepository.observeLoyaltyServiceAvailable()
}
