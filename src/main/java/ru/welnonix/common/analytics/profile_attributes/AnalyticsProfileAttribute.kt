/*
 * Models profile attributes sent to analytics as key/value pairs. The private constructor limits
 * subclasses to the nested ones, and each of these fixes its key and uses its own field as the
 * value.
 */
package ru.welnonix.common.analytics.profile_attributes

import ru.welnonix.domain.model.ab.ABTestingFeatureInfo

sealed class AnalyticsProfileAttribute private constructor(
    val key: String,
    val value: Any
) {

    data class UserId(val userId: String) : AnalyticsProfileAttribute("user_id", userId)

    data class Loyalty(val isLoyalUser: Boolean) : AnalyticsProfileAttribute("loyalty", isLoyalUser)

    data class VisitorId(val visitorId: String) :
        AnalyticsProfileAttribute("visitorId", visitorId)

    /**
     * The key includes the feature id. For example, featureId 5 with group "B" gives the key
     * "A/B_Tests_5" and the value "B", so each test gets its own key.
     */
    data class ABTest(val featureId: Int, val group: String) :
        AnalyticsProfileAttribute("A/B_Tests_" + featureId, group) {

        constructor(featureInfo: ABTestingFeatureInfo) : this(featureInfo.id, featureInfo.group)

    }

    data class AuthMethod(val authMethod: String) :
        AnalyticsProfileAttribute("auth_method", authMethod)

}
