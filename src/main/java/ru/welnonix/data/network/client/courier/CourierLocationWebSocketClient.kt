/*
 * Builds the tracking WebSocket base URL for a server type: production adds no host prefix, stage
 * adds "stage-", and any other type falls back to "dev-".
 */
package ru.welnonix.data.network.client.courier

import ru.welnonix.data.network.config.ServerType

class CourierLocationWebSocketClient {
    companion object {
        fun getBaseUrl(serverType: ServerType): String {
            val prefix = if (serverType == ServerType.ProdType) {
                ""
            } else if (serverType == ServerType.StageType) {
                "stage-"
            } else {
                "dev-"
            }

            return "wss://${prefix}tracking.example/"
        }
    }
}
