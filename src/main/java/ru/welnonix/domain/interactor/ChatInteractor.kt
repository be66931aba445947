/*
 * Builds a chat URL request from string resources and the user's identity and phone, then asks
 * ChatRepository for the URL. getChatUrl assembles the request as soon as it is called, so
 * authorization state and profile are read then, not when the returned Single is subscribed.
 */
package ru.welnonix.domain.interactor

import io.reactivex.Single
import org.json.JSONObject
import ru.welnonix.R
import ru.welnonix.data.repository.repository_impl.ChatRepository
import ru.welnonix.data.repository.repository_interface.PrefsRepository
import ru.welnonix.data.repository.repository_interface.UserRepository
import ru.welnonix.model.api.domain.ChatUrl
import ru.welnonix.model.api.request.ChatUrlRequest
import ru.welnonix.model.api.request.RequestBodyObj
import ru.welnonix.mvp.model.model_impl.ResourceManager
import javax.inject.Inject

class ChatInteractor @Inject constructor(private val chatRepository: ChatRepository,
                     private val resourceManager: ResourceManager,
                     private val userRepository: UserRepository,
                     private val iPrefsRepository: PrefsRepository) {

    private fun getChatUrlRequest(): ChatUrlRequest {
        val name = resourceManager.getString(R.string.name)
        val title = resourceManager.getString(R.string.title)
        val service = resourceManager.getString(R.string.service)
        val platform = resourceManager.getString(R.string.platform)
        // Authorized users are identified by their user id as text, anonymous users by the
        // Firebase token kept in preferences.
        val userId = if (userRepository.isAuthorized()) userRepository.getUserId().toString() else iPrefsRepository.getFirebaseToken()
        val phone = userRepository.getUserProfile().phone
        // The phone goes out as a small JSON object with a single "phone" key, and an empty phone
        // sends null rather than an empty object.
        val json = if (phone.isNotEmpty()) JSONObject().put("phone", phone).toString() else null
        val requestBodyObj = RequestBodyObj(name, title, service, platform, userId, json)
        return ChatUrlRequest(requestBodyObj)
    }

    fun getChatUrl(): Single<ChatUrl> {
        val chatUrlRequest = getChatUrlRequest()
        return chatRepository.fetchChatUrl(chatUrlRequest)
    }

}
