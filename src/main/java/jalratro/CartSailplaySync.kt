/*
 * Keeps the SailPlay cart in step with the app cart while the user is signed in. The subscription
 * starts in init and lives as long as this singleton. Triggers come from any cart-quantity
 * emission and from restaurant, address or order-type changes. Each trigger must pass a CDP check
 * and is then debounced. The sync ends in a reset call when the cart is empty and a change call
 * otherwise.
 */
package jalratro

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import restaurant.ObserveCurrentRestaurantUseCase
import app.analytics.GlobalEventObserver as AppLifecycleInteractor
import auth.ObserveUserAuthStateUseCase
import app.cart.command.IsCartEmptyUseCase
import app.cart.command.ObserveCartQuantitiesUseCase
import app.cart.command.SendSailplayChangeCartUseCase
import app.cart.command.SendSailplayResetCartUseCase
import app.rx.ObservableProviderA as ObserveDeliveryAddressUseCase
import rx.observeOnIo as unwrap
import cdp.UserCdpResolver
import io.reactivex.Completable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import menu.IsOrderTypeSetUseCase
import ru.welnonix.domain.model.profile.UserCdp
import ordertype.ObserveCurrentOrderTypeUseCase
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CartSailplaySync @Inject constructor(
    private val observeCurrentRestaurantUseCase: ObserveCurrentRestaurantUseCase,
    private val observeDeliveryAddressUseCase: ObserveDeliveryAddressUseCase,
    private val sendSailplayChangeCartUseCase: SendSailplayChangeCartUseCase,
    private val sendSailplayResetCartUseCase: SendSailplayResetCartUseCase,
    private val observeCurrentOrderTypeUseCase: ObserveCurrentOrderTypeUseCase,
    private val observeCartQuantitiesUseCase: ObserveCartQuantitiesUseCase,
    private val isCartEmptyUseCase: IsCartEmptyUseCase,
    private val observeUserAuthStateUseCase: ObserveUserAuthStateUseCase,
    private val isSelectedDeliveryTypeCompletedUseCase: IsOrderTypeSetUseCase,
    private val getUserCDPUseCase: UserCdpResolver
): AppLifecycleInteractor {
    private val disposables = CompositeDisposable()

    companion object {}

    init {
        disposables.add(subscribeAuthState())
    }

    private fun subscribeAuthState(): Disposable {
        // switchMap drops the previous trigger stream on each auth value. Logging out maps to an
        // empty stream, so syncing and any pending sync stop at once.
        return observeUserAuthStateUseCase()
            .switchMap { resolveAuthorized(it) }
            .subscribe()
    }

    private fun resolveAuthorized(isAuthorized: Boolean): Observable<Unit> {
        return if (isAuthorized) {
            observeSyncTriggers()
        } else {
            Observable.empty()
        }
    }

    private fun observeCartQuantityChanges(): Observable<Unit> {
        return observeCartQuantitiesUseCase().map { }
    }

    private fun observeCartChanges(): Observable<Unit> {
        // Each source is deduplicated on its own, so a repeated value is ignored. These changes
        // only trigger a sync while the cart is non-empty and an order type is fully set.
        return Observable.merge(
            observeCurrentRestaurantUseCase().distinctUntilChanged(),
            observeDeliveryAddressUseCase().distinctUntilChanged(),
            observeCurrentOrderTypeUseCase().distinctUntilChanged(),
        )
            .filter { !isCartEmptyUseCase() && isSelectedDeliveryTypeCompletedUseCase() }
            .map { }
    }

    private fun observeSyncTriggers(): Observable<Unit> {
        // The CDP is rechecked for every trigger, so a switch away from SAILPLAY stops syncing
        // without resubscribing. After the 500 ms debounce, three quantity edits 100 ms apart
        // yield one sync. switchMap then cancels a running sync when a newer trigger arrives.
        return Observable.merge(observeCartChanges(), observeCartQuantityChanges())
            .filter { getUserCDPUseCase() == UserCdp.SAILPLAY }
            .unwrap()
            .debounce(500, TimeUnit.MILLISECONDS)
            .switchMap { syncCart() }

    }

    private fun syncCart(): Observable<Unit> {
        return syncCompletable()
            .toObservable()
    }

    private fun syncCompletable(): Completable {
        return if (isCartEmptyUseCase()) {
            sendSailplayResetCartUseCase()
        } else {
            sendSailplayChangeCartUseCase()
        }.onErrorComplete()
    }
}
