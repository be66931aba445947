/*
 * Refreshes coupons after a restaurant, address or menu change and reports whether the selected
 * dish or coupon is still available. The Boolean in the result comes from an availability check,
 * and the Throwable is non-null only when a menu or coupon update failed. Which path
 * updateSourceDish takes depends on the state last passed to setRequestSource, so that call must
 * come first. The King Club path waits for new location data, reloads the King Club coupons and
 * publishes them on kingClubListUpdateSubject. The other path waits for one menu update and the
 * next coupon update. The class also holds toolbar coupon state and a subject that shares hot
 * coupon countdowns.
 */
package ru.welnonix.domain.interactor

import app.analytics.FatalAppError
import app.analytics.KingClubState
import availability.CheckSelectedCouponAvailabilityUseCase
import availability.CheckSelectedDishAvailabilityUseCase
import app.feature.interactor.CouponInteractor
import ordertype.IsDeliveryOrderTypeSelectedUseCase
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject
import java.util.Optional
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import menu.ObserveMenuUpdatesUseCase
import app.util.optional.getOrNull
import repository.ICurrentRestaurantRepository as CurrentRestaurantRepository
import ru.welnonix.domain.model.coupon.CouponUpdatedSignal
import ru.welnonix.domain.model.coupon.HotCoupon
import ru.welnonix.domain.model.loyalty.KingClubCouponDish
import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.MenuUpdate
import rx.subscribeOnIo as scheduleTasks

@Singleton
class UpdateMenuCouponsInteractor(
    private val couponInteractor: CouponInteractor,
    private val isDeliveryOrderTypeSelectedUseCase: IsDeliveryOrderTypeSelectedUseCase,
    private val loyaltyInteractor: LoyaltyInteractor,
    private val currentRestaurantRepository: CurrentRestaurantRepository,
    private val observeMenuUpdatesUseCase: ObserveMenuUpdatesUseCase,
    private val checkSelectedDishAvailabilityUseCase: CheckSelectedDishAvailabilityUseCase,
    private val checkSelectedCouponAvailabilityUseCase: CheckSelectedCouponAvailabilityUseCase,
) {

    /**
     * While this is null, or any state other than KING_CLUB_STATE, updateSourceDish takes the
     * menu-and-coupon path.
     */
    private var restaurantSelectRequestSource: KingClubState? = null

    val kingClubListUpdateSubject: PublishSubject<List<KingClubCouponDish>> = PublishSubject.create()

    /**
     * The state the toolbar's coupon block starts in; null lets the toolbar choose.
     */
    var toolbarInitialShowHotCouponState: MenuCouponState? = null
        private set

    /**
     * Hot coupons the toolbar counts down, so an open hot coupons screen ticks with it.
     */
    val hotCouponRemainingTimeFromToolbar: PublishSubject<List<HotCoupon>> = PublishSubject.create()

    fun setToolbarInitialShowHotCouponStateTo(state: MenuCouponState?) {
        toolbarInitialShowHotCouponState = state
    }

    private fun awaitNextRestaurantOrAddress(): Completable {
        // For delivery, the first emission is skipped so only newer data counts. Any error,
        // including the timeout, falls back to reading the current delivery data once.
        val source: Observable<*> = if (isDeliveryOrderTypeSelectedUseCase()) {
            // If no new delivery data arrives in time, fall back to the current one
            currentRestaurantRepository.getDeliveryRestaurantDataObservable()
                .skip(1)
                .timeout(LOCATION_TIMEOUT_ML, TimeUnit.MILLISECONDS)
                .onErrorResumeNext { _: Throwable ->
                    Observable.fromCallable { currentRestaurantRepository.getDeliveryRestaurantData() }
                }
        } else {
            // For pickup, the first restaurant emission is accepted, with no skip and no timeout.
            currentRestaurantRepository.getCurrentRestaurantObservable()
        }

        // Completes on the first item. It fails if the source completes without emitting anything.
        return source.firstOrError().ignoreElement()
    }

    private fun updateKingClubCoupon(selectedDish: IDish?): Single<Pair<Boolean, Throwable?>> =
        awaitNextRestaurantOrAddress()
            .andThen(loyaltyInteractor.getKingClubCoupons())
            .doOnSuccess { kingClubListUpdateSubject.onNext(it) }
            .flatMap {
                // Errors from loading coupons end the Single with an error and are not placed in
                // the pair, so here the pair's error is always null.
                checkSelectedCouponAvailabilityUseCase(selectedDish).scheduleTasks()
                    .map { it to null }
            }

    private fun updateMenuAndCoupon(selectedDish: IDish?): Single<Pair<Boolean, Throwable?>> {
        // Only the first menu update is used.
        val nomenclature = observeMenuUpdatesUseCase()
            .take(1)

        // The first coupon emission is skipped so that it pairs with a later update.
        val coupon = couponInteractor.observeCouponUpdates()
            .skip(1)

        return nomenclature.zipWith(
            coupon,
            BiFunction { (isNomenclatureSuccessful): MenuUpdate, (isCouponSuccessfullyApplied): CouponUpdatedSignal ->
                val error = FatalAppError()
                // Either flag being false produces a FatalAppError. For example, a successful menu
                // with a failed coupon gives the pair (availability, FatalAppError).
                Optional.ofNullable(if (isNomenclatureSuccessful && isCouponSuccessfullyApplied) null else error)
            }
        )
        .firstElement()
        .flatMapSingle { item ->
            checkSelectedDishAvailabilityUseCase(selectedDish).scheduleTasks()
                .map { it to item.getOrNull() }
        }
    }

    fun setRequestSource(source: KingClubState?) {
        restaurantSelectRequestSource = source
    }

    /**
     * The result depends on state set earlier through setRequestSource.
     */
    fun updateSourceDish(selectedDish: IDish?): Single<Pair<Boolean, Throwable?>> = when (restaurantSelectRequestSource) {
        KingClubState.KING_CLUB_STATE -> updateKingClubCoupon(selectedDish)
        else -> updateMenuAndCoupon(selectedDish)
    }

    private companion object {
        /**
         * The wait, in milliseconds, for new delivery data before falling back to the current
         * data.
         */
        const val LOCATION_TIMEOUT_ML = 1000L
    }
}
