/*
 * Declares two Retrofit POST calls, an installation registration with no body and a push click
 * event, both sent to host-root paths with a fixed endpoint id query.
 */
package ru.welnonix.model.api.api_interface.rest_schema

import io.reactivex.Observable

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

import ru.welnonix.model.api.api_impl.json_model.mindbox.JsonMindboxClickRequest
import ru.welnonix.model.api.api_impl.json_model.mindbox.JsonMindboxRegisterResponse

interface IMindboxApiRest {

    @POST("/v3/mobile/register?endpointId=EXAMPLE_ENDPOINT_ID")
    fun registerInstallation(): Observable<JsonMindboxRegisterResponse?>

    /**
     * Returns the raw Response with no body, so success is read from the status code.
     */
    @POST("/v3/mobile-push/click?endpointId=EXAMPLE_ENDPOINT_ID")
    fun sendClickEvent(@Body message: JsonMindboxClickRequest): Observable<Response<Void?>?>
}
