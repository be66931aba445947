/*
 * Moxy view contract for the basket step that shows delivery details, the total and the button
 * leading on to payment. Methods under AddToEndSingleStrategy keep only their latest call and
 * replay it when the view is recreated, so the total, delivery data and delivery mode come back.
 * Methods under OneExecutionStateStrategy run once, on the attached view or at the next attach,
 * and are then dropped; navigation, popups and the loading indicator use that strategy.
 */
package ru.welnonix.mvp.view.basket_three_step;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.welnonix.model.api.api_interface.IPrice;
import ru.welnonix.model.other.BasketDeliveryState;
import ru.welnonix.mvp.DeliveryPresentation;
import ru.welnonix.mvp.view.ChallengeCompleteView;
import ru.welnonix.refactor.tmp.repository.wrapper.BasketItemWrapper;
import ru.welnonix.refactor.tmp.repository.wrapper.DeliveryData2;
import ru.welnonix.common.view.ErrorView;

public interface BasketDetailsStepView extends ChallengeCompleteView, ErrorView {
    /**
     * Runs once, so a recreated fragment does not navigate to payment a second time through
     * replay.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void goToPaymentScreen();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void hideDeliveryLoading();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void hidePriceChangedError();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void initViewByDeliveryMode(boolean isDelivery);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showCurrentRestaurantNotEqualNearest();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDeliveryInfoPopup();

    /**
     * Showing and hiding the delivery loader are both one-shot, so a view recreated mid-load gets
     * neither call from replay and comes back without the indicator.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showDeliveryLoading();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showDiscountPromoPopup(BasketItemWrapper basketItemWrapper);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showEmptyDeliveryInformationError(BasketDeliveryState basketDeliveryState);

    /**
     * The callback is stored with the message, so replay shows the error again on a recreated view
     * and its action can still be invoked.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showError(String message, Function0<Unit> callback);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showGetAdditionalGoodsPopup();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showPriceChangedError(boolean isDelivery, boolean isSomeItemUnavailable);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void updateBasketActionBtnEnabledState(boolean isEnabled);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void updateBasketActionBtnOnDataChanged(boolean enabled);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateBasketTotalSum(IPrice iPrice);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateDeliveryInfo(DeliveryPresentation deliveryPresentation);

    /**
     * The three arguments form one stored command, so replay never mixes the minimum sum of one
     * call with the delivery time of another.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateDeliveryRestaurantData(String minRestaurantSum, String approxDeliveryTime, DeliveryData2 deliveryData);

    /**
     * This method and initViewByDeliveryMode are separate commands, each keeping its own latest
     * call; both are replayed in the order they were last issued.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateViewByDeliveryMode(boolean isDelivery);
}
