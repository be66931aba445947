/*
 * Fetches the server configuration for a device and app version, and the server time, without a
 * token.
 */
package app.network.api

import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import ru.welnonix.data.network.model.base.ApiResponse
import ru.welnonix.data.network.model.config.ConfigurationResponse

interface SystemApi {

    /**
     * Get the server config params
     */
    @GET("/api/v1/system/configuration")
    fun getConfiguration(
        @Query("device") device: String?,
        @Query("version") appVersion: String
    ): Observable<ApiResponse<ConfigurationResponse>>

    /**
     * The time body is parsed as Any, so its shape is left to the caller.
     */
    @GET("/api/v1/system/time")
    fun getSystemTime(): Single<ApiResponse<Any>>

}
