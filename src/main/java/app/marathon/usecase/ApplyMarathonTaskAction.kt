/*
 * Sends a marathon task action to the repository and, once that completes, requests marathon info,
 * discarding the value so callers see only completion or the first error.
 */
package app.marathon.usecase

import auth.GetAuthTokenUseCase
import app.marathon.domain.MarathonTaskActionCompletable
import repository.MarathonRepository
import io.reactivex.Completable
import ru.welnonix.domain.model.marathon.MarathonTaskActionType

class ApplyMarathonTaskAction(
    private val marathonRepository: MarathonRepository,
    private val getAuthTokenUseCase: GetAuthTokenUseCase
) : MarathonTaskActionCompletable {

    // region api methods

    override fun performTaskAction(action: MarathonTaskActionType): Completable {
        // The token is read once, while building the chain, and reused for both requests; a null
        // token becomes an empty string.
        val token = getAuthTokenUseCase.invoke().orEmpty()

        // the second repository parameter keeps its default value
        return marathonRepository.completeTask(token, action = action)
            .andThen(marathonRepository.getMarathonInfo(token).ignoreElement())
    }

    // endregion
}
