package app.network.api

import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import ru.welnonix.data.network.model.recommendation.recommendation_system.JsonRecommendationsRequest
import ru.welnonix.data.network.model.recommendation.recommendation_system.JsonRecommendsDishResponse
import ru.welnonix.data.network.model.recommendation.recommendation_system.JsonRecommendsResponse

/**
 * The recommendation system: what to offer for the cart, on a dish card and after a dish was
 * added. The model name selects the recommendation model in the path.
 */
interface RecommendationApi {

    @POST("{model}/predict")
    fun predict(
        @Path("model") model: String,
        @Query("limit") limit: Int,
        @Query("user") user: String,
        @Body request: JsonRecommendationsRequest,
    ): Single<Response<JsonRecommendsResponse>>

    @POST("{model}/predict_product_card")
    fun predictProductCard(
        @Path("model") model: String,
        @Query("limit") limit: Int,
        @Query("user") user: String,
        @Body request: JsonRecommendationsRequest,
    ): Single<Response<JsonRecommendsDishResponse>>

    @POST("{model}/predict_after_dish")
    fun predictAfterDish(
        @Path("model") model: String,
        @Query("limit") limit: Int,
        @Query("user") user: String,
        @Body request: JsonRecommendationsRequest,
    ): Single<Response<JsonRecommendsDishResponse>>
}
