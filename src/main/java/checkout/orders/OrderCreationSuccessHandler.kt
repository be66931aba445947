/*
 * Finishes checkout after the server has created an order. It first runs three side-effect
 * Completables together, then reads the crowns amount for the payment. Only after both succeed
 * does it do the synchronous bookkeeping: sessions, analytics, repository state, order refresh,
 * upsales, earned crowns, the optional geofence, then clearing the cart and take-out data. If any
 * earlier step fails, the returned Single errors and none of that bookkeeping runs. On success the
 * same order instance is emitted.
 */
package checkout.orders

import app.payment.api.SelectedCardLastPayedDateUseCase
import app.usercar.SelectTakeOutCarUseCase
import ru.welnonix.domain.use_case.cartV2.impl.GetCrownsAmountForPaymentUseCase
import app.callbacks2.ItemsProvider
import app.analytics.EarnedCrownsStorage
import app.analytics.EcommerceTracker
import io.reactivex.Completable
import io.reactivex.Single
import usecase.RequestUpdateMyOrdersOnCheckoutUseCase
import functional.callbacks.OrderToSingleMapper
import functional.callbacks.SimpleAction
import repository.OrdersRepository
import restaurant.GetCurrentRestaurantUseCase
import ru.welnonix.domain.interactor.cart.CartInteractor
import ru.welnonix.domain.interactor.prefs.ProfileDataInteractor
import ru.welnonix.domain.model.order.IMyOrder
import app.feature.interactor.GeofenceController
import app.feature.interactor.LaunchSessionInteractor
import takeoutoption.ClearTakeOutParkingDataUseCase
import takeoutoption.ClearTakeOutTableNumberUseCase
import tasteanalytics.SaveDishIdToTasteMapUseCase
import app.cart.command.IsPositionTrackingAllowedUseCase

class OrderCreationSuccessHandler(
    private val ordersRepository: OrdersRepository,
    private val appPrefsForCurrentUserInteractor: ProfileDataInteractor,
    private val cartInteractor: CartInteractor,
    private val eCommerceAnalyticsInteractor: EcommerceTracker,
    private val geofenceInteractor: GeofenceController,
    private val launchSessionInteractor: LaunchSessionInteractor,
    private val orderCrownsInteractor: EarnedCrownsStorage,
    private val getCartItemsUseCase: ItemsProvider,
    private val getCrownsAmountForPaymentUseCase: GetCrownsAmountForPaymentUseCase,
    private val getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
    private val isPositionTrackingAllowedUseCase: IsPositionTrackingAllowedUseCase,
    private val requestUpdateMyOrdersOnCheckoutUseCase: RequestUpdateMyOrdersOnCheckoutUseCase,
    private val saveDishIdToTasteMapUseCase: SaveDishIdToTasteMapUseCase,
    private val sendCorrectedByResultOrderUpsalesUseCase: SimpleAction,
    private val setSelectedForPaymentCardLastPayedDateUseCase: SelectedCardLastPayedDateUseCase,
    private val tryToSaveCarFromCreatedOrderUseCase: SelectTakeOutCarUseCase,
    private val clearTakeOutTableNumberUseCase: ClearTakeOutTableNumberUseCase,
    private val clearTakeOutParkingDataUseCase: ClearTakeOutParkingDataUseCase
) : OrderToSingleMapper {

    override fun invoke(createdOrder: IMyOrder): Single<IMyOrder> {
        // mergeArray subscribes to all three sources at once. The first error disposes the others
        // and fails the chain before the crowns lookup.
        return Completable.mergeArray(
            saveDishIdToTasteMapUseCase(createdOrder.id),
            setSelectedForPaymentCardLastPayedDateUseCase(),
            tryToSaveCarFromCreatedOrderUseCase()
        ).andThen(getCrownsAmountForPaymentUseCase()).map { crownsAmountForPayment ->
            onOrderCreated(createdOrder, crownsAmountForPayment)
        }
    }

    private fun onOrderCreated(createdOrder: IMyOrder, crownsAmountForPayment: Long): IMyOrder {
        with(createdOrder) {
            launchSessionInteractor.clearSessions()
            // The cart items are read here, before clearCartSavedState further down.
            eCommerceAnalyticsInteractor.trackPurchaseOrder(getCartItemsUseCase())
            ordersRepository.setPendingActiveOrder(this)
            ordersRepository.selectedOrder = this
            requestUpdateMyOrdersOnCheckoutUseCase()
            sendCorrectedByResultOrderUpsalesUseCase()
            val orderId = id
            // A null id throws inside map, so the Single errors partway through the bookkeeping.
            // toInt keeps only the low 32 bits: 5000000000 becomes 705032704.
            orderCrownsInteractor.saveEarnedCrowns(orderId!!, crownsAmountForPayment.toInt())

            val restaurant = getCurrentRestaurantUseCase()
            // A geofence request and markSynced happen only when tracking is allowed and the
            // restaurant has a correct long id. Otherwise both are skipped together.
            if (isPositionTrackingAllowedUseCase() && restaurant.hasCorrectLongId()) {
                geofenceInteractor.requestGeofence(restaurant, orderId)
                appPrefsForCurrentUserInteractor.markSynced(orderId)
            }

            cartInteractor.clearCartSavedState()

            // Take-out parking and table data are cleared last, so an exception in any earlier
            // step leaves them in place.
            clearTakeOutParkingDataUseCase()
            clearTakeOutTableNumberUseCase()
        }
        // The order passed in is returned unchanged, so the caller receives the repository's order
        // object.
        return createdOrder
    }
}
