/*
 * Drives the coupon detail screen. On the first view attach it either loads a coupon by the code
 * saved from a deep link or shows the coupon already selected in couponModel, and closes the
 * screen when neither exists. Showing a coupon makes it the selected coupon, logs analytics, fills
 * the view, and for combo coupons loads good groups through the constructor interactor while a
 * loading indicator is shown. The selected coupon in couponModel is the shared state that
 * addToBasket, onSwipeButtonClick and checkUpsaleExistsAndFinishActivity read later. savePushData
 * must run before the first attach for the code path to be taken.
 */
package ru.welnonix.mvp.presenter.coupon;

import android.app.Activity;
import android.net.Uri;

import com.facebook.appevents.AppEventsLogger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import moxy.InjectViewState;

import ru.welnonix.App;
import ru.welnonix.R;
import ru.welnonix.data.repository.repository_impl.NewMenuManager;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsEvent;
import ru.welnonix.model.api.api_impl.CouponDish;
import ru.welnonix.model.api.api_impl.PartnerCouponDish;
import ru.welnonix.model.api.api_interface.ICouponDish;
import ru.welnonix.model.api.api_interface.IDish;
import ru.welnonix.model.api.api_interface.IRestaurant;
import ru.welnonix.mvp.model.model_interface.CouponModel;
import ru.welnonix.mvp.base.BasePresenter;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.mvp.view.coupon.CouponDetailView;
import ru.welnonix.presentation.error.handler.AppErrorHandler;
import ru.welnonix.refactor.interactor.BasketInteractor;
import ru.welnonix.state_machine.CouponConstructorInteractor2;
import ru.welnonix.util.CollectionUtils;

@InjectViewState
public class CouponDetailPresenter extends BasePresenter<CouponDetailView> {

    public static final String TAG = CouponDetailPresenter.class.getSimpleName();
    @Inject
    CouponModel couponModel;

    @Inject
    BasketInteractor basketInteractor;

    @Inject
    AppErrorHandler errorHandler;

    @Inject
    IAnalyticsCommander analytics;

    @Inject
    AppEventsLogger facebookAnalytics;

    @Inject
    CouponConstructorInteractor2 interactor;

    @Inject
    ResourceManager resourceManager;

    @Inject
    NewMenuManager newMenuManager;

    /**
     * Last path segment of the Uri given to savePushData; it stays null unless a non-null Uri was
     * passed, and only onFirstViewAttach reads it.
     */
    private String mCurrentCouponCode;


    public CouponDetailPresenter() {
        // The app component fills the injected fields inside the constructor, so every dependency
        // is set before any view attaches.
        App.getAppComponent().inject(this);
    }

    private void onCouponLoaded(ICouponDish coupon) throws Exception {
        updateUI(coupon);
    }

    /**
     * A failed load by code only closes the screen, whereas onGoodGroupsError also reports the
     * error through errorHandler first.
     */
    private void onCouponLoadError(Throwable throwable) throws Exception {
        closeScreenAfterMissedCoupons(throwable);
    }

    private void closeScreenAfterMissedCoupons(Throwable throwable) {
        getViewState().finishActivityOnError();
    }

    /**
     * Takes the Disposable only to match the doOnSubscribe callback; it shows the loading
     * indicator when the good-groups request is subscribed.
     */
    private void onRequestStarted(Disposable disposable) throws Exception {
        getViewState().showLoading();
    }

    /**
     * Called from doFinally, so the indicator is hidden after success, after error, and when the
     * subscription is disposed.
     */
    private void onRequestFinished() throws Exception {
        getViewState().hideLoading();
    }

    /**
     * Reports the error with a null second argument, then closes the screen, so a combo coupon
     * whose groups fail to load is not left open.
     */
    private void onGoodGroupsError(Throwable throwable) throws Exception {
        errorHandler.onError(throwable, null);
        getViewState().finishActivityOnError();
    }

    private void logOpenCouponAction() {
        couponModel.logOpenCoupon(couponModel.getSelectedCoupon());
    }

    /**
     * Maps the coupon type to a screen name: PARTNER gives partner_coupon_details, COMMON gives
     * public_coupon_details and PRIVATE gives private_coupon_details; any other type leaves screen
     * as initialized.
     */
    private void logShowCouponDetails(ICouponDish coupon) {
        String screen = "";
        switch (coupon.getType()) {
            case PARTNER:
                screen = "partner_coupon_details";
                break;
            case COMMON:
                screen = "public_coupon_details";
                break;
            case PRIVATE:
                screen = "private_coupon_details";
                break;
        }

        IAnalyticsEvent logEvent = analytics.openScreenEvent(screen);
        // The id and name are chained onto the same event before it is logged.
        logEvent.put("coupon_id", coupon.getId())
                .put("coupon_name", coupon.getName());

        analytics.logEvent(logEvent);
    }

