package usecase

import ru.welnonix.domain.model.payment.sbp.SbpBank

/**
 * Whether an app that opens SBP payment links of [sbpBank] is installed.
 */
interface IsSbpBankAppInstalledUseCase {
    fun isBankAppAvailable(sbpBank: SbpBank): Boolean
}
