package app.payment.api

import ru.welnonix.domain.model.payment.AcquiringType
import ru.welnonix.domain.model.payment.card.CardRegistrationType

/**
 * The acquiring bank a new card of the given registration type is registered with.
 */
interface GetAcquiringTypeUseCase {
    fun resolve(cardRegistrationType: CardRegistrationType): AcquiringType
}
