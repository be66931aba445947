package repository

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.welnonix.domain.model.marathon.MarathonInfo
import ru.welnonix.domain.model.marathon.MarathonParticipationInfo
import ru.welnonix.domain.model.marathon.MarathonTaskActionType

/**
 * The marathon and the user's participation in it: loaded from the server and kept for the
 * observers.
 */
interface MarathonRepository {

    fun getMarathonInfo(token: String): Single<MarathonInfo>

    fun getParticipationInfo(token: String): Single<MarathonParticipationInfo>

    fun observeParticipation(): Observable<MarathonParticipationInfo>

    fun observeInfo(): Observable<MarathonInfo>

    /**
     * Sends the action on a task of the marathon [taskId]; the app knows one marathon only.
     */
    fun completeTask(
        token: String,
        taskId: Int = MarathonInfo.MVP_MARATHON_ID,
        action: MarathonTaskActionType
    ): Completable

    fun clearParticipation(): Completable
}
