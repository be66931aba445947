/*
 * Declares the commands for the step that lists additional dishes against a minimum sum: the list,
 * per-item updates, the sum texts and whether the sum fits. Going on to payment runs once. Every
 * other command replays its latest call.
 */
package ru.welnonix.mvp.view.basket_three_step;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.welnonix.mvp.view.ChallengeCompleteView;
import ru.welnonix.refactor.tmp.ILocalId;
import ru.welnonix.refactor.tmp.repository.wrapper.BasketItemWrapper;

public interface BasketDeliveryGetAdditionalDishView extends ChallengeCompleteView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setAdditionalDishes(List<? extends BasketItemWrapper> dishes);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateDescriptionSumData(String minSum, String requiredAdditionalSum);

    /**
     * Item changes and removals each keep only their last call. A reattached view therefore
     * replays one change and one removal, not the whole history; setAdditionalDishes carries the
     * full list.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateRecommendedItemsOnItemChanged(BasketItemWrapper item);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateRecommendedItemsOnItemRemoved(ILocalId itemId);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateUIState(boolean isSumFits);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void closeAndGoToPayment();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void closeBasketAndGoToMenu();
}
