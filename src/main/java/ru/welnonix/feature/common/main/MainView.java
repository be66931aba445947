/*
 * Callbacks the main screen exposes: navigation to the menu, cart, map, coupons, profile, loyalty
 * and support screens, login prompts before protected screens, dialogs and popups, result
 * messages, and loading state inherited from LoadingView. The nested MainViewDefaults helpers fill
 * in left-out arguments with null before forwarding to the matching view method.
 */
package ru.welnonix.feature.common.main;

import analytics.screen.EventSource;

import ru.welnonix.common.message_controller.data.Message;
import ru.welnonix.domain.model.analytics.SourceType;
import ru.welnonix.domain.model.guest_happiness.dish.FeedbackDishForms;
import ru.welnonix.domain.model.guest_happiness.order.FeedbackOrderForms;
import ru.welnonix.domain.model.loyalty.Banner;
import ru.welnonix.domain.model.menu.IDish;
import ru.welnonix.domain.model.menu.IDishCategory;
import ru.welnonix.domain.model.order.DeliveryOrderType;
import ru.welnonix.feature.base.LoadingView;
import ru.welnonix.feature.profile.general.fill_up.FillUpProfileSlideDownDialogData;

public interface MainView extends LoadingView {
    void closeScreenByTag(String tag);

    void setLastOrderStateVisible();

    void hideMainLoadingAtMenuScreen();

    void showShareCode(String code);

    void openOrevo(String url);

    void openMenu();

    void showGoodCategory(IDishCategory category);

    void processDeeplinkReady();

    void switchToMapTab(EventSource eventSource);

    /**
     * orderType can arrive as null when this is reached through
     * onOpenCoronaLoyaltyClickWithDefaults with bit 4 set.
     */
    void onOpenCoronaLoyaltyClick(String qrCode, EventSource eventSource, DeliveryOrderType orderType);

    void openCoupons();

    void openCart(EventSource eventSource);

    void openRedesignCart(EventSource eventSource);

    /**
     * position is a boxed Integer, so callers may pass null for it.
     */
    void showDishDetail(SourceType sourceType, EventSource eventSource,
                        IDish lastOrder,
                        String categoryTitle,
                        String placeCategoryId,
                        Integer position,
                        boolean showCategoryList);

    void openBanner(Banner banner, EventSource source);

    void showAuthForProfileCards();

    void showProfileCards();


    void showTurnOnNotificationsDialog();

    void moveToNearestRestaurant();

    void moveToSelectedRestaurant();

    void showOrderLastDetail();

    void showProfile();

    void showAuthForKiosk();

    void showAuthToShare();

    void showCouponDetail(SourceType sourceType, String couponId, String couponItemId, IDish categoryDefaultScreen,
                          boolean categoryList, EventSource eventSource);

    /**
     * orderId is a boxed Long rather than a primitive, so null is a value callers may pass.
     */
    void showOrderDetails(Long orderId, boolean orderStatusChanged);

    void showAuthForProfile(EventSource eventSource);

    /**
     * Same parameter group as showDishDetail, plus a tag and the categoryList flag.
     */
    void showDishOptionsView(IDish categoryDefaultScreen, String categoryTitle,
                             SourceType sourceType, EventSource eventSource, String placeCategoryId,
                             String tag, boolean categoryList);

    void openSpecifyOrderAddressPopup();

    void showLorleBexPopup(FeedbackOrderForms feature, FeedbackDishForms dishFeedbackForms);

    void openFavoritesCategory();

    void openMainLoyaltyScreen();

    void showGoogleServicesError(int resolve);

    void showLocationDialog(boolean show);

    void recreateApp();

    void showProfileCardRegister();

    void showProfileChangeName();

    void showAuthForCoupons(EventSource eventSource);

    void showAuthForProfileCardRegister();

    void showAuthForProfileChangeName();

    void showTipsOfferDialog(long orderId);

    void openTipsWebView(String url);

    void openSupportChat();

    void showLocationNotAvailablePopup(String tag);

    /**
     * The three message methods share one Message payload; the choice of method alone sets which
     * kind of message is shown.
     */
    void showSuccessMessage(Message message);

    void showErrorMessage(Message message);

    void showInfoMessage(Message message);

    /**
     * eventSource can arrive as null when this is reached through
     * showFillUpProfileDialogWithDefaults with bit 1 set.
     */
    void showFillUpProfileDialog(EventSource eventSource, FillUpProfileSlideDownDialogData data);

    void startAuthorization(EventSource eventSource);

    /**
     * Adds the dish or coupon with this code to the cart, if it can be added now.
     */
    void tryAddDishToCart(String code, EventSource eventSource);

    /**
     * Each helper reads mask as a set of bits, one per parameter position, and replaces each
     * flagged argument with null. Any non-null marker is refused with
     * UnsupportedOperationException before the view is touched.
     */
    abstract class MainViewDefaults {
        public static void showFillUpProfileDialogWithDefaults(MainView view, EventSource eventSource, FillUpProfileSlideDownDialogData fillUpProfileSlideDownDialogData, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showFillUpProfileDialog");
            }
            // Bit value 1 is the first argument, eventSource: mask 1 makes the call
            // showFillUpProfileDialog(null, data), while mask 0 passes both arguments through
            // unchanged.
            if ((mask & 1) != 0) {
                eventSource = null;
            }
            view.showFillUpProfileDialog(eventSource, fillUpProfileSlideDownDialogData);
        }

        public static void onOpenCoronaLoyaltyClickWithDefaults(MainView view, String qrCode, EventSource eventSource, DeliveryOrderType deliveryOrderType, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onOpenCoronaLoyaltyClick");
            }
            // Bit value 4 is the third argument, deliveryOrderType. Mask 4 forwards qrCode and
            // eventSource unchanged with a null order type. Masks 1 or 2 change nothing here,
            // because this helper checks no other bit.
            if ((mask & 4) != 0) {
                deliveryOrderType = null;
            }
            view.onOpenCoronaLoyaltyClick(qrCode, eventSource, deliveryOrderType);
        }
    }
}
