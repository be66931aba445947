package ru.welnonix.data.repository.repository_impl

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import ru.welnonix.data.repository.repository_interface.LoyaltyBonusRepository
import ru.welnonix.domain.model.payment.bonuscard.BonusCard
import ru.welnonix.model.api.api_interface.INetworkClient
import ru.welnonix.util.RxUtil

/**
 * Keeps the cards of the last profile load in memory; the Mindbox card is accepted on the server
 * for the user of the token.
 */
class LoyaltyBonusRepositoryImpl2(
    private val networkClient: INetworkClient
) : LoyaltyBonusRepository {

    override var loyalityCards: Collection<BonusCard> = emptyList()

    override fun clear() {
        loyalityCards = emptyList()
    }

    override fun registerMindBoxCard(token: String): Observable<RxUtil.Irrelevant> {
        return networkClient.api.acceptEbonusCard(token)
            .subscribeOn(Schedulers.io())
            .map { RxUtil.Irrelevant.INSTANCE }
    }
}
