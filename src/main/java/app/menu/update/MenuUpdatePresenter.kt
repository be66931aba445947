/*
 * Starts three subscriptions when the presenter is built: incoming menu update requests, order
 * type changes and restaurant changes. The two change streams only publish a MenuUpdateRequest
 * through requestMenuUpdateUseCase. The request stream does the actual work: it refreshes
 * favorites, then the menu, then offers. The first request that finishes that chain also starts a
 * fourth subscription to delivery address changes, guarded by the shared initialized flag. Every
 * subscription is collected in disposables.
 */
package app.menu.update

import favorites.RequestFavoriteDishesUpdateUseCase
import app.interactor.CartAddressesInteractor
import app.analytics.GlobalEventObserver as AppLifecycleInteractor
import repository.LocationInteractor
import menu.MenuUpdateUseCase
import menu.ObserveMenuErrorsUseCase
import menu.ObserveMenuUpdateRequestUseCase
import menu.RequestMenuUpdateUseCase
import menu.SetOrderTypeChangedInSessionUseCase
import app.offers.OffersFilterCompletable
import ordertype.NeedAutofillOrderAddressUseCase
import ordertype.ObserveCurrentOrderTypeUseCase
import permission.HasLocationPermissionUseCase
import restaurant.GetCurrentRestaurantUseCase
import restaurant.ObserveCurrentRestaurantUseCase
import rx.subscribeOnIo as subscribeOnIO
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.domain.model.menu.MenuUpdateRequest

/**
 * Запрашивает обновление меню при смене типа заказа, ресторана и адреса доставки
 * и выполняет обновление меню по поступающим запросам.
 */
