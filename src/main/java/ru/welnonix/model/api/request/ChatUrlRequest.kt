/*
 * Wraps the body so Gson writes it under the key requestBody.
 */
package ru.welnonix.model.api.request

import com.google.gson.annotations.SerializedName

data class ChatUrlRequest (@SerializedName("requestBody") val requestBodyObj: RequestBodyObj)
