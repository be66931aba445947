/*
 * Gson reads the chat link reply into nullable fields, and transform turns it into a ChatUrl with
 * non-null values.
 */
package ru.welnonix.model.api.response

import com.google.gson.annotations.SerializedName

import ru.welnonix.model.api.domain.ChatUrl
import ru.welnonix.model.api.transformable.Transformable

data class ChatUrlResponse(
        @SerializedName("isEnabled") val isEnabled: Boolean?,
        @SerializedName("chatUrl") val chatUrl: String?,
        @SerializedName("cssUrl") val cssUrl: String?
) : Transformable<ChatUrl> {
    /**
     * Null values become false and an empty string; cssUrl is not carried over.
     */
    override fun transform(): ChatUrl = ChatUrl(
            isEnabled = isEnabled ?: false,
            chatUrl = chatUrl ?: ""
    )
}
