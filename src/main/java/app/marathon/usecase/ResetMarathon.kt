/*
 * Clears stored marathon participation by delegating directly to the repository; the returned
 * Completable does nothing until subscribed.
 */
package app.marathon.usecase

import app.marathon.domain.CompletableSupplier
import repository.MarathonRepository
import io.reactivex.Completable

class ResetMarathon(
    private val marathonRepository: MarathonRepository
) : CompletableSupplier {

    // region methods

    override fun invoke(): Completable {
        return marathonRepository.clearParticipation()
    }

    // endregion
}
