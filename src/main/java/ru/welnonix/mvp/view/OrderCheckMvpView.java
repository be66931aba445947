/*
 * Declares the commands for the screen that shows a placed order's check, refusal stamp, review,
 * tips page and rate-app prompt. finish, the check-state switch and the review use
 * OneExecutionStateStrategy. Each of these runs a single time and waits for an attach if no view
 * is present. Every other command replays its latest call to a reattached view.
 */
package ru.welnonix.mvp.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import org.joda.time.DateTime;
import ru.welnonix.model.api.api_impl.MyOrderReview;

public interface OrderCheckMvpView extends ChallengeCompleteView, ru.welnonix.common.view.ErrorView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void closeCheckScreen();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void finish();

    /**
     * creationTimestamp is a Joda-Time DateTime, not a java.time type.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void onOrderInfoReady(String orderNumber, DateTime creationTimestamp);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void openTipsWebview(String netmonetUrl);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void returnToPreviousState();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showAlert(String message, boolean forceClose);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showCheckScreenState();

    /**
     * As in the sibling views, the callback is a Kotlin Function0 that Java runs with invoke().
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showError(String message, Function0<Unit> callback);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showHtml(String html);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showRateAppDialog();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showRefusedStamp();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showReview(MyOrderReview review);
}
