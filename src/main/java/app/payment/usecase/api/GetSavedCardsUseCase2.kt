package app.payment.usecase.api

import io.reactivex.Single
import ru.welnonix.domain.model.payment.BaseBankCard

/**
 * The bank cards the user has saved.
 */
interface GetSavedCardsUseCase2 {
    operator fun invoke(): Single<List<BaseBankCard>>
}
