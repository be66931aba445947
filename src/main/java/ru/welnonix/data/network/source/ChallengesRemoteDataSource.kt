/*
 * Wraps the challenge endpoints of ChallengeApi as RxJava Singles. Each call sends the token, plus
 * the challenge id where there is one, casts the untyped response field to the expected type, and
 * subscribes on the io scheduler. The methods share no state and can be called in any order.
 */
package ru.welnonix.data.network.source

import schedulers.SchedulerProvider
import app.network.api.ChallengeApi
import io.reactivex.Single
import javax.inject.Inject
import ru.welnonix.data.network.model.loyalty.JsonChallengeDishesWithCategory
import ru.welnonix.data.network.model.loyalty.JsonChallengeResponse

class ChallengesRemoteDataSource @Inject constructor(
    private val api: ChallengeApi,
) {

    /**
     * Starts the challenge through beginChallenge and emits its boolean response. A response that
     * is not a Boolean fails the Single with a ClassCastException.
     */
    fun fetchChallengeStatus(token: String, id: Int): Single<Boolean> {
        return api.beginChallenge(token, id).map {
            it.response as Boolean
        }.subscribeOn(SchedulerProvider.io())
    }

    /**
     * Cancels the challenge through cancelChallenge and emits the server's boolean answer.
     */
    fun fetchChallengeResult(token: String, id: Int): Single<Boolean> {
        return api.cancelChallenge(token, id).map {
            it.response as Boolean
        }.subscribeOn(SchedulerProvider.io())
    }

    /**
     * Emits only the dishesWithCategories list; offset and limit are passed to the API unchanged
     * and may be null.
     */
    fun fetchChallengeDishes(token: String, id: Int, offset: Long?, limit: Int?) =
        api
            .getChallengeDishes(token, id, offset, limit)
            .map {
                (it.response as JsonChallengeDishesWithCategory).dishesWithCategories
            }.subscribeOn(SchedulerProvider.io())

    fun fetchChallenge(token: String): Single<JsonChallengeResponse> {
        return api.getPersonalChallenge(token).map {
            it.response as JsonChallengeResponse
        }.subscribeOn(SchedulerProvider.io())
    }

    /**
     * Completes the challenge through completeChallenge.
     */
    fun fetchChallengeProgress(token: String, id: Int): Single<Boolean> {
        return api.completeChallenge(token, id).map {
            it.response as Boolean
        }.subscribeOn(SchedulerProvider.io())
    }
}
