/*
 * Data class analytics event for a phone number entry error, recording the error text as a
 * parameter.
 */
package app.analytics.events5

import ru.welnonix.common.analytics.event.AnalyticsEvent

data class AuthPhoneNumberEnterErrorEvent(
    val errorText: String
) : AnalyticsEvent("auth_phone_number_enter_error") {

    init {
        put("error_text", errorText)
    }

    private companion object
}
