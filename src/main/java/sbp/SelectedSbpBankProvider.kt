/*
 * Returns the repository's selectedBank, the property SbpBankSelector writes, or null when it
 * holds no bank.
 */
package sbp

import usecase.GetSelectedSbpBankUseCase
import ru.welnonix.domain.model.payment.sbp.SbpBank
import repository.SbpRepository

class SelectedSbpBankProvider(
    sbpRepository: SbpRepository
) : GetSelectedSbpBankUseCase {
    private val repository = sbpRepository

    override operator fun invoke(): SbpBank? {
        return repository.selectedBank
    }
}
