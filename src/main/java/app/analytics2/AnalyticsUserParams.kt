/*
 * Holds user-level values for analytics, with defaults so callers can build an instance from any
 * subset.
 */
package app.analytics2

import ru.welnonix.common.analytics.profile_attributes.AnalyticsProfileAttribute
import ru.welnonix.domain.model.auth.AuthMethod

/**
 * Defaults are no dalroMexInfo entries, loyalty false, the auth method from AuthMethod.NONE, and
 * the last five fields null.
 */
data class AnalyticsUserParams(
    val dalroMexInfo: List<AnalyticsProfileAttribute.ABTest> = emptyList(),
    val loyalty: AnalyticsProfileAttribute.Loyalty = AnalyticsProfileAttribute.Loyalty(false),
    val authMethod: AnalyticsProfileAttribute.AuthMethod = AnalyticsProfileAttribute.AuthMethod(AuthMethod.NONE.method),
    val userId: AnalyticsProfileAttribute.UserId? = null,
    val visitorId: AnalyticsProfileAttribute.VisitorId? = null,
    val deviceId: String? = null,
    val userName: String? = null,
    val sessionId: String? = null
)
