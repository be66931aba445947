/*
 * View commands for a loyalty dialog: share a promo code text, show the login screen, or change
 * the button title by a string resource id.
 */
package ru.welnonix.mvp.view;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface LoyaltyDialogView extends MvpView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void sharePromoCodeWithFriend(String text);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showLoginScreen();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateButtonTitle(int titleRes);
}
