/*
 * Requests participation info with the current auth token and reduces it to a Completable that
 * signals only success or failure.
 */
package app.marathon.usecase

import auth.GetAuthTokenUseCase
import app.marathon.domain.CompletableSupplierThree
import repository.MarathonRepository
import io.reactivex.Completable

class SubmitMarathonParticipation(
    private val marathonRepository: MarathonRepository,
    private val getAuthTokenUseCase: GetAuthTokenUseCase
) : CompletableSupplierThree {

    // region methods

    override fun invoke(): Completable {
        // The token is read when invoke is called, not on subscription.
        return marathonRepository.getParticipationInfo(getAuthTokenUseCase.invoke().orEmpty())
            .ignoreElement()
    }

    // endregion
}
