/*
 * View commands for a block that lists the user's active orders, shows an error message with a
 * callback and shows the selected order.
 */
package ru.welnonix.mvp.view;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.welnonix.model.api.api_interface.IMyOrder;

public interface ActiveOrdersBlockView extends ChallengeCompleteView {
    /**
     * Each command keeps only its latest call in the view state, so a view that attaches later
     * gets the last order list.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setActiveOrders(List<? extends IMyOrder> orders);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showError(String message, Function0<Unit> callback);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showSelectedOrder();
}
