/*
 * Declares the commands for paging through promos and their coupons. Every command except the
 * expired-coupon dialog replays its latest call to a reattached view.
 */
package ru.welnonix.mvp.view;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.welnonix.model.api.api_interface.ICouponDish;
import ru.welnonix.model.api.api_interface.IPromo;

public interface PromoPagerView extends ChallengeCompleteView, ru.welnonix.common.view.ErrorView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showCouponDetail();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showCoupons(IPromo promo, List<? extends ICouponDish> coupons);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showError(String str, Function0<Unit> callback);

    /**
     * OneExecutionStateStrategy shows the dialog once. It runs at once on an attached view, or is
     * held until the next attach and then dropped.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showExpiredCouponDialog();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showPromoDetails(int position);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updatePromoList(List<? extends IPromo> promoList);
}
