/*
 * Starts marathon participation in two ordered steps: reports the MARATHON_START action, then runs
 * the injected participation request only after that completes.
 */
package app.marathon.usecase

import auth.GetAuthTokenUseCase
import app.marathon.domain.CompletableSupplierFive
import app.marathon.domain.CompletableSupplierThree
import repository.MarathonRepository
import io.reactivex.Completable
import ru.welnonix.domain.model.marathon.MarathonTaskActionType

class StartMarathonParticipation(
    private val getAuthTokenUseCase: GetAuthTokenUseCase,
    private val requestMarathonParticipationUseCase: CompletableSupplierThree,
    private val marathonRepository: MarathonRepository
) : CompletableSupplierFive {

    // region methods

    override fun invoke(): Completable {
        // The participation supplier is invoked while building the chain, but its Completable is
        // subscribed only after the start action completes; a failed start skips it.
        return marathonRepository.completeTask(
            getAuthTokenUseCase().orEmpty(),
            action = MarathonTaskActionType.MARATHON_START
        ).andThen(requestMarathonParticipationUseCase())
    }

    // endregion
}
