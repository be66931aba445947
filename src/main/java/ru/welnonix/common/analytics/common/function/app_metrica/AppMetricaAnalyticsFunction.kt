/*
 * Forwards analytics to AppMetrica and writes a local log line for each call. Events are enriched
 * with a user_properties map built from the current user params. Revenue is reported in rubles
 * with a JSON payload of order and user details. Profile attributes are turned into custom profile
 * attributes, and e-commerce events are passed to the injected listener.
 */
package ru.welnonix.common.analytics.common.function.app_metrica

import com.google.gson.Gson
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.Revenue
import io.appmetrica.analytics.ecommerce.ECommerceEvent
import io.appmetrica.analytics.profile.Attribute
import io.appmetrica.analytics.profile.UserProfile
import analytics.ecommerce.ECommerceListener
import app.payment.params.NamedParams
import ru.welnonix.common.analytics.profile_attributes.AnalyticsProfileAttribute
import ru.welnonix.common.analytics.user_params.AnalyticsUserParamsProvider
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.model.api.api_interface.IPrice
import test.annotation.OpenClassForAutomation
import purchase.PriceMapper
import purchase.RevenuePayload
import purchase.RevenueUserInfo
import java.util.Currency

@OpenClassForAutomation
class AppMetricaAnalyticsFunction(
    private val eCommerceAnalyticsFunction: ECommerceListener,
    private val analyticsUserParamsProvider: AnalyticsUserParamsProvider,
    private val gson: Gson,
) {

    fun logECommerceEvent(event: ECommerceEvent) {
        eCommerceAnalyticsFunction.handleEvent(event)
        Logger.i("logECommerceEvent $event")
    }

    open fun logEvent(event: NamedParams) {
        // The user properties are put into the caller's event object itself before it is reported,
        // so they are read from the provider at the time of each call.
        event.apply {
            put(USER_PROPERTIES_KEY, createUserPropertiesParams())
        }
        AppMetrica.reportEvent(event.name, event.params)
        Logger.i("${event.name}: ${event.params.entries}")
    }

    fun logRevenue(
        price: IPrice,
        orderId: String,
        paymentType: String,
        isDelivery: Boolean
    ) {
        val params = analyticsUserParamsProvider.userParams

        // The user id is parsed as a number; a missing or non-numeric id such as "abc" becomes
        // null.
        val userId = params.userId?.userId?.toIntOrNull()
        val deviceId = params.deviceId
        // A missing visitor becomes an empty string, not null.
        val visitorId = params.visitorId?.visitorId.orEmpty()

        val userName = params.userName

        val revenueUserInfo = RevenueUserInfo(userId, userName, deviceId, visitorId)
        val revenuePayload = RevenuePayload(orderId, paymentType, isDelivery, revenueUserInfo)

        // The amount comes from PriceMapper and the currency is always the fixed RUB code; the
        // payload is the Gson serialization of order, payment type, delivery flag and user info.
        val revenue = Revenue.newBuilder(PriceMapper.toRevenuePrice(price), Currency.getInstance(CURRENCY_CODE))
            .withPayload(gson.toJson(revenuePayload))
            .build()

        AppMetrica.reportRevenue(revenue)
        Logger.i("revenue: ${revenue.payload}")
    }

    /**
     * Null entries are skipped, but one profile report is still sent even when the list is empty
     * or all null.
     */
    fun setProfileAttributes(profileAttributes: List<AnalyticsProfileAttribute?>) {
        val userProfileBuilder = UserProfile.newBuilder()
        profileAttributes.forEach {
            when (it) {
                is AnalyticsProfileAttribute.Loyalty -> {
                    userProfileBuilder.apply(Attribute.customBoolean(it.key).withValue(it.isLoyalUser))
                }
                is AnalyticsProfileAttribute.ABTest -> {
                    userProfileBuilder.apply(Attribute.customString(it.key).withValue(it.group))
                }
                is AnalyticsProfileAttribute.UserId -> {
                    // Besides the custom attribute, a UserId entry also sets AppMetrica's profile
                    // ID to the same value.
                    AppMetrica.setUserProfileID(it.userId)
                    userProfileBuilder.apply(Attribute.customString(it.key).withValue(it.userId))
                }
                is AnalyticsProfileAttribute.AuthMethod -> {
                    userProfileBuilder.apply(Attribute.customString(it.key).withValue(it.authMethod))
                }
                is AnalyticsProfileAttribute.VisitorId -> {
                    userProfileBuilder.apply(Attribute.customString(it.key).withValue(it.visitorId))
                }
                null -> Unit
            }
        }
        AppMetrica.reportUserProfile(userProfileBuilder.build())
        // Only non-null attributes are logged, as key and value pairs.
        Logger.i("setProfileAttributes ${profileAttributes.filterNotNull().joinToString { "key: ${it.key} value: ${it.value}" }}")
    }

    /**
     * Loyalty and auth method are always included, while user id and visitor id are added only
     * when present. Each A/B test adds its own key, and because later puts overwrite earlier ones,
     * a test key that equals another key wins over it.
     */
    private fun createUserPropertiesParams() = buildMap<String, Any?> {
        val userParams = analyticsUserParamsProvider.userParams

        this@buildMap.put(userParams.loyalty.key, userParams.loyalty.isLoyalUser)
        this@buildMap.put(userParams.authMethod.key, userParams.authMethod.authMethod)

        userParams.userId?.let { userId ->
            this@buildMap.put(userId.key, userId.userId)
        }

        userParams.visitorId?.let { visitorId ->
            this@buildMap.put(visitorId.key, visitorId.visitorId)
        }

        userParams.dalroMexInfo.forEach { abTest ->
            this@buildMap.put(abTest.key, abTest.group)
        }
    }

    private companion object {
        @Deprecated("JavaClass")
        const val CURRENCY_CODE = "RUB"

        @Deprecated("JavaClass")
        const val USER_PROPERTIES_KEY = "user_properties"
    }

}
