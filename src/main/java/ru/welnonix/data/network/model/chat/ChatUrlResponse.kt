/*
 * Gson model of the chat URL reply, converted by transform into the domain ChatUrl.
 */
package ru.welnonix.data.network.model.chat

import com.google.gson.annotations.SerializedName

import ru.welnonix.domain.model.chat.ChatUrl

data class ChatUrlResponse(
    @SerializedName("isEnabled") val isEnabled: Boolean?,
    @SerializedName("chatUrl") val chatUrl: String?,
    @SerializedName("cssUrl") val cssUrl: String?
) {
    /**
     * A missing isEnabled becomes false and a missing chatUrl an empty string, and cssUrl is
     * dropped.
     */
    fun transform(): ChatUrl {
        return ChatUrl(
            isEnabled ?: false,
            chatUrl ?: ""
        )
    }
}
