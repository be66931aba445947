/*
 * Loads the SBP bank list from the repository and narrows it to the banks the installed-app check
 * reports as available; errors from the repository list pass through unchanged.
 */
package ru.welnonix.domain.use_case.sbp.impl

import io.reactivex.Single
import ru.welnonix.domain.model.payment.sbp.SbpBank
import repository.SbpRepository
import ru.welnonix.domain.use_case.sbp.FilteredSbpBanksUseCase
import usecase.IsSbpBankAppInstalledUseCase

class GetFilteredSbpBanksUseCase(private val sbpRepository: SbpRepository,
                                 private val isSbpBankAppInstalledUseCase: IsSbpBankAppInstalledUseCase) : FilteredSbpBanksUseCase {

    override fun invoke(): Single<List<SbpBank>> {
        return sbpRepository.bankList
                .map { list ->
                    list.filter {
                        // The check runs once per bank for every emitted list, on whatever thread
                        // delivers that list to map.
                        isSbpBankAppInstalledUseCase.isBankAppAvailable(it)
                    }
                }
    }

}
