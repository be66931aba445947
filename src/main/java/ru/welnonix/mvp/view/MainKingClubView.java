/*
 * View commands for a balance screen: set a long balance, and show a QR code popup for the given
 * phone.
 */
package ru.welnonix.mvp.view;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface MainKingClubView extends ChallengeCompleteView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setBalance(long balance);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showQrCodePopup(String phone);
}