class MenuUpdatePresenter constructor(
    private val deliveryAddressInteractor: CartAddressesInteractor,
    private val locationInteractor: LocationInteractor,
    private val observeCurrentOrderTypeUseCase: ObserveCurrentOrderTypeUseCase,
    private val observeCurrentRestaurantUseCase: ObserveCurrentRestaurantUseCase,
    private val getCurrentRestaurantUseCase: GetCurrentRestaurantUseCase,
    private val needAutofillOrderAddressUseCase: NeedAutofillOrderAddressUseCase,
    private val hasLocationPermissionUseCase: HasLocationPermissionUseCase,
    private val setOrderTypeChangedInSessionUseCase: SetOrderTypeChangedInSessionUseCase,
    private val requestMenuUpdateUseCase: RequestMenuUpdateUseCase,
    private val observeMenuUpdateRequestUseCase: ObserveMenuUpdateRequestUseCase,
    private val requestOfferUpdateUseCase: OffersFilterCompletable,
    private val requestFavoriteDishesUpdateUseCase: RequestFavoriteDishesUpdateUseCase,
    private val updateMenuUseCase: MenuUpdateUseCase,
    private val observeOrderTypeFromLastOrderOrDeeplinkSelectedUseCase: ObserveMenuErrorsUseCase,
) : AppLifecycleInteractor {

    /**
     * Becomes true after the first menu update request finishes its chain, so the address stream
     * is subscribed to at most once per instance.
     */
    private var initialized = false

    private val disposables = CompositeDisposable()

    init {
        disposables.addAll(
            observeMenuUpdateRequests(),
            createOrderTypeSubscription(),
            observeRestaurantChanges()
        )
    }

    /**
     * combineLatest emits only after both sources have produced a value, and then again each time
     * either one emits. A pair whose flag is false completes at once and requests nothing.
     */
    private fun createOrderTypeSubscription(): Disposable {
        return Observable
            .combineLatest(
                observeCurrentOrderTypeUseCase(),
                observeOrderTypeFromLastOrderOrDeeplinkSelectedUseCase(),
                ::Pair
            )
            .doOnError { Logger.e(it) }
            .subscribeOnIO()
            .flatMapCompletable { (orderType, orderTypeFromMenuErrors) ->
                if (orderTypeFromMenuErrors) {
                    // Set before the autofill check, so the session mark is recorded whether or
                    // not address selection becomes pending.
                    setOrderTypeChangedInSessionUseCase(true)
                    // The && chain short-circuits, so permission and location state are only
                    // queried when autofill is needed for this order type.
                    if (needAutofillOrderAddressUseCase.isNeeded(orderType) &&
                        hasLocationPermissionUseCase() &&
                        isLocationEnabled()
                    )
                        deliveryAddressInteractor.setAddressSelectionPending(true)
                    // This is the Completable that flatMapCompletable subscribes to. The calls
                    // above run as soon as the pair arrives.
                    requestMenuUpdateUseCase(MenuUpdateRequest(calledByOrderTypeChange = true))
                } else Completable.complete()
            }
            .subscribe()
    }

    /**
     * skip(1) drops the first restaurant emission, so only later emissions produce an update
     * request.
     */
    private fun observeRestaurantChanges(): Disposable {
        return observeCurrentRestaurantUseCase()
            .skip(1L)
            .doOnError { Logger.e(it) }
            .subscribeOnIO()
            .flatMapCompletable {
                requestMenuUpdateUseCase(MenuUpdateRequest(calledByRestaurantOrAddressChange = true))
            }
            .subscribe()
    }

    /**
     * Called at the tail of every completed request chain; only the first call subscribes.
     */
    private fun subscribeToAddressOnce() {
        if (!initialized) {
            disposables.add(observeAddressChanges())
            initialized = true
        }
    }

    private fun isLocationEnabled(): Boolean = locationInteractor.isLocationEnabled()

    /**
     * hasCurrentAddress() is read once, when the stream is built. If an address already exists,
     * its first emission is skipped. Otherwise the first emission counts as a change and triggers
     * a request.
     */
    private fun observeAddressChanges(): Disposable {
        return deliveryAddressInteractor.getCurrentAddressObservable()
            .skip(if (deliveryAddressInteractor.hasCurrentAddress()) 1L else 0L)
            .doOnError { Logger.e(it) }
            .subscribeOnIO()
            .flatMapCompletable {
                requestMenuUpdateUseCase(MenuUpdateRequest(calledByRestaurantOrAddressChange = true))
            }
            .subscribe()
    }

    /**
     * A request with none of the four flags set counts as a timer request. It counts as manual if
     * forceUpdate or either change flag is set. For example, a request with only calledByUser set
     * is neither timer nor manual.
     */
    private fun observeMenuUpdateRequests(): Disposable {
        return observeMenuUpdateRequestUseCase()
            .skip(1L)
            .flatMapCompletable { request ->
                val timerRequest =
                        !request.forceUpdate && !request.calledByUser && !request.calledByOrderTypeChange && !request.calledByRestaurantOrAddressChange
                val manualRequest =
                        request.forceUpdate || request.calledByOrderTypeChange || request.calledByRestaurantOrAddressChange
                // The restaurant id and delivery address id are read now, when the request
                // arrives, not later when offers actually update. The address id is null if there
                // is no current delivery address.
                val offersUpdate = requestOfferUpdateUseCase.applyFilter(
                    timerRequest,
                    manualRequest,
                    getCurrentRestaurantUseCase().id,
                    deliveryAddressInteractor.getCurrentDeliveryAddress()?.id
                )
                // Uses the calledByTimer flag itself, not the derived timerRequest value.
                val favoritesUpdate =
                        if (!request.calledByTimer) requestFavoriteDishesUpdateUseCase() else Completable.complete()
                // Each step runs only after the previous one completes, so a failure skips the
                // later steps, including the address subscription. flatMapCompletable merges these
                // inner chains, so several requests can run at the same time.
                favoritesUpdate
                    .andThen(updateMenuUseCase(request))
                    .andThen(offersUpdate)
                    // источник только подписывается на смену адреса и сразу завершается
                    .andThen(Completable.fromAction { subscribeToAddressOnce() })
                    .subscribeOnIO()
            }
            .subscribe()
    }
}
