/*
 * Lists the commands the loyalty detail screen accepts: input blocking, loading, navigation to the
 * auth, coupon or menu screens, scrolling, padding and whole UI state updates.
 */
package ru.welnonix.feature.loyalty.spend_crowns;

import ru.welnonix.domain.model.menu.IDish;
import ru.welnonix.feature.base.LoadingView;

public interface LoyaltyDetailedView extends LoadingView {
    void blockScreen();

    void openAuthScreen();

    void openCouponScreen(IDish dish, boolean hasAlcohol);

    void openMenu();

    void scrollToTop();

    void setState(MainLoyaltyDetailedUiState state);

    void unblockScreen();

    void updatePaddingForDownCartBtn();
}
