/*
 * Moxy view contract for a coupon detail screen: filling coupon data, its active state, the swipe
 * button, a partner web view, goods selection and finishing with a result. Data and finishing
 * calls use AddToEndSingleStrategy and are replayed on reattach; opening goods selection and the
 * partner page are one-shot.
 */
package ru.welnonix.mvp.view.coupon;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.welnonix.model.api.api_interface.ICouponDish;
import ru.welnonix.mvp.view.ChallengeCompleteView;

public interface CouponDetailView extends ChallengeCompleteView, ru.welnonix.common.view.ErrorView {
    @StateStrategyType(OneExecutionStateStrategy.class)
    void startSelectGoodsActivity();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showError(String message, Function0<Unit> reloadListener);

    /**
     * One-shot, so the partner page for a link opens once and is not reopened when the view is
     * recreated.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showPartnerWebView(String link);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void finishActivityOnError();

    /**
     * Stored and replayed, so a view recreated after this call receives the finish request again
     * with the same result code.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void finishActivity(int result);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setSwipeButtonEnabled(boolean enabled);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void fillCouponData(ICouponDish couponGood);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setIsActiveViewState(ICouponDish couponGood);
}
