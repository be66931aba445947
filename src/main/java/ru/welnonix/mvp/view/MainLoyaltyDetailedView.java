/*
 * View commands for a loyalty details screen: balance with coupon dishes, opening the coupon
 * screen, errors, and the basket counter, sum and visibility it also gets as a BasketStatusView.
 */
package ru.welnonix.mvp.view;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.welnonix.model.api.api_impl.KingClubCouponDish;
import ru.welnonix.model.other.DeliveryOrderType;
import ru.welnonix.mvp.presenter.BasketStatusPresenter;

public interface MainLoyaltyDetailedView extends ChallengeCompleteView, BasketStatusPresenter.BasketStatusView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void openCouponScreen();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showBasketCounter(long basketSize);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showBasketSum(long basketSum);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showError(String message, Function0<Unit> callback);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showInfo(long balance, List<KingClubCouponDish> items);

    /**
     * canOpenBasket and isVisible are separate, so the basket view can be shown while opening it
     * is not allowed. The order type is passed along for the view to use.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateBasketView(boolean canOpenBasket, boolean isVisible, DeliveryOrderType orderType);
}
