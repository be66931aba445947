package ru.welnonix.feature.loyalty.dialog;

import moxy.MvpView;

/**
 * Loyalty promo dialog. LoyaltyDialogViewState implements this interface, so each new method here
 * also needs a command there.
 */
public interface LoyaltyDialogView extends MvpView {
    void setActionButtonText(int textResId);

    void sharePromoCodeWithFriend(String promoCode);

    void showLoginScreen();
}
