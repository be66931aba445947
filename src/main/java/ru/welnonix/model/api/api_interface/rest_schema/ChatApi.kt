/*
 * Declares one Retrofit call that posts a chat URL request as its body and emits a single
 * response.
 */
package ru.welnonix.model.api.api_interface.rest_schema

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

import ru.welnonix.model.api.request.ChatUrlRequest
import ru.welnonix.model.api.response.ChatUrlResponse

interface ChatApi {
    @POST("/VI/Session/Chat/UrlRequest")
    fun getChatUrl(@Body chatUrlRequest: ChatUrlRequest): Single<ChatUrlResponse>
}
