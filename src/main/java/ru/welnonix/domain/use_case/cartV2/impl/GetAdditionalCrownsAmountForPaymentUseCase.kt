package ru.welnonix.domain.use_case.cartV2.impl

import app.callbacks2.SberStateProvider
import app.callbacks2.SingleRequest
import app.cart.command.GetCartCostUseCase
import io.reactivex.Single
import orderusecase.IHasUserOrderedLastYearUseCase as HasUserOrderedLastYearUseCase2
import profileusecases.HasCachedInviteCodeUseCase

/**
 * The first-order crowns added to the crowns for paying the cart: a user without orders in the
 * last year gets 400 for a 699 rouble order when invited, otherwise 325 for a 349 rouble one. The
 * amount paid with Sber Syrovel bonuses does not count towards the order price.
 */
class GetAdditionalCrownsAmountForPaymentUseCase(
    private val getCartCostUseCase: GetCartCostUseCase,
    private val hasUserOrderedLastYearUseCase: HasUserOrderedLastYearUseCase2,
    private val hasUserBeenInvitedUseCase: HasCachedInviteCodeUseCase,
    private val getSberSbasiboStateUseCase: SberStateProvider,
) : SingleRequest {

    override fun invoke(): Single<Long> = getCartCostUseCase().map { cartCost ->
        val sberSbasiboState = getSberSbasiboStateUseCase()
        val bonusAmount = if (sberSbasiboState.useBonuses) sberSbasiboState.withdrawAmount else 0L
        val price = (cartCost.totalCartCostWithFeesLong() - bonusAmount) / 100L
        when {
            hasUserOrderedLastYearUseCase() -> 0L
            price >= INVITE_THRESHOLD && hasUserBeenInvitedUseCase() -> INVITE_BONUS
            price >= NEW_USER_THRESHOLD -> NEW_USER_BONUS
            else -> 0L
        }
    }

    private companion object {
        const val NEW_USER_THRESHOLD = 349L
        const val NEW_USER_BONUS = 325L
        const val INVITE_THRESHOLD = 699L
        const val INVITE_BONUS = 400L
    }
}
