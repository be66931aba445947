package usecase

import ru.welnonix.domain.model.payment.sbp.SbpBank

/**
 * The SBP bank the user picked for paying, or null when none is picked.
 */
interface GetSelectedSbpBankUseCase {
    operator fun invoke(): SbpBank?
}
