/*
 * Fetches a chat URL through the network client's API and turns the response into the ChatUrl
 * model with transform(), as a Single that fails when the request fails.
 */
package ru.welnonix.data.repository.repository_impl

import io.reactivex.Single
import ru.welnonix.model.api.api_impl.api_network.ChatNetworkClient
import ru.welnonix.model.api.domain.ChatUrl
import ru.welnonix.model.api.request.ChatUrlRequest
import javax.inject.Inject

class ChatRepository @Inject constructor(private val chatNetworkClient: ChatNetworkClient) {
    fun fetchChatUrl(chatUrlRequest: ChatUrlRequest): Single<ChatUrl> {
        return chatNetworkClient.api.getChatUrl(chatUrlRequest)
            .map { it.transform() }
    }
}
