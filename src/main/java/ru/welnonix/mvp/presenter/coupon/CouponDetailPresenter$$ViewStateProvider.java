/*
 * Supplies Moxy with the view state for the coupon detail presenter; each getViewState call
 * returns a new CouponDetailView$$State instance.
 */
package ru.welnonix.mvp.presenter.coupon;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

import ru.welnonix.mvp.view.coupon.CouponDetailView$$State;

public class CouponDetailPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CouponDetailView$$State();
    }
}
