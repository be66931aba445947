/*
 * A single kept command tells the view whether the user is authorized, and the last value is
 * replayed when a view attaches.
 */
package ru.welnonix.mvp.view;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface MainKingClubUnauthorizedView extends ChallengeCompleteView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setIsAuthorized(boolean isAuthorized);
}
