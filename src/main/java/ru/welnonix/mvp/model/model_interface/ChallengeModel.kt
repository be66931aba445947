package ru.welnonix.mvp.model.model_interface

import io.reactivex.Observable
import io.reactivex.Single
import ru.welnonix.model.api.api_impl.Challenge
import ru.welnonix.model.api.api_interface.IDish
import ru.welnonix.mvp.model.model_impl.ChallengeInteractor

/**
 * The user's loyalty challenges: the list with its images and texts, activation and
 * deactivation, completion, and the dishes that count towards a challenge.
 */
interface ChallengeModel {
    var currentChallenges: List<Challenge>

    fun prepareInitialList(): List<Challenge>

    fun getActiveChallenges(): Single<List<Challenge>>

    fun subscribeToChallengeStateNotifier(): Observable<Pair<ChallengeInteractor.StatusType, Challenge?>>

    fun subscribeToChallengeUpdatesNotifier(): Observable<List<Challenge>>

    fun prepareFilledUpChallenges(): Single<List<Challenge>>

    fun activate(id: Int): Observable<Challenge>

    fun deactivate(challenge: Challenge): Observable<Boolean>

    fun onCompleteChallenge(id: Int): Single<Boolean>

    fun onChallengesUpdated(challenges: List<Challenge>?)

    fun getAppropriateDishes(id: Int): Single<List<IDish>>
}
