package usecase

import ru.welnonix.domain.model.payment.sbp.SbpBank

/**
 * Stores the bank the user chose for paying by SBP.
 */
interface SbpSettingsUseCase {
    fun selectBank(sbpBank: SbpBank)
}
