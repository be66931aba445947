package usecase

import io.reactivex.Single
import ru.welnonix.domain.model.payment.sbp.SbpBank

/**
 * The banks that take part in SBP payments.
 */
interface GetSbpBanksUseCase {
    operator fun invoke(): Single<List<SbpBank>>
}
