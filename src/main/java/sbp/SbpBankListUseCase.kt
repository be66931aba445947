/*
 * Hands back the repository's bankList Single as it is, with no mapping, filtering or error
 * handling of its own.
 */
package sbp

import usecase.GetSbpBanksUseCase
import io.reactivex.Single
import ru.welnonix.domain.model.payment.sbp.SbpBank
import repository.SbpRepository

class SbpBankListUseCase(
    sbpRepository: SbpRepository
) : GetSbpBanksUseCase {
    private val repository = sbpRepository

    override operator fun invoke(): Single<List<SbpBank>> {
        return repository.bankList
    }
}
