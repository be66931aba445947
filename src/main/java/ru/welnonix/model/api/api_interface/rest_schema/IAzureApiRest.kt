/*
 * Declares one Retrofit PUT call that sends a registration with a token header and a request body,
 * and reports only the HTTP response.
 */
package ru.welnonix.model.api.api_interface.rest_schema

import io.reactivex.Observable

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PUT

import ru.welnonix.model.api.api_impl.json_model.mindbox.JsonAzureRegisterRequest

interface IAzureApiRest {
    /**
     * The version 2015-01 is sent both in this header and in the query string, and the const lets
     * the annotation use it.
     */
    @Headers("$VERSION_HEADER: 2015-01")
    @PUT("?api-version=2015-01")
    fun registration(
        @Header(AUTHORIZATION_HEADER) token: String,
        @Body request: JsonAzureRegisterRequest
    ): Observable<Response<Void?>?>

    companion object {
        const val AUTHORIZATION_HEADER = "Authorization"
        const val VERSION_HEADER = "x-ms-version"
    }
}
