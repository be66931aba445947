/*
 * View commands for delivery address popups: location search, adding an address, signing in first,
 * and whether an address has delivery. Every command uses SkipStrategy, so none is replayed to a
 * view that attaches later.
 */
package ru.welnonix.mvp.view;

import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface DeliveryPopupsView extends ChallengeCompleteView {
    @StateStrategyType(SkipStrategy.class)
    void closeLocationSearchPopup();

    @StateStrategyType(SkipStrategy.class)
    void showAddAddress();

    @StateStrategyType(SkipStrategy.class)
    void showAddressHasDeliveryPopup(String address);

    @StateStrategyType(SkipStrategy.class)
    void showAddressNoDeliveryPopup(String address);

    @StateStrategyType(SkipStrategy.class)
    void showAuthToAddAddress();

    @StateStrategyType(SkipStrategy.class)
    void showLocationSearchPopup();
}
