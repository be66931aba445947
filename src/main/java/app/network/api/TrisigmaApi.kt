package app.network.api

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import ru.welnonix.data.network.model.base.trisigma.TrisigmaApiResponse
import ru.welnonix.data.network.model.trisigma.JsonExposuresRequest
import ru.welnonix.data.network.model.trisigma.JsonTrisigmaGetFeaturesRequest
import ru.welnonix.data.network.model.trisigma.JsonTrisigmaGetFeaturesResponse

/** Endpoints of the Trisigma A/B splitter. */
interface TrisigmaApi {

    /** The experiment groups of the participant on the platform */
    @POST("getFeaturesByTag")
    fun getFeaturesByTag(
        @Header("Authorization") authToken: String,
        @Body request: JsonTrisigmaGetFeaturesRequest
    ): Single<TrisigmaApiResponse<JsonTrisigmaGetFeaturesResponse>>

    /** Reports that the participants saw the experiments */
    @POST("exposeMany")
    fun exposeMany(
        @Header("Authorization") authToken: String,
        @Body request: JsonExposuresRequest
    ): Completable
}
