package repository

import io.reactivex.Observable
import io.reactivex.Single
import ru.welnonix.domain.model.payment.bonuscard.IBonusCard

/**
 * The user's loyalty (King Club) cards: the cached list, loading it and its changes.
 */
interface LoyaltyRepository {

    /** The cards from the last load, empty before it. */
    val cards: Collection<IBonusCard>

    fun loadCards(token: String): Single<List<IBonusCard>>

    /** Emits the cards each time they change. */
    fun observeCardUpdates(): Observable<Collection<IBonusCard>>

    fun clear()
}
