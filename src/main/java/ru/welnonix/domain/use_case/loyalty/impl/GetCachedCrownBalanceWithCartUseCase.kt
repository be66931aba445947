/*
 * Subtracts the cart's crown price from the cached crown balance and gives null when nothing is
 * cached or the result goes negative.
 */
package ru.welnonix.domain.use_case.loyalty.impl

import javax.inject.Inject
import loyalty.GetCachedCrownBalanceUseCase
import loyalty.GetCrownBalanceWithCartUseCase2
import loyalty.GetCrownPriceInCartUseCase2

class GetCachedCrownBalanceWithCartUseCase @Inject constructor(
    private val getCachedCrownBalanceUseCase: GetCachedCrownBalanceUseCase,
    private val getCrownPriceInCartUseCase: GetCrownPriceInCartUseCase2
) : GetCrownBalanceWithCartUseCase2 {

    override fun invoke(): Long? {
        // For example, balance 500 with cart 200 gives 300, but cart 600 gives -100, which takeIf
        // turns into null.
        return getCachedCrownBalanceUseCase()
            ?.let { crownBalance ->
                crownBalance - getCrownPriceInCartUseCase()
            }
            ?.takeIf { balanceWithCart ->
                balanceWithCart >= 0
            }
    }
}
