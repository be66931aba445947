/*
 * Declares Retrofit calls where every method posts its body to the relative path events and
 * returns a Completable. The Completable completes on a success status, errors otherwise, and
 * reads no response body. Callers pass both headers on each call. Many methods take
 * JsonRecSystemEventRequestV2 with identical signatures, so for the same arguments they build the
 * same request.
 */
package app.network.api

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import ru.welnonix.data.network.model.recommendation.event.JsonCartRenderEventRequest
import ru.welnonix.data.network.model.recommendation.event.JsonCartResponseEventRequest
import ru.welnonix.data.network.model.recommendation.event.JsonDishRenderEventRequest
import ru.welnonix.data.network.model.recommendation.event.JsonDishResponseEventRequest
import ru.welnonix.data.network.model.recommendation.event.v2.JsonRecSystemEventRequestV2
import ru.welnonix.data.network.model.recommendation.event.JsonRequestEventRequest
import ru.welnonix.data.network.model.recommendation.event.JsonStartSessionEventRequest
import ru.welnonix.data.network.model.recommendation.event.JsonUpsaleCloseWindowRequest

/**
 * Events of the recommendation system: what was asked, shown and answered, and what the user did
 * with the recommendations. Every event is posted to the events endpoint; its type travels in the
 * body.
 */
interface RecSystemEventApi {
    /**
     * Sends the same request as sendRecSystemEventV2; nothing in the signature tells the two
     * apart.
     */
    @POST("events")
    fun sendRecSystemEventV2Denary(
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String,
        @Body request: JsonRecSystemEventRequestV2,
    ): Completable

    /**
     * The Content-Type argument becomes the media type of the serialized body, so a malformed
     * value fails the call before it is sent.
     */
    @POST("events")
    fun sendDishRenderEvent(
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String,
        @Body request: JsonDishRenderEventRequest,
    ): Completable

    /**
     * Posted to the same path as the dish render event; only the body type differs.
     */
    @POST("events")
    fun sendDishResponseEvent(
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String,
        @Body request: JsonDishResponseEventRequest,
    ): Completable

    /**
     * Identical in signature to the other V2 senders; choosing this one changes no part of the
     * request.
     */
    @POST("events")
    fun sendRecSystemEventV2Duodenary(
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String,
        @Body request: JsonRecSystemEventRequestV2,
    ): Completable

    /**
     * Any identically typed V2 sender can replace this one without changing the request.
     */
    @POST("events")
    fun sendRecSystemEventV2Quaternary(
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String,
        @Body request: JsonRecSystemEventRequestV2,
    ): Completable

    /**
     * The Accept header is sent as given, though no response body is read.
     */
    @POST("events")
    fun sendCartRenderEvent(
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String,
        @Body request: JsonCartRenderEventRequest,
    ): Completable

    /**
     * A non-success status reaches the subscriber as an error; nothing is retried here.
     */
    @POST("events")
    fun sendCartResponseEvent(
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String,
        @Body request: JsonCartResponseEventRequest,
    ): Completable

    /**
     * Same signature as sendRecSystemEventV2.
     */
    @POST("events")
    fun sendRecSystemEventV2Senary(
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String,
        @Body request: JsonRecSystemEventRequestV2,
    ): Completable

    /**
     * Builds the same request as sendRecSystemEventV2Senary for the same arguments.
     */
    @POST("events")
    fun sendRecSystemEventV2Septenary(
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String,
        @Body request: JsonRecSystemEventRequestV2,
    ): Completable

    /**
     * Nothing is sent until the returned Completable is subscribed.
     */
    @POST("events")
    fun sendRecSystemEventV2Nonary(
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String,
        @Body request: JsonRecSystemEventRequestV2,
    ): Completable

    /**
     * Same endpoint and V2 body as the other numbered senders.
     */
    @POST("events")
    fun sendRecSystemEventV2Quindenary(
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String,
        @Body request: JsonRecSystemEventRequestV2,
    ): Completable

    /**
     * Shares its body type with sendRecSystemEventV2; the name alone separates them.
     */
    @POST("events")
    fun sendRecSystemEventV2Secondary(
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String,
        @Body request: JsonRecSystemEventRequestV2,
    ): Completable

    /**
     * Like the others, it relies on the caller for both headers.
     */
    @POST("events")
    fun sendStartSessionEvent(
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String,
        @Body request: JsonStartSessionEventRequest,
    ): Completable

    /**
     * Same request as sendRecSystemEventV2Quaternary for the same arguments.
     */
    @POST("events")
    fun sendRecSystemEventV2Quinary(
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String,
        @Body request: JsonRecSystemEventRequestV2,
    ): Completable

    /**
     * Identical in path, headers and body type to sendRecSystemEventV2.
     */
    @POST("events")
    fun sendRecSystemEventV2Quattuordenary(
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String,
        @Body request: JsonRecSystemEventRequestV2,
    ): Completable

    /**
     * Same signature as sendRecSystemEventV2Secondary.
     */
    @POST("events")
    fun sendRecSystemEventV2Tertiary(
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String,
        @Body request: JsonRecSystemEventRequestV2,
    ): Completable

    /**
     * A failed post surfaces as an error of the Completable.
     */
    @POST("events")
    fun sendRequestEvent(
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String,
        @Body request: JsonRequestEventRequest,
    ): Completable

    /**
     * The V2 body shared by every numbered V2 sender here.
     */
    @POST("events")
    fun sendRecSystemEventV2(
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String,
        @Body request: JsonRecSystemEventRequestV2,
    ): Completable

    /**
     * Same request as sendRecSystemEventV2 for the same arguments.
     */
    @POST("events")
    fun sendRecSystemEventV2Terdenary(
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String,
        @Body request: JsonRecSystemEventRequestV2,
    ): Completable

    /**
     * Same request as sendRecSystemEventV2Duodenary.
     */
    @POST("events")
    fun sendRecSystemEventV2Undenary(
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String,
        @Body request: JsonRecSystemEventRequestV2,
    ): Completable

    /**
     * Posted to the shared events path with its own body type.
     */
    @POST("events")
    fun sendUpsaleCloseWindowEvent(
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String,
        @Body request: JsonUpsaleCloseWindowRequest,
    ): Completable

    /**
     * Same V2 request shape as the other numbered senders.
     */
    @POST("events")
    fun sendRecSystemEventV2Octonary(
        @Header("Content-Type") contentType: String,
        @Header("Accept") accept: String,
        @Body request: JsonRecSystemEventRequestV2,
    ): Completable
}
