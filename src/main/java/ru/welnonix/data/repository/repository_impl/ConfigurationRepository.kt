/*
 * Keeps the app's remote configuration: it fetches it from the server, writes every field into
 * local preferences and serves each setting through a getter. A fetch goes from `configuration`
 * into `saveConfiguration`, then fires a change event, then passes the splash list to
 * `handleSplashObjects`, which downloads Lottie animations and stores the ones that loaded. In
 * debuggable builds, `getCorrectDataSource` can route a key's getter to a debug settings store
 * instead of the stored server values. The two stores, the Lottie cache and the global
 * `ImageNameFormatter.urlFormat` are the state shared between these steps.
 */
package ru.welnonix.data.repository.repository_impl

import images.ImageNameFormatter
import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.airbnb.lottie.LottieCompositionFactory
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.exceptions.CompositeException
import rx.subscribeOnIo as subscribeOnIoSingle
import schedulers.SchedulerProvider
import config.ConfigKeyChecker
import config.MindboxAppSettings
import rx.android.scheduler.MainThreadSchedulers
import ru.welnonix.common.configuration.PaymentMethod
import ru.welnonix.common.logging.remote.RemoteLogger
import ru.welnonix.data.network.config.ServerType
import ru.welnonix.data.network.model.config.ConfigurationResponse
import ru.welnonix.data.network.model.config.SettingsObject
import ru.welnonix.data.network.model.config.ShortcutObject
import ru.welnonix.data.network.model.config.SplashObject
import ru.welnonix.data.network.source.ConfigurationRemoteDataSource
import ru.welnonix.data.prefs.source.ConfigurationLocalDataSource
import ru.welnonix.domain.model.debug.configurations.ConfigKey
import ru.welnonix.domain.model.payment.AcquiringType
import ru.welnonix.domain.model.splash.SplashAnimation
import ru.welnonix.util.BuildConfigUtil
import repository.ConfigurationRepository2
import repository.UserProfileRepository2

/**
 * Implements `ConfigurationRepository2` on top of a remote source and two stores of the same
 * settings interface. `localDataSource` holds the values written from the server response, and
 * `debugLocalDataSource` holds per-key overrides chosen through `configModeLocalDataSource`.
 */