    private void updateUI(ICouponDish coupon) {
        // The argument becomes the selected coupon, so the view, the logs and the combo check
        // below all use the same coupon.
        couponModel.setSelectedCoupon(coupon);
        logShowCouponDetails(coupon);

        getViewState().fillCouponData(coupon);
        getViewState().setIsActiveViewState(coupon);
        logOpenCouponAction();

        // A coupon with a combo loads its good groups
        if (couponModel.getSelectedCoupon().getComboInGood() != null) {
            // The loaded list is dropped. The subscription only drives the indicator and the error
            // path, and it is kept in getDisposables.
            getDisposables().add(interactor
                    .getCouponGoodGroupsByCoupon(couponModel.getSelectedCoupon())
                    .doOnSubscribe(disposable -> onRequestStarted(disposable))
                    .doFinally(() -> onRequestFinished())
                    .subscribe(goodList -> {},
                            throwable -> onGoodGroupsError(throwable)));
        }
    }

    /**
     * When the basket is disabled, shows a localized error and stops. Otherwise a combo coupon
     * opens goods selection instead of being saved. A plain coupon is saved to the basket and
     * recorded as an old coupon, flagged true only for PRIVATE, and then the screen closes.
     */
    public void addToBasket() {
        if (!basketInteractor.isBasketEnabled()) {
            getViewState().showError(resourceManager.getString(R.string.coupon_clarify_location_choose_error), null);
            return;
        }

        ICouponDish coupon = couponModel.getSelectedCoupon();
        if (coupon.getComboInGood() != null) {
            getViewState().startSelectGoodsActivity();
        } else {
            couponModel.saveToBasket(coupon);
            basketInteractor.saveOldCoupon(coupon, coupon.getType() == CouponDish.CouponType.PRIVATE);

            checkUpsaleExistsAndFinishActivity();
        }
    }

    /**
     * Closes with RESULT_OK when no coupon is selected or its recommended category list is empty.
     * For example, a coupon with one recommended category is first stored for the upsale offer,
     * and then the screen closes with result code 6.
     */
    public void checkUpsaleExistsAndFinishActivity() {
        IDish selectedCoupon = couponModel.getSelectedCoupon();

        if (selectedCoupon == null || CollectionUtils.isEmpty(selectedCoupon.getRecommendedCategoryList())) {
            getViewState().finishActivity(Activity.RESULT_OK);
        } else {
            basketInteractor.saveGoodForUpsaleOffer(selectedCoupon);
            getViewState().finishActivity(6);
        }
    }

    public Observable<IRestaurant> getCurrentRestaurant() {
        return basketInteractor.getCurrentRestaurant();
    }

    public void onActivityResumed() {
        couponModel.resume();
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Clears the refresh flag before either load path starts.
        couponModel.setNeedsRefresh(false);
        ICouponDish coupon = couponModel.getSelectedCoupon();

        // Coupon code taken from the opening link
        if (mCurrentCouponCode != null) {
            // The load runs on the io scheduler and the result arrives on the main thread, where
            // onCouponLoaded passes it to updateUI. The return skips the selected-coupon path, so
            // the screen is filled only once.
            getDisposables().add(couponModel.loadCouponByCode(mCurrentCouponCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(couponDish -> onCouponLoaded(couponDish), throwable -> onCouponLoadError(throwable)));
            return;
        }

        // Going with selected coupon
        if (coupon != null) {
            updateUI(coupon);
        } else {
            getViewState().finishActivityOnError();
        }
    }

    /**
     * Only PARTNER coupons react: the coupon is cast to PartnerCouponDish and its link opens in a
     * web view. Other types do nothing. A selected coupon must already be set.
     */
    public void onSwipeButtonClick() {
        ICouponDish coupon = couponModel.getSelectedCoupon();

        switch (coupon.getType()) {
            case PARTNER:
                PartnerCouponDish partnerCoupon = (PartnerCouponDish) coupon;
                getViewState().showPartnerWebView(partnerCoupon.getLink());
                break;
            default:
                break;
        }
    }

    public void savePushData(Uri deepLinkData) {
        // The code is the last path segment of the Uri. A null Uri leaves any earlier code in
        // place.
        if (deepLinkData != null) mCurrentCouponCode = deepLinkData.getLastPathSegment();
    }

    /**
     * Both setters only forward the flag to the analytics commander, which uses it for later
     * events.
     */
    public void setIsFromBigCoupon(boolean isFromBigCoupon) {
        this.analytics.setFromBigCoupon(isFromBigCoupon);
    }

    public void setIsFromCoupons(boolean isFromCoupons) {
        this.analytics.setFromCoupons(isFromCoupons);
    }

    @Override
    public void attachView(CouponDetailView view) {
        super.attachView(view);
        // The error handler gets the same view right after the presenter does, and is detached
        // right after it, so the two stay in step.
        errorHandler.attachView(view);
    }

    @Override
    public void detachView(CouponDetailView view) {
        super.detachView(view);
        errorHandler.detachView(view);
    }

}
