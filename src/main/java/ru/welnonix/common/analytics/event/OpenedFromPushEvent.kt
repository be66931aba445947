/*
 * Records an app launch from a push notification, storing the given push token under push_token.
 */
package ru.welnonix.common.analytics.event

class OpenedFromPushEvent(
    push_token: String
) : AnalyticsEvent("af_opened_from_push_notification") {
    companion object {
        private const val PUSH_TOKEN_KEY = "push_token"
    }

    init {
        put(PUSH_TOKEN_KEY, push_token)
    }
}
