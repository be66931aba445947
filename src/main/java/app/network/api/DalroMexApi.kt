package app.network.api

import io.reactivex.Single
import retrofit2.http.GET
import ru.welnonix.data.network.model.ab.JsonDalroMexResponse
import ru.welnonix.data.network.model.base.ApiResponse

/** Endpoints related to A/B tests. */
interface DalroMexApi {

    /** The A/B tests this device takes part in, with the group it is in for each */
    @GET("api/v1/ab/tests")
    fun getAbTests(): Single<ApiResponse<JsonDalroMexResponse>>
}
