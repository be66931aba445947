/*
 * Declares the commands for the screen that restarts authorization. The latest toast, close
 * request and restart request are each replayed to a reattached view.
 */
package ru.welnonix.mvp.view;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface RestartAuthorizationMvpView extends ChallengeCompleteView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void closeRestartAuthorizationScreen();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showToast(String message);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void startNewAuthorization();
}
