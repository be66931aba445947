/*
 * Posts cart resets, cart contents and product views to an asynchronous operations endpoint. Each
 * call is a POST whose fixed endpointId and operation query values are written into the path. Only
 * the operation value differs between the three calls, and each returns Maybe<Unit>.
 */
package app.network.api

import io.reactivex.Maybe
import retrofit2.http.Body
import retrofit2.http.POST
import ru.welnonix.data.network.model.mindbox.JsonMindboxProductListRequest
import ru.welnonix.data.network.model.mindbox.JsonMindboxProductViewRequest
import ru.welnonix.data.network.model.mindbox.JsonMindboxResetCartRequest

interface MindboxApi {

    @POST("/v3/operations/async?endpointId=BurgerkingApplicationAndroid&operation=ResetKorzinaVPrilozheniiItemList")
    fun resetCart(@Body request: JsonMindboxResetCartRequest): Maybe<Unit>

    @POST("/v3/operations/async?endpointId=BurgerkingApplicationAndroid&operation=SetKorzinaVPrilozheniiItemList")
    fun setCartItems(@Body request: JsonMindboxProductListRequest): Maybe<Unit>

    @POST("/v3/operations/async?endpointId=BurgerkingApplicationAndroid&operation=ProductView")
    fun sendProductView(@Body request: JsonMindboxProductViewRequest): Maybe<Unit>
}
