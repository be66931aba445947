package ru.welnonix.common.analytics

import app.analytics.EarnedCrownsStorage
import app.analytics3.AnalyticsLogger
import app.callbacks2.IsReadyCheck
import analytics.ApplyDishTastesInMyOrdersUseCase
import io.reactivex.Single
import permission.HasLocationPermissionUseCase
import repository.LocationInteractor
import ru.welnonix.common.analytics.event.PurchaseEvent
import ru.welnonix.common.analytics.event.SuccessPaymentEvent
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.domain.interactor.AnalyticsStorageInteractor
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.interactor.prefs.ProfileDataInteractor
import ru.welnonix.domain.interactor.prefs.UserSettingsInteractor
import ru.welnonix.domain.model.order.IMyOrder
import ru.welnonix.model.api.api_interface.IRestaurant
import rx.subscribeOnIo

/**
 * Логирует покупку: события покупки по заказу (один раз на заказ, отметка хранится локально)
 * и событие успешной оплаты с апсейлами, акциями, вкусами блюд и начисленными коронами.
 */
class PurchaseLogger(
    private val analytics: AnalyticsLogger,
    private val appPrefsForCurrentUserInteractor: ProfileDataInteractor,
    private val analyticsStorageInteractor: AnalyticsStorageInteractor,
    private val userSettingsInteractor: UserSettingsInteractor,
    private val orderCrownsInteractor: EarnedCrownsStorage,
    private val applyDishTastesInMyOrdersUseCase: ApplyDishTastesInMyOrdersUseCase,
    private val cartInteractor: CartInteractor,
    private val hasLocationPermissionUseCase: HasLocationPermissionUseCase,
    private val locationInteractor: LocationInteractor,
    private val isNewCartEnabledUseCase: IsReadyCheck,
) {

    /**
     * Returns true only when this call logged the order. The order is marked as logged before
     * anything is sent, so a failure part way through never counts the revenue twice.
     */
    @Synchronized
    fun logPurchaseAnalytics(order: IMyOrder, restaurantHours: String, restaurant: IRestaurant): Boolean {
        val orderId = order.id ?: return false
        if (appPrefsForCurrentUserInteractor.isExpired(orderId)) return false
        appPrefsForCurrentUserInteractor.removeItem(orderId)

        analytics.logEvent(PurchaseEvent.GenericPurchaseEvent(order))
        analytics.logEvent(
            if (order.isDelivery) PurchaseEvent.DeliveryPurchaseEvent(order) else PurchaseEvent.PickupPurchaseEvent(order)
        )
        logSuccessPayment(order, restaurantHours)
        return true
    }

    /**
     * Sends the successful payment event once the dish tastes are applied to the order. Upsales
     * and promotions collected for the cart are cleared afterwards, since they belong to this
     * order.
     */
    fun logSuccessPayment(order: IMyOrder, restaurantOpenTime: String) {
        val orderType = userSettingsInteractor.getCurrentOrderType()
        val earnedCrowns = order.id?.let(orderCrownsInteractor::getEarnedCrowns) ?: 0
        val promotions = analyticsStorageInteractor.getPromotions()
        Single.zip(
            applyDishTastesInMyOrdersUseCase(order).onErrorReturnItem(order),
            analyticsStorageInteractor.getUpSales().first(emptyList())
        ) { orderWithTastes, upsales ->
            SuccessPaymentEvent(
                order = orderWithTastes,
                orderType = orderType,
                restOpenTime = restaurantOpenTime,
                upsales = upsales,
                ownedBonuses = earnedCrowns,
                promotionNames = promotions.map { it.name },
                bannerIds = promotions.map { it.bannerId },
                couponCodes = promotions.map { it.couponCode }
            )
        }
            .subscribeOnIo()
            .subscribe(
                { event ->
                    analytics.logEvent(event)
                    analyticsStorageInteractor.clearUpSales()
                    analyticsStorageInteractor.clearPromotions()
                },
                { Logger.e(it) }
            )
    }
}
