package ru.welnonix.data.repository.repository_interface

import io.reactivex.Observable
import ru.welnonix.domain.model.payment.bonuscard.BonusCard
import ru.welnonix.util.RxUtil

/**
 * The user's loyalty cards as the last profile load returned them.
 */
interface LoyaltyBonusRepository {

    var loyalityCards: Collection<BonusCard>

    fun clear()

    fun registerMindBoxCard(token: String): Observable<RxUtil.Irrelevant>
}
