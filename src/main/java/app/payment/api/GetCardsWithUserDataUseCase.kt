package app.payment.api

import io.reactivex.Single
import ru.welnonix.domain.model.payment.BaseBankCard

/**
 * Loads the card the user has just registered, saves it for the user and makes it the selected one.
 */
interface GetCardsWithUserDataUseCase {
    operator fun invoke(): Single<BaseBankCard>
}
