/*
 * Declares the order-type chooser's commands. The latest preselected DeliveryOrderType and any
 * close request are kept and replayed to a view that attaches later.
 */
package ru.welnonix.mvp.view;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.welnonix.model.other.DeliveryOrderType;

public interface OrderTypeView extends ChallengeCompleteView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void closeView();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void preselectItem(DeliveryOrderType orderType);
}
