package usecases

import io.reactivex.Single
import ru.welnonix.domain.model.profile.BonusTransaction

/**
 * The user's crown operations, newest as the server orders them.
 */
interface GetBonusHistoryUseCase {
    operator fun invoke(): Single<List<BonusTransaction>>
}
