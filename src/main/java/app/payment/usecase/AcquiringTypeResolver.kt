/*
 * Maps a card registration type to an acquiring type: SBER cards always resolve to SBER_BANK,
 * while OTHER cards take the acquiring value the configuration repository returns on that call.
 */
package app.payment.usecase

import app.payment.api.GetAcquiringTypeUseCase
import repository.ConfigurationRepository2 as IConfigurationRepository
import ru.welnonix.domain.model.payment.AcquiringType
import ru.welnonix.domain.model.payment.card.CardRegistrationType

class AcquiringTypeResolver(
    private val configurationRepository: IConfigurationRepository
) : GetAcquiringTypeUseCase {

    override fun resolve(cardRegistrationType: CardRegistrationType) =
        when (cardRegistrationType) {
            CardRegistrationType.SBER -> AcquiringType.SBER_BANK
            CardRegistrationType.OTHER -> configurationRepository.acquiring
        }
}
