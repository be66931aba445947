/*
 * Declares a single Retrofit call that fetches recommendations for one dish within a category,
 * addressed by path segments and sent without a user token.
 */
package app.network.api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import ru.welnonix.data.network.model.base.ApiResponse
import ru.welnonix.data.network.model.recommendation.backend.JsonRecommendationsBackendResponse

interface RecommendationApi2 {

    @GET("/api/v1/menu/recommendations/{category_id}/{dish_id}")
    fun getRecommendations(
        @Path("category_id") categoryId: String,
        @Path("dish_id") dishId: String
    ): Single<ApiResponse<JsonRecommendationsBackendResponse>>
}
