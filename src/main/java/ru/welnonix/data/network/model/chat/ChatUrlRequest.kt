/*
 * Wraps the chat request parameters under a single "requestBody" JSON key for Gson.
 */
package ru.welnonix.data.network.model.chat

import com.google.gson.annotations.SerializedName

data class ChatUrlRequest(
    @SerializedName("requestBody")
    val requestBodyObj: RequestBodyObj
)
