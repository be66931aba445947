/*
 * Fetches marathon info and participation from the remote source and keeps the last successful
 * result of each in a BehaviorRelay, so a new observer gets the latest value at once. The relays
 * change only on success, and a failed fetch leaves them as they were. Participation starts as
 * EMPTY and clearParticipation resets it to EMPTY.
 */
package ru.welnonix.data.repository.repository_impl

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import repository.MarathonRepository
import ru.welnonix.data.network.source.MarathonSource
import ru.welnonix.domain.model.marathon.MarathonInfo
import ru.welnonix.domain.model.marathon.MarathonParticipationInfo
import ru.welnonix.domain.model.marathon.MarathonTaskActionType

class MarathonRepositoryImpl(
    private val marathonRemoteDataSource: MarathonSource
) : MarathonRepository {
    /**
     * This relay has no default, so observeInfo emits nothing until getMarathonInfo first
     * succeeds.
     */
    private val infoRelay: BehaviorRelay<MarathonInfo> = BehaviorRelay.create()
    private val participationRelay: BehaviorRelay<MarathonParticipationInfo> =
        BehaviorRelay.createDefault(MarathonParticipationInfo.EMPTY)

    override fun getMarathonInfo(token: String): Single<MarathonInfo> {
        return marathonRemoteDataSource.getMarathonInfo(token)
            .doOnSuccess(infoRelay::accept)
    }

    override fun getParticipationInfo(token: String): Single<MarathonParticipationInfo> {
        return marathonRemoteDataSource.getParticipationInfo(token)
            .doOnSuccess(participationRelay::accept)
    }

    /**
     * hide() returns a plain Observable, so callers can read values but cannot push them into the
     * relay.
     */
    override fun observeParticipation(): Observable<MarathonParticipationInfo> = participationRelay.hide()

    override fun observeInfo(): Observable<MarathonInfo> = infoRelay.hide()

    override fun completeTask(token: String, taskId: Int, action: MarathonTaskActionType): Completable {
        // The server reply is discarded and participationRelay is not refreshed; callers must
        // fetch participation again to see the result.
        return marathonRemoteDataSource.checkParticipation(token, taskId, action.intValue).ignoreElement()
    }

    override fun clearParticipation(): Completable {
        // The reset is deferred and runs each time the Completable is subscribed, not when this
        // method is called.
        return Completable.fromAction { participationRelay.accept(MarathonParticipationInfo.EMPTY) }
    }
}
