/*
 * Serves app settings synchronously by reading each property from the configuration repository on
 * every access, and loads the configuration via refreshConfiguration. A failed load is retried
 * after five-second pauses while retryCount stays below five and alriNoInteractor.isAlriNoActive
 * is false. The count is reset whether the load completes or errors. Only a completed load pushes
 * the shortcut list and switches the alriNo flag to true for its observers.
 */
package app.analytics

import app.alrino.AlriNoSchedulerImpl
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.subjects.BehaviorSubject
import config.AppSettings
import repository.ConfigurationRepository2
import java.util.concurrent.TimeUnit
import ru.welnonix.data.network.model.config.ShortcutObject
import ru.welnonix.common.configuration.PaymentMethod
import ru.welnonix.domain.model.payment.AcquiringType
import ru.welnonix.domain.model.splash.SplashAnimation

/**
 * Класс, управляющий кэшированием настроек приложения. Позволяет загрузить все настройки
 * и обратиться к ним синхронно, когда это необходимо в приложении.
 */
class RemoteConfigStore(
    private val configurationRepository: ConfigurationRepository2,
    private val alriNoInteractor : AlriNoSchedulerImpl,
) : AppSettings {

    private companion object

    /**
     * Starts as false and is set to true only by a completed refresh; it never returns to false
     * here.
     */
    private val alriNoSubject = BehaviorSubject.createDefault<Boolean>(false)
    /**
     * Created empty, so observers get no shortcut list until the first completed refresh.
     */
    private val shortcutItemsSubject = BehaviorSubject.create<List<ShortcutObject>>()
    private var initialized: Boolean = false
    /**
     * Counts failed attempts within one refresh; it is shared by every refreshConfiguration
     * subscription on this instance.
     */
    private var retryCount: Int = 0

    /**
     * Reads shortcuts from the repository only after the configuration has loaded, then notifies
     * both subjects.
     */
    private fun initializeShortcuts() {
        shortcutItemsSubject.onNext(getShortcutItems())

        alriNoSubject.onNext(true)

        initialized = true
    }

    /**
     * Emitted configuration values are discarded; the caller only learns whether loading finished.
     */
    fun refreshConfiguration(): Completable =
        configurationRepository.configuration
            .retryWhen {
                // Each error from the source is mapped by shouldRetry: a timer resubscribes to the
                // configuration, and an error ends the whole Completable.
                buildRetryHandler(it)
            }
            .ignoreElements()
            .doOnComplete {
                // Reset on success so the next refresh gets its full set of retries again.
                retryCount = 0
                initializeShortcuts()
            }
            .doOnError(this::resetRetryCount)

    fun observeAlriNo(): Observable<Boolean> = alriNoSubject.hide()

    fun observeShortcutItems(): Observable<List<ShortcutObject>> = shortcutItemsSubject.hide()

    private fun buildRetryHandler(throwableObservable: Observable<Throwable>): ObservableSource<*> {
        return throwableObservable.flatMap(this::shouldRetry)
    }

    /**
     * The counter is incremented before the comparison. Errors 1 to 4 give counts 1 to 4 and wait
     * five seconds before another attempt. The fifth error gives 5, which fails the check, so at
     * most five attempts are made. When isAlriNoActive is true, the first error is passed on at
     * once.
     */
    private fun shouldRetry(error: Throwable): ObservableSource<*> = when {
        // до 5 попыток с паузой 5 секунд, пока не идут техработы
        ++retryCount < 5 && !alriNoInteractor.isAlriNoActive -> Observable.timer(
            5,
            TimeUnit.SECONDS
        )
        else -> Observable.error<Long>(error)
    }

    /**
     * Resets the counter after the final error so a later refresh starts from zero; the error
     * itself is not consumed.
     */
    private fun resetRetryCount(error: Throwable) {
        retryCount = 0
    }

    /**
     * This and the following overrides hold no copies of their own. Each read goes to the
     * repository, so the value is whatever it currently holds.
     */
    override val paymentMethods: List<PaymentMethod>
        get() = configurationRepository.paymentMethods

    override val preferredPaymentMethods: List<PaymentMethod>
        get() = configurationRepository.preferredPaymentMethods

    override val onboardingNewTasteMenu: Boolean
        get() = configurationRepository.onboardingNewTasteMenu

    override val onboardingNewTasteDetails: Boolean
        get() = configurationRepository.onboardingNewTasteDetails

    override val isDishesForCrownsUp: Boolean
        get() = configurationRepository.isDishesForCrownsUp

    override val is25CrownsOfferEnabled: Boolean
        get() = configurationRepository.is25CrownsOfferEnabled


    override val syrovelMinRublesToPay: Long
        get() = configurationRepository.syrovelMinRublesToPay

    override val syrovelMinBonusesToPay: Long
        get() = configurationRepository.syrovelMinBonusesToPay

    override val imageFeedbackUrlFormat: String
        get() = configurationRepository.imageFeedbackUrlFormat

    /**
     * Derived from the radius: for example, a radius of 0 or below disables autofill, and 1 or
     * more enables it.
     */
    val isAutofillEnabled: Boolean
        get() = autofillRadius > 0

    override val autofillRadius: Int
        get() = configurationRepository.autofillRadius

    override val maxOrderCost: Long
        get() = configurationRepository.maxOrderCost

    /**
     * Also used by initializeShortcuts to feed shortcutItemsSubject.
     */
    override fun getShortcutItems(): List<ShortcutObject> = configurationRepository.shortcutItems

    override val isMarathonEnabled: Boolean
        get() = configurationRepository.isMarathonEnabled

    override val cartMaxCount: Int
        get() = configurationRepository.cartMaxCount


    override val acquiring: AcquiringType
        get() = configurationRepository.acquiring

    override val imageUrlFormat: String
        get() = configurationRepository.imageUrlFormat

    override val isCartUpsaleDown: Boolean
        get() = configurationRepository.isCartUpsaleDown

    override fun getMinTimeDeliveryInfo(): Int {
        return configurationRepository.minTimeDeliveryInfo
    }

    override val isFavoriteEnabled: Boolean
        get() = configurationRepository.isFavoriteEnabled

    override val isNewCartEnabled: Boolean
        get() = configurationRepository.isNewCartEnabled


    override val isGameShakeCrownEnabled: Boolean
        get() = configurationRepository.isGameShakeCrownEnabled

    override val isPersonalCouponRestEnabled: Boolean
        get() = configurationRepository.isPersonalCouponRestEnabled

    override val isCourierOnMapEnabled: Boolean
        get() = configurationRepository.isCourierOnMapEnabled


    override fun getTurnOnNotificationsInterval() =
        configurationRepository.turnOnNotificationsInterval

    override fun isTurnOnNotificationsEnabled() =
        configurationRepository.isTurnOnNotificationsEnabled

    override val isTelnoTiaEnabled: Boolean
        get() = configurationRepository.isTelnoTiaEnabled

    override val telnoTiaServiceFee: Int
        get() = configurationRepository.telnoTiaServiceFee



    override val telnoTiaCashbackPercentage: Int
        get() = configurationRepository.telnoTiaCashbackPercentage

    override val clearCartAfterHours: Int
        get() = configurationRepository.clearCartAfterHours

    override val isYandexIdEnabled: Boolean
        get() = configurationRepository.isYandexIdEnabled

    override val isYandexIdChangeButtonEnabled: Boolean
        get() = configurationRepository.isYandexIdChangeButtonEnabled

    override val isTelnoTiaPreselectionEnabled: Boolean
        get() = configurationRepository.isTelnoTiaPreselectionEnabled

    override val menuRelevanceRefreshTimeSeconds: Long
        get() = configurationRepository.menuRelevanceRefreshTimeSeconds

    override val isGameGmobiEnabled: Boolean
        get() = configurationRepository.isGameGmobiEnabled

    override val bannerCarouselEnabled: Boolean
        get() = configurationRepository.bannerCarouselEnabled

    override val isOrevoEnabled: Boolean
        get() = configurationRepository.isOrevoEnabled

    override val splashAnimations: List<SplashAnimation>
        get() = configurationRepository.splashAnimations


    /**
     * Cashback takes priority: when isSbpCashbackEnabled is true, this is false whatever the
     * repository's discount flag says.
     */
    override val isSbpDiscountEnabled: Boolean
        get() = !isSbpCashbackEnabled && configurationRepository.isSbpDiscountEnabled

    override val isSbpCashbackEnabled: Boolean
        get() = configurationRepository.isSbpCashbackEnabled

    override val isOrderDeliveryBtnEnabled: Boolean
        get() = configurationRepository.isOrderDeliveryBtnEnabled

    override val autoNotificationEnabled: Boolean
        get() = configurationRepository.autoNotificationEnabled

    override val needToShowOnboarding: Boolean
        get() = configurationRepository.needToShowOnboarding

    override val upsalePriceEnabled: Boolean
        get() = configurationRepository.upsalePriceEnabled

    override val isRedesignSwitcherColorEnabled: Boolean
        get() = configurationRepository.isRedesignSwitcherColorEnabled

    override val redesignFlavords: Boolean
        get() = configurationRepository.redesignFlavords

    override val comboAssemblyNew: Boolean
        get() = configurationRepository.comboAssemblyNew

    override val requestIntervalCourierSeconds: Int
        get() = configurationRepository.requestIntervalCourierSeconds

    /**
     * Read straight from the repository like the other flags, with no combination or fallback
     * here.
     */
    override val iconType: Boolean
        get() = configurationRepository.iconType
}
