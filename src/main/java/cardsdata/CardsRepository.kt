package cardsdata

import kotlinx.coroutines.flow.Flow
import ru.welnonix.domain.model.payment.BaseBankCard

/**
 * The user's saved bank cards.
 */
interface CardsRepository {

    /**
     * Emits the saved cards now and again whenever they change.
     */
    fun observeCards(): Flow<List<BaseBankCard>>
}
