/*
 * A read-only settings contract that is not a subtype of AppSettings, so an implementation of one
 * cannot be passed where the other is expected. Its lists carry concrete element types where
 * AppSettings uses star projections, and several AppSettings functions appear here as properties.
 */
package config

import ru.welnonix.common.configuration.PaymentMethod
import ru.welnonix.data.network.model.config.SettingsObject
import ru.welnonix.data.network.model.config.ShortcutObject
import ru.welnonix.data.network.model.config.SplashObject
import ru.welnonix.domain.model.payment.AcquiringType

/**
 * Mirrors AppSettings without needToShowOnboarding and imageFeedbackUrlFormat, and adds
 * Mindbox-specific settings.
 */
interface MindboxAppSettings {
    /**
     * Typed with SplashObject elements, whereas AppSettings exposes splashAnimations as List<*>.
     */
    val splashAnimations: List<SplashObject>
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
    val paymentMethods: List<PaymentMethod>
    val requestIntervalCourierSeconds: Int
    val maxOrderCost: Long
    /**
     * This is a property here, while AppSettings declares getTurnOnNotificationsInterval() as a
     * function. The same holds for getMinTimeDeliveryInfo, getShortcutItems and
     * isTurnOnNotificationsEnabled.
     */
    val turnOnNotificationsInterval: Int
    val cartMaxCount: Int
    val clearCartAfterHours: Int
    val autofillRadius: Int
    val minTimeDeliveryInfo: Int
    val menuRelevanceRefreshTimeSeconds: Long
    val syrovelMinBonusesToPay: Long
    val syrovelMinRublesToPay: Long
    val isOrderDeliveryBtnEnabled: Boolean
    /**
     * Holds PaymentMethod, the same element type as paymentMethods, unlike the star-projected list
     * in AppSettings.
     */
    val preferredPaymentMethods: List<PaymentMethod>
    val isDishesForCrownsUp: Boolean
    val isCartUpsaleDown: Boolean
    val isPersonalCouponRestEnabled: Boolean
    val onboardingNewTasteMenu: Boolean
    val onboardingNewTasteDetails: Boolean
    val bannerCarouselEnabled: Boolean
    val isFavoriteEnabled: Boolean
    val comboAssemblyNew: Boolean
    /**
     * A list of ShortcutObject, while its counterpart in AppSettings is the function
     * getShortcutItems returning List<*>.
     */
    val shortcutItems: List<ShortcutObject>
    val autoNotificationEnabled: Boolean
    val isRedesignSwitcherColorEnabled: Boolean
    val iconType: Boolean
    val acquiring: AcquiringType
    val imageUrlFormat: String
    val isCourierOnMapEnabled: Boolean
    val isNewCartEnabled: Boolean
    /**
     * This setting and the next are not in AppSettings, so a caller holding only AppSettings cannot
     * read them.
     */
    val mindboxMinSum: Long
    val mindboxDeliveryPaymentSettings: SettingsObject
    val isGameShakeCrownEnabled: Boolean
    val isGameGmobiEnabled: Boolean
    val is25CrownsOfferEnabled: Boolean
    val isTurnOnNotificationsEnabled: Boolean
    val isMarathonEnabled: Boolean
    /**
     * Also absent from AppSettings.
     */
    val maxAmountOfGoodsInCategory: Int
    val isOrevoEnabled: Boolean
}