@StabilityInferred(parameters = 0)
class ConfigurationRepository(
    private val remoteDataSource: ConfigurationRemoteDataSource,
    private val localDataSource: ConfigurationLocalDataSource,
    private val configModeLocalDataSource: ConfigKeyChecker,
    private val debugLocalDataSource: MindboxAppSettings,
    private val userProfileRepository: UserProfileRepository2,
    private val serverType: ServerType,
    private val appContext: Context
): ConfigurationRepository2 {

    /**
     * A `PublishRelay` replays nothing and never terminates, so a subscriber only sees fetches
     * that finish after it subscribed, and an error in a fetch never ends the event stream.
     */
    private val configurationChangedEventsRelay = PublishRelay.create<Unit>()

    /**
     * Each `...Source` field is resolved once, when the repository is built, so flipping a debug
     * key afterwards has no effect on that getter for this instance. `splashAnimations` is the one
     * exception, because it resolves its store on every read.
     */
    private val syrovelMinBonusesToPaySource = getCorrectDataSource(ConfigKey.SYROVEL_BONUS_MIN_SLIDER)
    private val syrovelMinRublesToPaySource = getCorrectDataSource(ConfigKey.SYROVEL_BONUS_MIN_CART)
    private val acquiringSource = getCorrectDataSource(ConfigKey.MAIN_ACQUIRING)
    private val autofillRadiusSource = getCorrectDataSource(ConfigKey.RADIUS_RESTAURANT_AUTOFILL)
    private val autoNotificationEnabledSource = getCorrectDataSource(ConfigKey.AUTO_PUSH)
    private val cartMaxCountSource = getCorrectDataSource(ConfigKey.MAX_COUNT_DISH)
    private val isCartUpsaleDownSource = getCorrectDataSource(ConfigKey.CART_UPSALE_DOWN)
    private val isDishesForCrownsUpSource = getCorrectDataSource(ConfigKey.DISHES_FOR_CROWNS_UP)
    private val clearCartAfterHoursSource = getCorrectDataSource(ConfigKey.CLEAR_CART_AFTER_HOURS)
    private val comboAssemblyNewSource = getCorrectDataSource(ConfigKey.COMBO_ASSEMBLY_NEW)
    private val imageUrlFormatSource = getCorrectDataSource(ConfigKey.IMAGE_URL_FORMAT)
    private val iconTypeSource = getCorrectDataSource(ConfigKey.ICON_TYPE)
    private val isGameShakeCrownEnabledSource = getCorrectDataSource(ConfigKey.IS_GAME_SHAKE_CROWN_ENABLED)
    private val isGameGmobiEnabledSource = getCorrectDataSource(ConfigKey.IS_GAME_MOBI_ENABLED)
    private val isSbpCashbackEnabledSource = getCorrectDataSource(ConfigKey.SBP_CASHBACK_ENABLE)
    private val isSbpDiscountEnabledSource = getCorrectDataSource(ConfigKey.SBP_DISCOUNT_ENABLE)
    private val maxAmountOfGoodsInCategorySource = getCorrectDataSource(ConfigKey.CATEG_MAX_ITEMS)
    private val menuRelevanceRefreshTimeSecondsSource = getCorrectDataSource(ConfigKey.MENU_REFRESH_TIMER)
    private val mindboxDeliveryPaymentSettingsSource = getCorrectDataSource(ConfigKey.DELIVERY_PAYMENT_SETTINGS)
    private val mindboxMinSumSource = getCorrectDataSource(ConfigKey.MINDBOX_MIN)
    private val maxOrderCostSource = getCorrectDataSource(ConfigKey.MAX_PRICE)
    private val paymentMethodsSource = getCorrectDataSource(ConfigKey.PAYMENT_METHOD)
    /**
     * This field uses the same key as `paymentMethodsSource`, so the list of methods and the
     * preferred methods always come from the same store.
     */
    private val preferredPaymentMethodsSource = getCorrectDataSource(ConfigKey.PAYMENT_METHOD)
    private val shortcutItemsSource = getCorrectDataSource(ConfigKey.SHORTCUT_ITEMS)
    private val isCourierOnMapEnabledSource = getCorrectDataSource(ConfigKey.IS_COURIER_ON_MAP_ENABLED)
    private val requestIntervalCourierSecondsSource = getCorrectDataSource(ConfigKey.REQUEST_INTERVAL_COURIER)
    private val isFavoriteEnabledSource = getCorrectDataSource(ConfigKey.IS_FAVORITE)
    private val isMarathonEnabledSource = getCorrectDataSource(ConfigKey.IS_MARATHON_ENABLED)
    private val is25CrownsOfferEnabledSource = getCorrectDataSource(ConfigKey.IS_25_CROWNS_OFFER_ENABLED)
    private val isYandexIdEnabledSource = getCorrectDataSource(ConfigKey.YA_ID_ENABLED)
    private val isYandexIdChangeButtonEnabledSource = getCorrectDataSource(ConfigKey.YA_ID_ENABLED_CHANGE_BUTTON)
    private val isTelnoTiaEnabledSource = getCorrectDataSource(ConfigKey.IS_YANDEX_PAY_ENABLED)
    private val telnoTiaServiceFeeSource = getCorrectDataSource(ConfigKey.YANDEX_PAY_SERVICE_FEE)
    private val telnoTiaCashbackPercentageSource = getCorrectDataSource(ConfigKey.YANDEX_PAY_CASHBACK_PERCENTAGE)
    private val upsalePriceEnabledSource = getCorrectDataSource(ConfigKey.UPSALE_PRICE_ENABLED)
    private val isOrevoEnabledSource = getCorrectDataSource(ConfigKey.IS_OREVO_ENABLED)
    private val minTimeDeliveryInfoSource = getCorrectDataSource(ConfigKey.MIN_TIME_DELIVERY_INFO)
    private val isOrderDeliveryBtnEnabledSource = getCorrectDataSource(ConfigKey.IS_ORDER_DELIVERY_BTN_ENABLED)
    private val isRedesignSwitcherColorEnabledSource = getCorrectDataSource(ConfigKey.IS_REDESIGN_SWITCHER_COLOR_ENABLED)
    private val bannerCarouselEnabledSource= getCorrectDataSource(ConfigKey.EVENT_BANNER)
    private val isPersonalCouponRestEnabledSource = getCorrectDataSource(ConfigKey.IS_PERSONAL_COUPON_REST_ENABLED)
    private val isTurnOnNotificationsEnabledSource = getCorrectDataSource(ConfigKey.IS_TURN_ON_NOTIFICATIONS_ENABLED)
    private val turnOnNotificationsIntervalSource = getCorrectDataSource(ConfigKey.TURN_ON_NOTIFICATIONS_INTERVAL)
    private val isTelnoTiaPreselectionEnabledSource = getCorrectDataSource(ConfigKey.IS_YANDEX_PAY_PRESELECTION_ENABLED)
    private val onboardingNewTasteDetailsSource = getCorrectDataSource(ConfigKey.ONBOARDING_NEW_TASTE_DETAIL)
    private val onboardingNewTasteMenuSource = getCorrectDataSource(ConfigKey.ONBOARDING_NEW_TASTE_MENU)
    private val redesignFlavordsSource = getCorrectDataSource(ConfigKey.REDESIGN_FLAVORDS)
    private val isNewCartEnabledSource = getCorrectDataSource(ConfigKey.IS_NEW_CART_ENABLED)

    /**
     * Each read builds a new cold chain, and nothing is fetched until someone subscribes. Values
     * are written locally before the change event fires, so a listener that reads a getter on that
     * event already sees the new data. The event fires before the splash downloads finish, and the
     * stream emits the original response only after `handleSplashObjects` succeeds.
     */
    override val configuration: Observable<ConfigurationResponse>
        get() = remoteDataSource
            .getConfiguration()
            .doOnNext {
                // This runs on the IO scheduler set below, so all preference writes happen off the
                // main thread.
                saveConfiguration(it)
                configurationChangedEventsRelay.accept(Unit)
            }
            .doOnError {
                // A `CompositeException` is logged through its inner exceptions, so every wrapped
                // cause appears in the message. `doOnError` only logs, and the error still reaches
                // the subscriber.
                val errorMessage = if (it is CompositeException) it.exceptions.toString() else it.toString()

                // The message reads the cached user profile's id, so this log line also depends on
                // that cache being readable when the failure happens.
                RemoteLogger.recordException(
                    Exception("15262: У пользователя ${userProfileRepository.userProfileFromCache.id} возникла ошибка при получении конфига - $errorMessage")
                )
            }
            .flatMapSingle { configurationResponse ->
                handleSplashObjects(configurationResponse.splashAnimation)
                    .map { configurationResponse }
            }
            .subscribeOn(SchedulerProvider.io())
            .observeOn(MainThreadSchedulers.mainThread())

    /**
     * Every getter like this one is a pure read from its pre-resolved store. Values come from the
     * most recent `saveConfiguration` call, or from the debug store when that key is enabled.
     */
    override val syrovelMinBonusesToPay: Long
        get() = syrovelMinBonusesToPaySource.syrovelMinBonusesToPay

    override val syrovelMinRublesToPay: Long
        get() = syrovelMinRublesToPaySource.syrovelMinRublesToPay

    override val acquiring: AcquiringType
        get() = acquiringSource.acquiring

    override val autofillRadius: Int
        get() = autofillRadiusSource.autofillRadius

    override val autoNotificationEnabled: Boolean
        get() = autoNotificationEnabledSource.autoNotificationEnabled

    override val cartMaxCount: Int
        get() = cartMaxCountSource.cartMaxCount

    override val clearCartAfterHours: Int
        get() = clearCartAfterHoursSource.clearCartAfterHours

    override val comboAssemblyNew: Boolean
        get() = comboAssemblyNewSource.comboAssemblyNew

    override val imageUrlFormat: String
        get() = imageUrlFormatSource.imageUrlFormat

    override val iconType: Boolean
        get() = iconTypeSource.iconType

    override val maxOrderCost: Long
        get() = maxOrderCostSource.maxOrderCost

    override val menuRelevanceRefreshTimeSeconds: Long
        get() = menuRelevanceRefreshTimeSecondsSource.menuRelevanceRefreshTimeSeconds

    val mindboxMinSum: Long
        get() = mindboxMinSumSource.mindboxMinSum

    val mindboxDeliveryPaymentSettings: SettingsObject
        get() = mindboxDeliveryPaymentSettingsSource.mindboxDeliveryPaymentSettings

    override val paymentMethods: List<PaymentMethod>
        get() = paymentMethodsSource.paymentMethods

    override val preferredPaymentMethods: List<PaymentMethod>
        get() = preferredPaymentMethodsSource.preferredPaymentMethods

    /**
     * Always reads local storage, with no debug override. The value stored here is built in
     * `saveConfiguration` from `serverType` alone.
     */
    override val imageFeedbackUrlFormat: String
        get() = localDataSource.imageFeedbackUrlFormat

    override val shortcutItems: List<ShortcutObject>
        get() = shortcutItemsSource.shortcutItems

    /**
     * Resolves the store on every read, unlike the cached `...Source` fields, then maps each
     * stored splash object through `transform()`.
     */
    override val splashAnimations: List<SplashAnimation>
        get() = getCorrectDataSource(ConfigKey.SPLASH_ANIMATIONS).splashAnimations.map { it.transform() }

    /**
     * Returns the remote source's `Completable` as is. This class never subscribes to it, so the
     * caller decides when the sync runs.
     */
    override val systemTime: Completable
        get() = remoteDataSource.syncSystemTime()

    override val isCourierOnMapEnabled: Boolean
        get() = isCourierOnMapEnabledSource.isCourierOnMapEnabled

    override val requestIntervalCourierSeconds: Int
        get() = requestIntervalCourierSecondsSource.requestIntervalCourierSeconds

    override val isFavoriteEnabled: Boolean
        get() = isFavoriteEnabledSource.isFavoriteEnabled

    override val isMarathonEnabled: Boolean
        get() = isMarathonEnabledSource.isMarathonEnabled

    override val is25CrownsOfferEnabled: Boolean
        get() = is25CrownsOfferEnabledSource.is25CrownsOfferEnabled

    override val isRedesignSwitcherColorEnabled: Boolean
        get() = isRedesignSwitcherColorEnabledSource.isRedesignSwitcherColorEnabled

    override val isYandexIdEnabled: Boolean
        get() = isYandexIdEnabledSource.isYandexIdEnabled

    override val isYandexIdChangeButtonEnabled: Boolean
        get() = isYandexIdChangeButtonEnabledSource.isYandexIdChangeButtonEnabled

    /**
     * Like `imageFeedbackUrlFormat`, this value always comes from local storage, whatever the
     * debug key settings.
     */
    override val needToShowOnboarding: Boolean
        get() = localDataSource.needToShowOnboarding

    override val isGameGmobiEnabled: Boolean
        get() = isGameGmobiEnabledSource.isGameGmobiEnabled

    override val isGameShakeCrownEnabled: Boolean
        get() = isGameShakeCrownEnabledSource.isGameShakeCrownEnabled

    /**
     * `hide()` exposes the relay as a plain `Observable`, so callers can listen but cannot push
     * events of their own.
     */
    override fun observeConfigurationChangedEvents(): Observable<Unit> = configurationChangedEventsRelay.hide()

    override val isTelnoTiaEnabled: Boolean
        get() = isTelnoTiaEnabledSource.isTelnoTiaEnabled

    override val telnoTiaServiceFee: Int
        get() = telnoTiaServiceFeeSource.telnoTiaServiceFee

    override val telnoTiaCashbackPercentage: Int
        get() = telnoTiaCashbackPercentageSource.telnoTiaCashbackPercentage

    override val upsalePriceEnabled: Boolean
        get() = upsalePriceEnabledSource.upsalePriceEnabled

    override val isSbpDiscountEnabled: Boolean
        get() = isSbpDiscountEnabledSource.isSbpDiscountEnabled

    override val isSbpCashbackEnabled: Boolean
        get() = isSbpCashbackEnabledSource.isSbpCashbackEnabled

    override val isOrevoEnabled: Boolean
        get() = isOrevoEnabledSource.isOrevoEnabled

    override val redesignFlavords: Boolean
        get() = redesignFlavordsSource.redesignFlavords

    override val isOrderDeliveryBtnEnabled: Boolean
        get() = isOrderDeliveryBtnEnabledSource.isOrderDeliveryBtnEnabled

    override val minTimeDeliveryInfo: Int
        get() = minTimeDeliveryInfoSource.minTimeDeliveryInfo

    val maxAmountOfGoodsInCategory: Int
        get() = maxAmountOfGoodsInCategorySource.maxAmountOfGoodsInCategory

    override val bannerCarouselEnabled: Boolean
        get() = bannerCarouselEnabledSource.bannerCarouselEnabled

    override val isPersonalCouponRestEnabled: Boolean
        get() = isPersonalCouponRestEnabledSource.isPersonalCouponRestEnabled

    override val isTurnOnNotificationsEnabled: Boolean
        get() = isTurnOnNotificationsEnabledSource.isTurnOnNotificationsEnabled

    override val turnOnNotificationsInterval: Int
        get() = turnOnNotificationsIntervalSource.turnOnNotificationsInterval

    override val isTelnoTiaPreselectionEnabled: Boolean
        get() = isTelnoTiaPreselectionEnabledSource.isTelnoTiaPreselectionEnabled

    override val onboardingNewTasteDetails: Boolean
        get() = onboardingNewTasteDetailsSource.onboardingNewTasteDetails

    override val onboardingNewTasteMenu: Boolean
        get() = onboardingNewTasteMenuSource.onboardingNewTasteMenu

    override val isCartUpsaleDown: Boolean
        get() = isCartUpsaleDownSource.isCartUpsaleDown

    override val isDishesForCrownsUp: Boolean
        get() = isDishesForCrownsUpSource.isDishesForCrownsUp

    /**
     * Writes straight to local storage. The `splashAnimations` getter may still return debug
     * values if that key is overridden.
     */
    fun saveSplash(splashAnimations: List<SplashObject>) {
        localDataSource.splashAnimations = splashAnimations
    }

    override val isNewCartEnabled: Boolean
        get() = isNewCartEnabledSource.isNewCartEnabled

    /**
     * An override applies only when both conditions hold. A non-debuggable build therefore always
     * reads `localDataSource`, whatever state the key checker holds.
     */
    private fun getCorrectDataSource(key: ConfigKey): MindboxAppSettings {
        return if (BuildConfigUtil.isDebuggable() && configModeLocalDataSource.isKeyEnabled(key)) {
            debugLocalDataSource
        } else {
            localDataSource
        }
    }

    /**
     * Keeps only the splash animations whose Lottie compositions loaded, and stores them as the
     * new local splash list.
     */
    private fun handleSplashObjects(splashObjects: List<SplashObject>): Single<List<SplashObject>> {
        // When the server sends no splashes, the stored list is cleared and the whole Lottie cache
        // is dropped, including any compositions cached by other callers through `appContext`.
        return if (splashObjects.isEmpty()) {
            localDataSource.splashAnimations = listOf()
            LottieCompositionFactory.clearCache(appContext)
            Single.just(listOf())
        } else {
            // Each download is subscribed on IO on its own, so `Single.merge` below can run all
            // the downloads at the same time.
            val lottieSingles = mutableListOf<Single<Pair<SplashObject, Boolean>>>().apply {
                splashObjects.forEach {
                    add(saveLottieAnimation(it).subscribeOnIoSingle())
                }
            }

            // `merge` emits in completion order, so the stored list follows download speed, not
            // server order. If all downloads fail, an empty list is stored. `saveLottieAnimation`
            // never errors, so the merged stream ends once every download has reported.
            Single.merge(lottieSingles)
                .filter { it.second }
                .map { it.first }
                .toList()
                .doOnSuccess { split -> localDataSource.splashAnimations = split }
        }
    }

    /**
     * Copies the response field by field into `localDataSource`, filling defaults for missing or
     * zero values. It never writes to the debug store, so overridden keys keep their debug values.
     */
    private fun saveConfiguration(jsonConfiguration: ConfigurationResponse) = with(localDataSource) {
        maxOrderCost = jsonConfiguration.maxOrderCost
        cartMaxCount = jsonConfiguration.cartMaxCount
        mindboxMinSum = jsonConfiguration.mindboxMinSum
        menuRelevanceRefreshTimeSeconds = jsonConfiguration.menuRelevanceRefreshTimeSec
        autoNotificationEnabled = jsonConfiguration.isAutoPushEnabled
        mindboxDeliveryPaymentSettings = jsonConfiguration.deliveryPaymentSettings.minboxSettings
        // The comparison ignores letter case, so the server value only needs to match the TINKOFF
        // type string in spelling. Any value that does not match, whatever it is, falls back to
        // SBER_BANK.
        acquiring =
            if (AcquiringType.TINKOFF.type.equals(
                    jsonConfiguration.mainAcquiring,
                    ignoreCase = true
                )
            ) {
                AcquiringType.TINKOFF
            } else {
                AcquiringType.SBER_BANK
            }
        clearCartAfterHours = jsonConfiguration.clearCartAfterHours
        iconType = jsonConfiguration.getIconType()
        // A value of zero is treated as unset. For example, 0 becomes `DEFAULT_MAX_GOODS_AMOUNT`
        // (8), while 12 is stored as 12.
        maxAmountOfGoodsInCategory =
            if (jsonConfiguration.maxAmountOfGoodsInCategory == 0)
                DEFAULT_MAX_GOODS_AMOUNT
            else
                jsonConfiguration.maxAmountOfGoodsInCategory
        autofillRadius = jsonConfiguration.autofillRadius

        val imageUrl = jsonConfiguration.imageUrlFormat.takeIf { it.isNotEmpty() }
            ?: if (serverType is ServerType.ProdType) Companion.imageUrlFormat(FEEDBACK_URL_PROD)
            else Companion.imageUrlFormat(serverType.url)

        imageUrlFormat = imageUrl
        // Sets a global shared by the whole process, so image names formatted anywhere in the app
        // switch to this format as soon as a config is saved.
        ImageNameFormatter.urlFormat = imageUrl

        // The server response is never consulted here. Non-prod builds use the fixed dev host, not
        // `serverType.url`.
        val imageFeedbackUrl = if (serverType is ServerType.ProdType) {
            Companion.feedbackUrlFormat(FEEDBACK_URL_PROD)
        } else {
            Companion.feedbackUrlFormat(FEEDBACK_URL_DEV)
        }

        imageFeedbackUrlFormat = imageFeedbackUrl

        val paymentMethodObject = jsonConfiguration.paymentMethod
        // The card-only default applies in two cases: when the payment object is empty, and when
        // its list is empty. A non-empty list is mapped through `PaymentMethod.getBy`, which drops
        // entries it does not recognise. If none are recognised, an empty list is stored, not the
        // default.
        val paymentMethodList: List<PaymentMethod> = if (paymentMethodObject.isEmpty()) { // Дефолт
            listOf(PaymentMethod.CARD)
        } else {
            val paymentMethods = paymentMethodObject.list
            if (paymentMethods.isEmpty()) { // Если ключ method оказался пустым списком, тоже записываем дефолт
                listOf(PaymentMethod.CARD)
            } else {
                paymentMethods.mapNotNull { PaymentMethod.getBy(it) }
            }
        }
        paymentMethods = paymentMethodList

        // Unrecognised entries are dropped and no default is applied, so this list may be empty
        // even when `paymentMethods` is not.
        val preferredPaymentMethodList = paymentMethodObject.preferred.mapNotNull { PaymentMethod.getBy(it) }
        preferredPaymentMethods = preferredPaymentMethodList

        shortcutItems = jsonConfiguration.shortcutItems
        isCartUpsaleDown = jsonConfiguration.cartUpsaleDown
        isDishesForCrownsUp = jsonConfiguration.dishesForCrownsUp
        isSbpDiscountEnabled = jsonConfiguration.sbpDiscountEnabled
        isSbpCashbackEnabled = jsonConfiguration.sbpCashbackEnabled
        syrovelMinRublesToPay = jsonConfiguration.syrovelMinRublesToPay
        syrovelMinBonusesToPay = jsonConfiguration.syrovelMinBonusesToPay
        isGameGmobiEnabled = jsonConfiguration.isGameGmobiEnabled
        isGameShakeCrownEnabled = jsonConfiguration.isGameShakeCrownEnabled
        comboAssemblyNew = jsonConfiguration.comboAssemblyNew
        isCourierOnMapEnabled = jsonConfiguration.isCourierOnMapEnabled
        requestIntervalCourierSeconds = jsonConfiguration.requestIntervalCourier
        isFavoriteEnabled = jsonConfiguration.isFavoriteEnabled
        needToShowOnboarding = jsonConfiguration.needToShowOnboarding
        isMarathonEnabled = jsonConfiguration.isMarathonEnabled
        is25CrownsOfferEnabled = jsonConfiguration.is25CrownsOfferEnabled
        isYandexIdEnabled = jsonConfiguration.isYandexIdEnabled
        isYandexIdChangeButtonEnabled = jsonConfiguration.isYandexIdChangeButtonEnabled
        // Optional server fields are stored as `false` or `0` when they are missing, so the stores
        // never hold a null for them.
        isTelnoTiaEnabled = jsonConfiguration.isTelnoTiaEnabled ?: false
        telnoTiaServiceFee = jsonConfiguration.telnoTiaServiceFee ?: 0
        telnoTiaCashbackPercentage = jsonConfiguration.telnoTiaCashbackPercentage ?: 0
        upsalePriceEnabled = jsonConfiguration.isUpsalePriceEnabled ?: false
        isOrevoEnabled = jsonConfiguration.isOrevoEnabled
        isOrderDeliveryBtnEnabled = jsonConfiguration.isOrderDeliveryBtnEnabled ?: false
        minTimeDeliveryInfo = jsonConfiguration.minTimeDeliveryInfo ?: 0
        isRedesignSwitcherColorEnabled = jsonConfiguration.isRedesignSwitcherColorEnabled
        bannerCarouselEnabled = jsonConfiguration.bannerCarouselEnabled
        isPersonalCouponRestEnabled = jsonConfiguration.isPersonalCouponRestEnabled
        isTurnOnNotificationsEnabled = jsonConfiguration.isTurnOnNotificationsEnabled
        turnOnNotificationsInterval = jsonConfiguration.turnOnNotificationsInterval
        isTelnoTiaPreselectionEnabled = jsonConfiguration.isTelnoTiaPreselectionEnabled
        onboardingNewTasteMenu = jsonConfiguration.onboardingNewTasteMenu
        onboardingNewTasteDetails = jsonConfiguration.onboardingNewTasteDetails
        redesignFlavords = jsonConfiguration.redesignFlavords
        isNewCartEnabled = jsonConfiguration.isNewCartEnabled
    }

    /**
     * Loads one splash composition and always emits a pair instead of erroring: `true` when it
     * loaded, `false` when it failed. One bad animation therefore cannot fail the merge in
     * `handleSplashObjects`, nor the `configuration` stream.
     */
    private fun saveLottieAnimation(splashObject: SplashObject): Single<Pair<SplashObject, Boolean>> {
        return Single.create { emitter ->
            val key = "${splashObject.url}_${splashObject.hashCrc32}"
            // The cache key combines the URL and the CRC. For a URL `a.json` with CRC `12`, the
            // key is `a.json_12`, so a changed checksum creates a new cache entry and a fresh
            // download.
            val composition = LottieCompositionFactory.fromUrl(appContext, splashObject.url, key)

            composition.addListener {
                emitter.onSuccess(splashObject to true)
            }

            // A failure is logged with the cached user's id. The emitter then reports `false`, so
            // the animation is left out of the stored list.
            composition.addFailureListener {
                RemoteLogger.recordException(
                    Exception("15262: У пользователя ${userProfileRepository.userProfileFromCache.id} возникла ошибка при создании анимации Lottie - $it")
                )
                emitter.onSuccess(splashObject to false)
            }
        }
    }

    /**
     * The URL builders leave `{size}`, `{name}` and `{ext}` as literal text, because only `${...}`
     * is interpolated in Kotlin strings. Those placeholders stay in the stored formats for a later
     * step to fill.
     */
    companion object {
        const val FEEDBACK_URL_PROD = "cdn.example"
        const val FEEDBACK_URL_DEV = "cdn-test.example"
        const val DEFAULT_MAX_GOODS_AMOUNT = 8

        fun imageUrlFormat(baseUrl: String) = "https://${baseUrl}/x{size}/mobile_image/{name}.{ext}"
        fun feedbackUrlFormat(baseUrl: String) = "https://${baseUrl}/x{size}/feedback/{name}.{ext}"
    }
}
