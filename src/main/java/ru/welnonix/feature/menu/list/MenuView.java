/*
 * Commands a presenter can send to the menu screen: loading and error display (inherited), screen
 * blocking, navigation to dishes, coupons, deep links and dialogs, scrolling, and state updates.
 * Defaults lets callers omit the MessageSettings argument of showInfoMessage, choosing the case
 * with a bit mask.
 */
package ru.welnonix.feature.menu.list;

import message.MessageSettings;

import ru.welnonix.common.message_controller.data.Message;
import ru.welnonix.domain.model.menu.IDish;
import ru.welnonix.feature.base.LoadingView;
import ru.welnonix.common.view.ErrorView;

public interface MenuView extends LoadingView, ErrorView {
    void blockScreen();
    void changeTimerState(boolean start);
    void openChangeOrderTimeDialog();
    void openCouponDetails(IDish dish, boolean isCouponActivated);
    void openDeepLink(String link);
    void openDish(IDish dish, String source, String viewMode, boolean openViaDeeplink);
    void openMarathonDetailsScreen();
    void onOpenCoronaLoyaltyClick(String coronaLink);
    void scrollToTop();
    void scrollToFirstCategory();
    void setState(MenuState state);
    void showErrorMessage(Message message);
    void showInfoMessage(Message message, MessageSettings messageSettings);
    void startAuthForMarathon();
    void unblockScreen();

    public static abstract class Defaults {
        // Bit 2 of the mask means the settings argument was omitted and the default one is used.
        public static void showInfoMessageWithDefaults(MenuView menuView, Message message, MessageSettings messageSettings, int n, Object object) {
            // Any non-null last argument is refused with an exception before the mask is read.
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showInfoMessage");
            }
            // With n = 2, the passed settings are ignored and a new MessageSettings() is used;
            // with n = 0, the passed value goes through unchanged, even if it is null.
            if ((n & 2) != 0) {
                messageSettings = new MessageSettings();
            }
            menuView.showInfoMessage(message, messageSettings);
        }
    }
}
