package usecase

import io.reactivex.Single

/**
 * Whether paying by SBP is offered: the chosen restaurant takes it and at least one bank is listed.
 */
interface IsSbpAvailableUseCase {
    operator fun invoke(): Single<Boolean>
}
