/*
 * Fetches a link for the token from the Orevo API and returns it as a String, made by casting the
 * response to JsonOrevoLinkResponse and calling transform().
 */
package ru.welnonix.data.network.source

import io.reactivex.Single
import app.network.api.OrevoApi
import ru.welnonix.data.network.model.base.ApiResponse
import ru.welnonix.data.network.model.orevo.JsonOrevoLinkResponse

class OrevoLinkSource(
    private val orevoApi: OrevoApi
) {

    fun getOrevoLink(token: String): Single<String> {
        return orevoApi.getOrevoLink(token)
            .map { it.toLinkUrl() }
    }
}

private fun ApiResponse<*>.toLinkUrl(): String {
    return (response as JsonOrevoLinkResponse).transform()
}
