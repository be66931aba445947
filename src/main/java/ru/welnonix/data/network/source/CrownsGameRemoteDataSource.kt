/*
 * Wraps the shake-crown API in Rx Singles. One call reports whether the game is available, along
 * with its info text. The other plays the game and yields a count. Both subscribe on
 * SchedulerProvider.io(), but only the status call swallows errors.
 */
package ru.welnonix.data.network.source

import schedulers.SchedulerProvider
import androidx.core.util.Pair
import app.network.api.ShakeCrownApi
import io.reactivex.Single
import ru.welnonix.data.network.model.base.ApiResponse
import ru.welnonix.data.network.model.loyalty.JsonCrownsGameStatus

class CrownsGameRemoteDataSource(
    private val crownsGameApi: ShakeCrownApi
) {
    fun getGameStatus(token: String): Single<Pair<Boolean, String>> {
        // Any failure of the request or the mapping becomes (false, empty text), so subscribers
        // never receive an error from this Single.
        return crownsGameApi.getShakeCrownInfo(token)
            .map { toStatusPair(it) }
            .onErrorReturnItem(Pair(false, ""))
            .subscribeOn(SchedulerProvider.io())
    }

    private fun toStatusPair(jresponse: ApiResponse<JsonCrownsGameStatus>): Pair<Boolean, String> {
        return Pair(
            jresponse.response.available,
            jresponse.response.infoText
        )
    }

    fun getCrownsCount(token: String): Single<Int> {
        return crownsGameApi.playShakeCrown(token)
            .map { it.response as Int }
            .subscribeOn(SchedulerProvider.io())
    }
}
