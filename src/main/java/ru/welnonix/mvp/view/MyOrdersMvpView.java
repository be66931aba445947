/*
 * Declares the commands for the list of the user's orders. The list, auth prompt, error and repeat
 * result use AddToEndSingleStrategy, and the latest of each is replayed to a reattached view.
 * Opening an active or past order's detail uses OneExecutionStateStrategy, so it runs once and is
 * held only until a view attaches.
 */
package ru.welnonix.mvp.view;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.welnonix.model.api.api_interface.IMyOrder;

public interface MyOrdersMvpView extends ChallengeCompleteView, ru.welnonix.common.view.ErrorView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showAuthRequired();

    /**
     * The callback is a Kotlin no-argument function. Java callers run it with invoke(), which
     * returns Unit.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showError(String message, Function0<Unit> callback);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showMyOrders(Map<String, ? extends List<? extends IMyOrder>> myOrdersFormatted);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showOrderActiveDetail();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showOrderHistoryDetail();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showOrderRepeated(boolean basketUpdated);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showMyOrders(Map<String, ? extends List<? extends IMyOrder>> myOrdersFormatted, boolean showPaginationLoader);
}
