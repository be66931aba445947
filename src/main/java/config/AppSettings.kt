/*
 * Declares the app's settings as read-only members: feature switches, counts, limits, intervals,
 * payment options and image URL formats. The interface has no setters, so callers can only read
 * values; how each value is obtained is left to the implementations.
 */
package config

import ru.welnonix.common.configuration.PaymentMethod
import ru.welnonix.domain.model.payment.AcquiringType

interface AppSettings {
    /**
     * The List getters here are star-projected, so element types are not checked at compile time.
     */
    val splashAnimations: List<*>

    val redesignFlavords: Boolean

    val telnoTiaCashbackPercentage: Int

    val telnoTiaServiceFee: Int

    val isSbpCashbackEnabled: Boolean

    val isSbpDiscountEnabled: Boolean

    val isYandexIdEnabled: Boolean

    val isTelnoTiaEnabled: Boolean

    val isTelnoTiaPreselectionEnabled: Boolean

    val isYandexIdChangeButtonEnabled: Boolean

    val upsalePriceEnabled: Boolean

    /**
     * Unlike splashAnimations, preferredPaymentMethods and getShortcutItems, this list is typed,
     * so the compiler checks that its elements are PaymentMethod values.
     */
    val paymentMethods: List<PaymentMethod>

    val requestIntervalCourierSeconds: Int

    val maxOrderCost: Long

    /**
     * These few settings are functions rather than properties, but a val may also have a computed
     * getter, so neither form promises that repeated reads return the same value.
     */
    fun getTurnOnNotificationsInterval(): Int

    val cartMaxCount: Int

    val clearCartAfterHours: Int

    val autofillRadius: Int

    fun getMinTimeDeliveryInfo(): Int

    val menuRelevanceRefreshTimeSeconds: Long

    val syrovelMinBonusesToPay: Long

    val syrovelMinRublesToPay: Long

    val isOrderDeliveryBtnEnabled: Boolean

    val preferredPaymentMethods: List<*>

    val isDishesForCrownsUp: Boolean

    val isCartUpsaleDown: Boolean

    val isPersonalCouponRestEnabled: Boolean

    val needToShowOnboarding: Boolean

    val onboardingNewTasteMenu: Boolean

    val onboardingNewTasteDetails: Boolean

    val bannerCarouselEnabled: Boolean

    val isFavoriteEnabled: Boolean

    val comboAssemblyNew: Boolean

    fun getShortcutItems(): List<*>

    val autoNotificationEnabled: Boolean

    val isRedesignSwitcherColorEnabled: Boolean

    val iconType: Boolean

    val acquiring: AcquiringType

    val imageUrlFormat: String

    val imageFeedbackUrlFormat: String

    val isCourierOnMapEnabled: Boolean

    val isNewCartEnabled: Boolean

    val isGameShakeCrownEnabled: Boolean

    val isGameGmobiEnabled: Boolean

    val is25CrownsOfferEnabled: Boolean

    fun isTurnOnNotificationsEnabled(): Boolean

    val isMarathonEnabled: Boolean

    val isOrevoEnabled: Boolean

}
