package app.analytics2

import ru.welnonix.common.analytics.profile_attributes.AnalyticsProfileAttribute
import ru.welnonix.domain.model.auth.AuthMethod

/**
 * Defaults describe an anonymous user: no A/B tests, loyalty false, auth method NONE. Ids, device,
 * name and session stay null until known.
 */
data class AnalyticsUserParams(
    val dalroMexInfo: List<AbTestInfo> = emptyList(),
    val loyalty: AnalyticsProfileAttribute.LoyaltyProfileAttribute = AnalyticsProfileAttribute.LoyaltyProfileAttribute(false),
    val authMethod: AnalyticsProfileAttribute.AuthMethodProfileAttribute = AnalyticsProfileAttribute.AuthMethodProfileAttribute(AuthMethod.NONE.method),
    val userId: AnalyticsProfileAttribute.UserIdProfileAttribute? = null,
    val visitorId: AnalyticsProfileAttribute.VisitorIdProfileAttribute? = null,
    val deviceId: String? = null,
    val userName: String? = null,
    val sessionId: String? = null
)
