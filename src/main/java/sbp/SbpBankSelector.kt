/*
 * Writes the chosen bank to the repository's selectedBank property, which SelectedSbpBankProvider
 * reads back.
 */
package sbp

import usecase.SbpSettingsUseCase
import ru.welnonix.domain.model.payment.sbp.SbpBank
import repository.SbpRepository

class SbpBankSelector(
    sbpRepository: SbpRepository
) : SbpSettingsUseCase {
    private val repository = sbpRepository

    override fun selectBank(sbpBank: SbpBank) {
        repository.selectedBank = sbpBank
    }
}
