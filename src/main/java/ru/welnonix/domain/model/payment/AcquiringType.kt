/*
 * Lists the supported card acquiring providers with the URL parts used for each, and finds one by
 * its type string.
 */
package ru.welnonix.domain.model.payment

import ru.welnonix.data.network.config.NetworkConfig

enum class AcquiringType(val type: String, val payFailUrl: String, val regSuccessFlag: String, val regSuccessUrl: String) {
    /**
     * This fail URL is absolute, prefixed with the server URL that NetworkConfig returns when the
     * enum is first initialized; TINKOFF's fail URL is a bare path.
     */
    SBER_BANK("sberbank",
            "${NetworkConfig.getServerType().url}/api/v1/sberbank/fail",
            "&ready=1",
            "/api/v1/sberbank/register"),
    TINKOFF("tinkoff",
            "/api/v1/tinkoff/fail",
            "?ready=1",
            "/api/v1/tinkoff/registerCardSuccess");

    companion object {
        /**
         * Matches type exactly and case-sensitively; an unknown string returns null.
         */
        fun getBy(type: String): AcquiringType? {
            values().forEach {
                if (it.type == type) {
                    return it
                }
            }
            return null
        }
    }
}
