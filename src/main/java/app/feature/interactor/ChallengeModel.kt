package app.feature.interactor

import io.reactivex.Observable
import io.reactivex.Single
import ru.welnonix.domain.interactor.ChallengeInteractor
import ru.welnonix.domain.model.loyalty.Challenge
import ru.welnonix.domain.model.menu.IDish

/**
 * Loyalty challenges of the user: the list, joining and leaving, completion and the dishes that
 * count towards a challenge.
 */
interface ChallengeModel {

    fun prepareFilledUpChallenges(): Single<List<Challenge>>

    fun activate(id: Int): Observable<Challenge>

    fun deactivate(challenge: Challenge): Observable<Boolean>

    fun getActiveChallenges(): Single<List<Challenge>>

    fun onCompleteChallenge(id: Int): Single<Boolean>

    fun getAppropriateDishes(id: Int): Single<List<IDish>>

    /**
     * Emits every activation or deactivation made through this model.
     */
    fun subscribeToChallengeStateNotifier(): Observable<Pair<ChallengeInteractor.ChallengeState, Challenge>>
}
