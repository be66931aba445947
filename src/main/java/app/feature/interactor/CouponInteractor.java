package app.feature.interactor;

import java.util.List;

import io.reactivex.Observable;
import ru.welnonix.domain.model.coupon.CouponUpdatedSignal;
import ru.welnonix.domain.model.coupon.ICouponDish;

/**
 * The coupons of the current restaurant or delivery address, loaded from the server and kept for
 * the menu, the cart and the coupon screens.
 */
public interface CouponInteractor {

    Observable<List<ICouponDish>> fetchCoupons();

    Observable<CouponUpdatedSignal> observeCouponUpdates();

    void setCouponList(List<ICouponDish> couponList);

    Observable<ICouponDish> findDishByCode(String couponCode);

    void refreshCoupons();

    void publishCouponUpdate(CouponUpdatedSignal signal);

    Observable<List<ICouponDish>> loadCoupons();

    List<ICouponDish> getCouponList();

    void setCurrentCouponIsCombo(boolean isCombo);

    void setPrivateCouponList(List<ICouponDish> coupons);
}
