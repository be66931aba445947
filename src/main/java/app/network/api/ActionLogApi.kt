/*
 * Uploads a batch of action log entries as one JSON array body, with no token header, and exposes
 * the raw response body.
 */
package app.network.api

import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST
import ru.welnonix.data.network.model.coupon.JsonActionLog

interface ActionLogApi {

    @POST("/api/v1/action/log")
    fun postActionLogs(
        @Body actionLogList: List<JsonActionLog>
    ): Observable<ResponseBody>
}
