package app.loyalty.impl

import app.cart.command.ObserveCartQuantitiesUseCase
import balancechanges.ObserveCrownBalanceChangedUseCase
import io.reactivex.Observable
import javax.inject.Inject
import repository.LoyaltyBonusRepository

/**
 * The balance shown with the cart changes both when a new balance is loaded and when the cart's
 * quantities change, since the crowns of the dishes in the cart are taken off it.
 */
class ObserveCrownBalanceChangedUseCaseImpl @Inject constructor(
    private val loyaltyBonusRepository: LoyaltyBonusRepository,
    private val observeCartQuantitiesUseCase: ObserveCartQuantitiesUseCase
) : ObserveCrownBalanceChangedUseCase {

    override fun invoke(): Observable<Unit> =
        Observable.merge(
            loyaltyBonusRepository.observeCrownsUpdate().map { },
            observeCartQuantitiesUseCase().map { }
        )
}
