/*
 * Declares Retrofit endpoints that report user actions to the server: section and product views,
 * cart changes and cart resets, push-permission changes and push taps. Each call sends the user
 * token in a header and returns a Completable, which completes on a successful response and
 * ignores any body. The section-view path has no leading slash, so Retrofit resolves it against
 * the base URL's path, while the other paths resolve from the host root.
 */
package app.network.api

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.POST
import ru.welnonix.data.network.model.action.JsonPushPermissionChangedRequest
import ru.welnonix.data.network.model.action.JsonPushTapActionRequest
import ru.welnonix.data.network.model.cart.abandoned.JsonChangeCompositionCartRequest
import ru.welnonix.data.network.model.cart.abandoned.JsonProductViewEvent
import ru.welnonix.data.network.model.cart.abandoned.JsonSectionViewEvent

/** Endpoints related to action. */
interface ActionApi {

    /** Section view event */
    @POST("api/v1/action/section/view")
    fun postSectionView(
        @Header("x-burgerking-token") token: String,
        @Body request: JsonSectionViewEvent
    ): Completable

    /** Product view event */
    @POST("/api/v1/action/product/view")
    fun postProductView(
        @Header("x-burgerking-token") token: String,
        @Body request: JsonProductViewEvent
    ): Completable

    /** Change of the user's cart composition */
    @POST("/api/v1/action/cart")
    fun postCartChange(
        @Header("x-burgerking-token") token: String,
        @Body request: JsonChangeCompositionCartRequest
    ): Completable

    /** Reset cart of the user */
    @DELETE("/api/v1/action/cart")
    fun deleteCart(
        @Header("x-burgerking-token") token: String
    ): Completable

    /** Push permission change of the user */
    @POST("/api/v1/action/permission")
    fun postPermissionChanged(
        @Header("x-burgerking-token") token: String,
        @Body request: JsonPushPermissionChangedRequest
    ): Completable

    /**
     * Reports that the user tapped a push notification. The request body carries the tap details,
     * and nothing is read from the response.
     */
    @POST("/api/v1/action/push-tap")
    fun postPushTap(
        @Header("x-burgerking-token") token: String,
        @Body request: JsonPushTapActionRequest
    ): Completable
}
