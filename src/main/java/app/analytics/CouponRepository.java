/*
 * Connects coupon screens to two sources: couponStorage holds the coupon lists, and
 * couponApiRepository talks to the server. Reads go straight to storage or to the API.
 * refreshCoupons loads from the server and writes the result into storage. findDishByCode checks
 * both stored lists before asking the server. Every request is scoped by the restaurant id, order
 * type and token, which the injected providers resolve when each method is called. The shared
 * couponUpdates subject relays signals from publishCouponUpdate to observers, and each logout
 * clears the private coupons in storage.
 */
package app.analytics;

import restaurant.GetRestaurantIdBySelectedOrderTypeUseCase;
import app.events.Signals.Singleton2;
import app.feature.interactor.AuthSessionInteractor;
import app.feature.interactor.CouponInteractor;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.welnonix.App;
import ru.welnonix.common.logging.local.Logger;
import ru.welnonix.data.repository.repository_impl.CouponRepositoryImpl2;
import ru.welnonix.domain.model.coupon.CouponUpdatedSignal;
import ru.welnonix.domain.model.coupon.ICouponDish;

import ordertype.GetCurrentOrderTypeUseCase;
import ordertype.IsDeliveryOrderTypeSelectedUseCase;

public class CouponRepository implements CouponInteractor {

    /**
     * Because this is a BehaviorSubject, each new subscriber first receives the latest signal
     * pushed through publishCouponUpdate.
     */
    public final BehaviorSubject<CouponUpdatedSignal> couponUpdates = BehaviorSubject.create();

    private final repository.CouponRepository couponStorage;
    private final AuthSessionInteractor authProvider;
    private final CouponRepositoryImpl2 couponApiRepository;
    private final GetCurrentOrderTypeUseCase orderTypeProvider;
    private final IsDeliveryOrderTypeSelectedUseCase comboFlagProvider;
    private final GetRestaurantIdBySelectedOrderTypeUseCase restaurantIdProvider;

    public CouponRepository(
            repository.CouponRepository couponStorage,
            AuthSessionInteractor authProvider,
            CouponRepositoryImpl2 couponApiRepository,
            GetCurrentOrderTypeUseCase orderTypeProvider,
            IsDeliveryOrderTypeSelectedUseCase comboFlagProvider,
            GetRestaurantIdBySelectedOrderTypeUseCase restaurantIdProvider
    ) {
        this.couponStorage = couponStorage;
        this.authProvider = authProvider;
        this.couponApiRepository = couponApiRepository;
        this.orderTypeProvider = orderTypeProvider;
        this.comboFlagProvider = comboFlagProvider;
        this.restaurantIdProvider = restaurantIdProvider;
        // On every app-wide logout emission, onLogout clears the private coupon list. The
        // Disposable from this subscription is not kept.
        App.getOnLogoutSubject().subscribe(this::onLogout);
    }

    @Override
    public Observable<List<ICouponDish>> fetchCoupons() {
        // The restaurant id, order type and token are read when fetchCoupons is called, not when
        // the returned Observable is subscribed.
        return couponApiRepository.getPrivateCoupons(
                restaurantIdProvider.invoke(),
                orderTypeProvider.invoke(),
                authProvider.getToken()
        ).map(CouponRepository::nullToEmpty);
    }

    @Override
    public Observable<CouponUpdatedSignal> observeCouponUpdates() {
        // hide() lets callers subscribe but stops them from casting the result back to a subject
        // and pushing signals into it.
        return couponUpdates.hide();
    }

    @Override
    public void setCouponList(List<ICouponDish> couponList) {
        couponStorage.setCouponList(couponList);
    }

    @Override
    public Observable<ICouponDish> findDishByCode(String couponCode) {
        // The lookup order is private coupons, then the general stored list, then the server, and
        // the first exact code match wins. A code present in both lists resolves to the private
        // entry. A code found in neither list skips both loops and goes to getCouponByCode.
        List<ICouponDish> privateCoupons = getPrivateCoupons();
        List<ICouponDish> coupons = getStoredCouponList();

        for (ICouponDish coupon : privateCoupons) {
            if (coupon.getCode().equals(couponCode)) {
                return Observable.just(coupon);
            }
        }

        for (ICouponDish coupon : coupons) {
            if (coupon.getCode().equals(couponCode)) {
                return Observable.just(coupon);
            }
        }

        // The value from comboFlagProvider is what the server lookup receives as its delivery
        // flag.
        boolean isDelivery = comboFlagProvider.invoke();

        return couponApiRepository.getCouponByCode(
                restaurantIdProvider.invoke(),
                couponCode,
                isDelivery
        );
    }

    @Override
    public void refreshCoupons() {
        // This subscribes immediately, wraps the loaded list in an unmodifiable view and writes it
        // to storage. Errors are only logged, and the Disposable is dropped.
        couponApiRepository.loadCoupons(
                restaurantIdProvider.invoke(),
                orderTypeProvider.invoke()
        ).map(Collections::<ICouponDish>unmodifiableList).subscribe(this::storeCoupons, CouponRepository::logError);
    }

    @Override
    public void publishCouponUpdate(CouponUpdatedSignal signal) {
        couponUpdates.onNext(signal);
    }

    @Override
    public Observable<List<ICouponDish>> loadCoupons() {
        // This makes the same request as refreshCoupons, but it stores nothing and does not run
        // until the caller subscribes.
        return couponApiRepository.loadCoupons(
                restaurantIdProvider.invoke(),
                orderTypeProvider.invoke()
        ).map(Collections::<ICouponDish>unmodifiableList);
    }

    @Override
    public List<ICouponDish> getCouponList() {
        return couponStorage.getCouponList();
    }

    public List<ICouponDish> getStoredCouponList() {
        return couponStorage.getCouponList();
    }

    public List<ICouponDish> getPrivateCoupons() {
        return couponStorage.getPrivateCouponList();
    }

    @Override
    public void setCurrentCouponIsCombo(boolean isCombo) {
        couponStorage.setCurrentCouponIsCombo(isCombo);
    }

    @Override
    public void setPrivateCouponList(List<ICouponDish> coupons) {
        couponStorage.setPrivateCouponList(coupons);
    }

    private static List<ICouponDish> nullToEmpty(List<ICouponDish> coupons) {
        // A null list becomes a new empty ArrayList, and a non-null list is returned unchanged.
        return coupons == null ? new ArrayList<>() : coupons;
    }

    /**
     * The signal's value is ignored, so any logout emission clears the private coupons.
     */
    private void onLogout(Singleton2 signal) {
        clearPrivateCoupons();
    }

    private void clearPrivateCoupons() {
        couponStorage.clearPrivateCoupons();
    }

    private void storeCoupons(List<ICouponDish> coupons) {
        couponStorage.setCouponList(coupons);
    }

    private static void logError(Throwable throwable) {
        Logger.e(throwable);
    }
}
