/*
 * Fetches marathon info and participation data and sets participation state through the marathon
 * API. File-private ApiResponse extensions convert each envelope. The info calls cast the response
 * to their JSON model and call its transform() to get the domain object. No scheduler is set here,
 * so threading is up to the caller.
 */
package ru.welnonix.data.network.source

import io.reactivex.Single
import app.network.api.MarathonApi
import ru.welnonix.data.network.model.base.ApiResponse
import ru.welnonix.data.network.model.marathon.JsonMarathonInfoResponse
import ru.welnonix.data.network.model.marathon.JsonMarathonParticipationInfoResponse
import ru.welnonix.domain.model.marathon.MarathonInfo
import ru.welnonix.domain.model.marathon.MarathonParticipationInfo

class MarathonSource(
    private val marathonApi: MarathonApi
) {

    fun getMarathonInfo(token: String): Single<MarathonInfo> {
        return marathonApi.getMarathonInfo(token)
            .map { it.toMarathonInfo() }
    }

    fun getParticipationInfo(token: String): Single<MarathonParticipationInfo> {
        return marathonApi.getMarathonParticipation(token)
            .map { it.toParticipationInfo() }
    }

    /**
     * Sends marathonId and stateId unchanged and expects the response field to be a Boolean; any
     * other value fails the cast and errors the Single.
     */
    fun checkParticipation(token: String, marathonId: Int, stateId: Int): Single<Boolean> {
        return marathonApi.setMarathonState(token, marathonId, stateId)
            .map { it.toBoolean() }
    }
}

private fun ApiResponse<*>.toMarathonInfo(): MarathonInfo {
    return (response as JsonMarathonInfoResponse).transform()
}

private fun ApiResponse<*>.toParticipationInfo(): MarathonParticipationInfo {
    return (response as JsonMarathonParticipationInfoResponse).transform()
}

private fun ApiResponse<*>.toBoolean(): Boolean {
    return response as Boolean
}
