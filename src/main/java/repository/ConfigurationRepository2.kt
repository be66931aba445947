/*
 * One interface over the app configuration. Reading configuration starts a fresh server load that
 * also saves the result, and every other property is read synchronously from what was saved.
 * observeConfigurationChangedEvents lets callers re-read those properties after each save.
 * systemTime is a separate Completable for aligning the clock.
 */
package repository

import io.reactivex.Completable
import io.reactivex.Observable
import ru.welnonix.common.configuration.PaymentMethod
import ru.welnonix.data.network.model.config.ConfigurationResponse
import ru.welnonix.data.network.model.config.ShortcutObject
import ru.welnonix.domain.model.payment.AcquiringType
import ru.welnonix.domain.model.splash.SplashAnimation

/**
 * The app configuration: loaded from the server, saved locally and read synchronously afterwards.
 */
interface ConfigurationRepository2 {

    /** Loads the configuration from the server and saves it; each read starts a new load. */
    val configuration: Observable<ConfigurationResponse>

    /**
     * A minimum stored as a count of bonuses; the next property holds the rubles counterpart.
     */
    val syrovelMinBonusesToPay: Long

    val syrovelMinRublesToPay: Long

    val acquiring: AcquiringType

    val autofillRadius: Int

    val autoNotificationEnabled: Boolean

    val cartMaxCount: Int

    val clearCartAfterHours: Int

    val comboAssemblyNew: Boolean

    /**
     * A format string; imageFeedbackUrlFormat is a separate one for feedback images.
     */
    val imageUrlFormat: String

    val iconType: Boolean

    val maxOrderCost: Long

    /**
     * In seconds, as a Long; requestIntervalCourierSeconds below is also in seconds but is an Int.
     */
    val menuRelevanceRefreshTimeSeconds: Long

    /**
     * Two lists of the same PaymentMethod type: the full one here and preferredPaymentMethods
     * below.
     */
    val paymentMethods: List<PaymentMethod>

    val preferredPaymentMethods: List<PaymentMethod>

    val imageFeedbackUrlFormat: String

    val shortcutItems: List<ShortcutObject>

    val splashAnimations: List<SplashAnimation>

    /** Synchronizes the local clock with the server time. */
    val systemTime: Completable

    val isCourierOnMapEnabled: Boolean

    val requestIntervalCourierSeconds: Int

    val isFavoriteEnabled: Boolean

    val isMarathonEnabled: Boolean

    val is25CrownsOfferEnabled: Boolean

    val isRedesignSwitcherColorEnabled: Boolean

    val isYandexIdEnabled: Boolean

    val isYandexIdChangeButtonEnabled: Boolean

    val needToShowOnboarding: Boolean

    val isGameGmobiEnabled: Boolean

    val isGameShakeCrownEnabled: Boolean

    /** Emits after every saved configuration. */
    fun observeConfigurationChangedEvents(): Observable<Unit>

    val isTelnoTiaEnabled: Boolean

    val telnoTiaServiceFee: Int

    val telnoTiaCashbackPercentage: Int

    val upsalePriceEnabled: Boolean

    val isSbpDiscountEnabled: Boolean

    val isSbpCashbackEnabled: Boolean

    val isOrevoEnabled: Boolean

    val redesignFlavords: Boolean

    val isOrderDeliveryBtnEnabled: Boolean

    val minTimeDeliveryInfo: Int

    val bannerCarouselEnabled: Boolean

    val isPersonalCouponRestEnabled: Boolean

    val isTurnOnNotificationsEnabled: Boolean

    val turnOnNotificationsInterval: Int

    val isTelnoTiaPreselectionEnabled: Boolean

    val onboardingNewTasteDetails: Boolean

    val onboardingNewTasteMenu: Boolean

    val isCartUpsaleDown: Boolean

    val isDishesForCrownsUp: Boolean

    val isNewCartEnabled: Boolean
}
