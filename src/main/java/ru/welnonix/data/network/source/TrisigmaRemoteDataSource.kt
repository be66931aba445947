/*
 * Talks to an A/B experiment service: it asks which features apply to a visitor and reports that a
 * user has been exposed to a list of features. Both calls go through TrisigmaApi with a Bearer
 * authorization header. The key in that header depends on the configured server type, through
 * getAuthToken. Results are returned as RxJava Singles for the caller to subscribe to.
 */
package ru.welnonix.data.network.source

import app.network.api.TrisigmaApi
import io.reactivex.Single
import ru.welnonix.data.network.config.ServerType
import ru.welnonix.data.network.model.trisigma.JsonExposuresRequest
import ru.welnonix.data.network.model.trisigma.JsonTrisigmaGetFeaturesRequest
import ru.welnonix.data.network.model.trisigma.JsonTrisigmaParticipantRequest
import ru.welnonix.data.network.model.trisigma.JsonTrisigmaPlatformRequest
import ru.welnonix.domain.model.trisigma.TrisigmaABFeature
import ru.welnonix.keys.ApiKeys

class TrisigmaRemoteDataSource(
    private val serverType: ServerType,
    private val trisigmaApi: TrisigmaApi
) {

    companion object {
        const val AUTH = "Authorization"
        /**
         * Joined directly in front of the key, so the trailing space is what separates the scheme
         * from the key.
         */
        private const val AUTH_TOKEN_START = "Bearer "
    }

    // The production server uses its own key, every other server type the other one.
    private fun getAuthToken(): String = when (serverType) {
        ServerType.ProdType -> ApiKeys.ApiKeyStrings.secret5
        else -> ApiKeys.ApiKeyStrings.secret4
    }

    fun loadFeatures(visitorId: String): Single<List<TrisigmaABFeature>> {
        val request = JsonTrisigmaGetFeaturesRequest(
            platform = JsonTrisigmaPlatformRequest(),
            participant = JsonTrisigmaParticipantRequest(visitorId = visitorId)
        )
        return trisigmaApi.getFeaturesByTag(
            authToken = AUTH_TOKEN_START + getAuthToken(),
            request = request
        ).map {
            // Only the result part of the response is kept, and transform turns it into domain
            // features.
            it.result.transform()
        }
    }

    fun registerUserInExperiments(
        trisigmaABFeatures: List<TrisigmaABFeature>,
        appInstanceId: String
    ): Single<List<TrisigmaABFeature>> {
        // Each feature becomes one exposure with its experiment label and a default platform. The
        // app instance id is sent as the visitor id. An empty input list sends a request with no
        // exposures.
        val requestList = trisigmaABFeatures.map { experiment ->
            JsonExposuresRequest.JsonExposure(
                experimentLabel = experiment.experimentLabel.label,
                platform = JsonTrisigmaPlatformRequest(),
                participant = JsonTrisigmaParticipantRequest(visitorId = appInstanceId)
            )
        }.toList()
        // On success, the Completable emits the same input list unchanged, so callers can chain on
        // it. An API failure arrives as the Single's error.
        return trisigmaApi.exposeMany(
            authToken = AUTH_TOKEN_START + getAuthToken(),
            request = JsonExposuresRequest(exposures = requestList)
        ).toSingleDefault(trisigmaABFeatures)
    }
}
