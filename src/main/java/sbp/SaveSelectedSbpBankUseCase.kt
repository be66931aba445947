package sbp

import ru.welnonix.domain.model.payment.sbp.SbpBank

/**
 * Remembers the bank the user picked for SBP payments, so the next payment offers it first.
 */
interface SaveSelectedSbpBankUseCase {
    fun save(bank: SbpBank)
}
