/*
 * Fetches a courier's live location for an active order over HTTP and maps the reply to the domain
 * CourierLocation. The host is chosen from the ServerType given at construction.
 */
package ru.welnonix.data.network.source

import app.network.api.CourierLocationApi
import io.reactivex.Single
import ru.welnonix.data.network.config.ServerType
import ru.welnonix.domain.mapper.toDomain
import ru.welnonix.domain.model.courier.CourierLocation

class CourierLocationRemoteHttpDataSource(
    private val api: CourierLocationApi,
    private val serverType: ServerType,
) {

    fun fetchCourierLocation(
        activeOrderId: Long,
        orderToken: String,
    ): Single<CourierLocation> {
        return api
            .getCourierLocation(
                url = getBaseUrl(serverType) + "/logist/courier/v1/location/${activeOrderId}",
                authHeader = mapOf("Authorization" to "Bearer $orderToken"),
            )
            .map {
                it.toDomain()
            }
    }

    private fun getBaseUrl(serverType: ServerType): String {
        if (serverType == ServerType.LocalAutoType) return serverType.url
        val logistPrefix = when (serverType) {
            ServerType.ProdType -> ""
            ServerType.DevType -> "dev-"
            else -> "stage-"
        }
        return "https://${logistPrefix}logist.fastfood.example"
    }
}
