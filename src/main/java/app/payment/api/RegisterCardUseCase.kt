package app.payment.api

import io.reactivex.Single
import ru.welnonix.domain.model.payment.card.CardRegistrationInfo
import ru.welnonix.domain.model.payment.card.CardRegistrationType

/**
 * Starts the registration of a new bank card of the given type and gives the page to finish it on.
 */
interface RegisterCardUseCase {
    fun execute(cardRegistrationType: CardRegistrationType): Single<CardRegistrationInfo>
}
