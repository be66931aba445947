package ru.welnonix.domain.use_case.sbp

import io.reactivex.Single
import ru.welnonix.domain.model.payment.sbp.SbpBank

/**
 * The SBP banks whose app is installed on the device.
 */
interface FilteredSbpBanksUseCase {
    operator fun invoke(): Single<List<SbpBank>>
}
