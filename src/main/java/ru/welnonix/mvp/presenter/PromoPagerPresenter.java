/*
 * Runs a pager of promos. On first view attach it loads the promo list through the promo model and
 * sends it to the view on the Android main thread. When a promo is picked, or an app-wide promo
 * action arrives, it may load that promo's coupons and show them. The constructor injects all
 * fields through the app component before it subscribes to the promo action stream, so the action
 * handler never runs against unset fields. Subscriptions go into the base presenter's disposables.
 * Load errors and coupon errors go to the error handler, which is attached to and detached from
 * the view together with the presenter.
 */
package ru.welnonix.mvp.presenter;

import androidx.annotation.NonNull;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import moxy.InjectViewState;

import ru.welnonix.App;
import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository;
import ru.welnonix.domain.interactor.GetPromoCouponsInteractor;
import ru.welnonix.model.api.api_impl.Promo;
import ru.welnonix.model.api.api_interface.ICouponDish;
import ru.welnonix.model.api.api_interface.IPromo;
import ru.welnonix.mvp.model.model_interface.CouponModel;
import ru.welnonix.mvp.model.model_interface.PromoModel;
import ru.welnonix.mvp.base.BasePresenter;
import ru.welnonix.mvp.model.model_impl.UserModel;
import ru.welnonix.mvp.view.PromoPagerView;
import ru.welnonix.presentation.error.handler.AppErrorHandler;
import ru.welnonix.util.Logger2;

@InjectViewState
public class PromoPagerPresenter extends BasePresenter<PromoPagerView> {
    private static final String TAG = "PromoPagerPresenter";

    @Inject
    PromoModel promoModel;
    @Inject
    GetPromoCouponsInteractor getPromoCouponsInteractor;
    @Inject
    UserModel profileModel;
    @Inject
    AppErrorHandler errorHandler;
    @Inject
    CouponModel couponModel;
    @Inject
    NewRestaurantRepository newRestaurantRepository;

    public PromoPagerPresenter() {
        super();
        App.getAppComponent().inject(this);

        // The promo action subscription is kept with the presenter's other subscriptions in the
        // disposables container from BasePresenter.
        getDisposables().add(App.getPromoActions().subscribe(this::onPromoAction));
    }

    /**
     * fill view with List of IPromo
     */
    private void onPromoListLoaded(List promoList) throws Exception {
        getViewState().updatePromoList(promoList);
    }

    private void handleLoadError(Throwable throwable) throws Exception {
        errorHandler.onError(throwable, null);
    }

    private void showCouponsForPromo(IPromo promo, List list) throws Exception {
        getViewState().showCoupons(promo, list);
    }

    /**
     * No subscribeOn is set here, so the list is produced on whatever thread getPromoList uses;
     * only delivery to the view is moved to the main thread.
     */
    private void fillPromoData() {
        getDisposables().add(promoModel.getPromoList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPromoListLoaded, this::handleLoadError));
    }

    private void handleCouponError(Throwable throwable) throws Exception {
        errorHandler.onError(throwable, null);
    }

    /**
     * Coupons are requested only when the current restaurant has a correct long id; otherwise
     * nothing is loaded and the view is not told. Work runs on the io scheduler and results arrive
     * on the main thread. Each result is paired with the promo passed in, so the view knows which
     * promo the coupons belong to.
     */
    private void getCoupons(@NonNull IPromo promo) {
        if (newRestaurantRepository.getCurrentRestaurant().hasCorrectLongId()) {
            getDisposables().add(getPromoCouponsInteractor.getPromoCoupons(promo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((list) -> showCouponsForPromo(promo, list), this::handleCouponError));
        }
    }

    // Reloads coupons for the selected promo whenever a promo action is emitted
    private void onPromoAction(Promo.Action action) throws Exception {
        // The selection is refreshed before it is read, so getSelectedPromo sees the refreshed
        // value; if nothing is selected, no coupon request is made.
        promoModel.refreshSelectedPromo();
        IPromo promo = promoModel.getSelectedPromo();
        if (promo != null) {
            getCoupons(promo);
        }
    }

    public void onCouponSelected(ICouponDish couponDish) {
        Logger2.log(TAG, "onCouponSelected " + couponDish);
        // Only a coupon that can show details is stored in couponModel before the detail screen
        // opens, and the detail screen reads it from there. Any other coupon gets the
        // expired-coupon dialog instead.
        if (couponDish.canShowDetails()) {
            couponModel.setSelectedCoupon(couponDish);

            getViewState().showCouponDetail();
        } else {
            getViewState().showExpiredCouponDialog();
        }
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        fillPromoData();
    }

    /**
     * The promo becomes the selected one even when it has no action or the user is not authorized.
     * Coupons load only for an authorized user and the GAME_KINGO action; every other action is
     * ignored.
     */
    public void onItemSelected(IPromo promo) {
        promoModel.setSelectedPromo(promo);

        Promo.Action action = promo.getAction();
        if (action == null) {
            return;
        }

        if (profileModel.isAuthorized()) {
            switch (action) {
                case GAME_KINGO:
                    getCoupons(promo);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void attachView(PromoPagerView view) {
        super.attachView(view);
        // The error handler is attached to the same view as the presenter, so errors it reports
        // reach that view; detachView undoes both in the same order.
        errorHandler.attachView(view);
    }

    @Override
    public void detachView(PromoPagerView view) {
        super.detachView(view);
        errorHandler.detachView(view);
    }
}
