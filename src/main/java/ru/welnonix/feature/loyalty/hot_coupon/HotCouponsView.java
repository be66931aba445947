package ru.welnonix.feature.loyalty.hot_coupon;

import java.util.List;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.welnonix.common.ui.alert.Alert;
import ru.welnonix.mvp.presenter.BasketStatusPresenter;

/**
 * The hot coupons screen: the ticking list with its empty state, the pull-to-refresh loader, the
 * basket badge and the screens it leads to.
 */
public interface HotCouponsView extends BasketStatusPresenter.BasketStatusView {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showHotCoupons(List<CouponWithRemainingTime> hotCoupons, boolean isRetry);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showSwrLoading();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void hideSwrLoading();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showAlert(Alert alert);

    @StateStrategyType(SkipStrategy.class)
    void openAuthScreen();

    @StateStrategyType(SkipStrategy.class)
    void openCouponDetails();

    @StateStrategyType(SkipStrategy.class)
    void openMenu();
}
