package loyalty

import io.reactivex.Maybe
import ru.welnonix.domain.model.loyalty.KingClubCouponDish

/**
 * The crown balance left after the cart together with the dishes that can be bought with crowns;
 * empty when loyalty is not available to the user.
 */
interface GetDishForCrownsWithBalanceUseCase2 {
    operator fun invoke(): Maybe<Pair<Long, List<KingClubCouponDish>>>
}
