package ru.welnonix.mvp.view.coupon;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.welnonix.model.api.api_interface.SourceType;
import ru.welnonix.mvp.view.ChallengeCompleteView;
import ru.welnonix.common.view.ErrorView;

public interface CouponsListView extends ChallengeCompleteView, ErrorView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setData(List<CouponItem> commonCoupons, List<CouponItem> privateCoupons, boolean isAuthorized);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void openCouponDetailed(SourceType sourceType);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showError(String message, Function0<Unit> reloadListener);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showInvalidCodeMessage();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showCouponExpiredDialog();
}
