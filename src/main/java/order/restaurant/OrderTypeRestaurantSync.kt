/*
 * Keeps the stored previous restaurant in step with the order type: from construction on, each
 * emitted order type triggers an update on the io scheduler.
 */
package order.restaurant

import io.reactivex.CompletableSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.analytics.GlobalEventObserver as AppLifecycleInteractor
import ordertype.ObserveCurrentOrderTypeUseCase
import restaurant.GetCurrentRestaurantUseCase
import restaurant.UpdatePreviousRestaurantUseCase
import ru.welnonix.domain.model.order.DeliveryOrderType
import rx.subscribeOnIo as subscribeOnIoCompletable

internal class OrderTypeRestaurantSync(private val observeCurrentOrderTypeUseCase: ObserveCurrentOrderTypeUseCase,
                                       private val getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
                                       private val updatePreviousRestaurantUseCase: UpdatePreviousRestaurantUseCase)
    : AppLifecycleInteractor {

    private val disposables = CompositeDisposable()

    /**
     * Subscribing in init means syncing begins as soon as an instance is built.
     */
    init {
        disposables.add(subscribeToOrderType())
    }

    private fun subscribeToOrderType(): Disposable {
        return observeCurrentOrderTypeUseCase()
                .flatMapCompletable(this::resolveRestaurant)
                .subscribeOnIoCompletable()
                .subscribe()
    }

    private fun resolveRestaurant(currentOrderType: DeliveryOrderType): CompletableSource {
        // DELIVERY stores null, which clears the previous restaurant; every other order type
        // stores the current restaurant.
        val restaurant = when (currentOrderType) {
            DeliveryOrderType.DELIVERY -> null
            else -> getCurrentRestaurantUseCase()
        }
        // The returned Completable is what flatMapCompletable subscribes to for each emission.
        return updatePreviousRestaurantUseCase.update(restaurant)
    }
}
