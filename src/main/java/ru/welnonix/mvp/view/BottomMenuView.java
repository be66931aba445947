/*
 * View commands for the bottom menu: open the menu, show an ad banner or the loyalty banner, and
 * show the order type picker dialog opened from the bottom menu.
 */
package ru.welnonix.mvp.view;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.welnonix.model.api.api_impl.UserAd;

public interface BottomMenuView extends ChallengeCompleteView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void openMenuFromBottomBar();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showAdBanner(UserAd userAd);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showLoyaltyBanner();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showPickOrderTypeDialogFromBottomMenu();
}
