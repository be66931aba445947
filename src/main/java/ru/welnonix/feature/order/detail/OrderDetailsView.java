/*
 * Contract between the order details logic and its screen: every method pushes ready values or a
 * command to the view, which keeps no decisions of its own here. It extends LoadingView and adds
 * its own showLoader and hideLoader. Callers prepare text, sums and flags beforehand. The view
 * receives already formatted strings, long amounts and booleans for visibility or state.
 */
package ru.welnonix.feature.order.detail;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.yandex.pay.YPayConfig;

import java.util.List;

import app.location.LocationProcessing;

import ru.welnonix.common.message_controller.data.Message;
import ru.welnonix.domain.model.address.Coordinates;
import ru.welnonix.domain.model.guest_happiness.dish.FeedbackDishForms;
import ru.welnonix.domain.model.guest_happiness.order.FeedbackOrderForms;
import ru.welnonix.domain.model.order.DeliveryTime;
import ru.welnonix.domain.model.order.HistoryProcessingResult;
import ru.welnonix.domain.model.menu.IDish;
import ru.welnonix.domain.model.order.IMyOrder;
import ru.welnonix.model.api.api_interface.OrderStatusType;
import ru.welnonix.domain.model.order.PromoDeliveryOffer;
import ru.welnonix.model.api.api_interface.IRestaurant;
import ru.welnonix.feature.base.LoadingView;
import ru.welnonix.feature.guest_happiness.model.FeedbackResult;

public interface OrderDetailsView extends LoadingView {

    void showInfoMessage(Message message);

    void showSuccessMessage(Message message);

    void initOrderRepeatBtns(boolean visible);

    void initOrderBillBtn(boolean visible);

    /**
     * A single flag decides whether cooking controls are set up for an order from history.
     */
    void setUpCookingControllers(boolean historyOrder);

    /**
     * The flag tells the screen whether closing should move on to the timer.
     */
    void close(boolean moveToTimer);

    void setQueue(String value);

    void setQueueBlockVisible(boolean value);

    void showStartCookingViews(IMyOrder order, IRestaurant currentRestaurant);

    void showRestaurantOnMap(IRestaurant currentRestaurant, Coordinates coords);

    void showCourierOnMap(Coordinates coords);

    void setOrderInfoData(List<OrderInfoItemModel> orderInfoList);

    void setTitle(String title);

    /**
     * Applies all status-dependent state in one call: status type, title, timer visibility,
     * receipt button visibility, timer text, price string and an int colour for the timer.
     */
    void setUIStateByOrderStatus(OrderStatusType orderStatusType,
                                 String title,
                                 boolean showOrderTimer,
                                 boolean receiptBtnVisible,
                                 String timerMessage,
                                 String price,
                                 int timerColor);

    /**
     * Gets the order number already formatted as text, the discounted sum as a long and whether
     * the delivery line shows.
     */
    void showOrderReceipt(String formattedNumber,
                          long sumDiscounted,
                          boolean deliveryVisible);

    void showPaymentRedirectWebView(long orderId, String lutInfo);

    void showLorleBexPopup(FeedbackOrderForms orderForms, FeedbackDishForms dishForms);

    void showTipsOfferDialog(long orderId);

    void openTipsWebView(String lutInfo);

    void showLifeLinePopup();

    void openLifeLineActivity();

    void openLifeLinePayScreen(long orderId);

    void setBonuses(long bonuses);

    void setOrderTotalSum(long totalSum);

    /**
     * Takes two separate sums, one for the order and one for the general payment, so the screen
     * can show them apart.
     */
    void setOrderCostWithDiscount(long paymentOrderSum, long paymentGeneralSum);

    /**
     * Besides the spent and total bonus amounts, the caller supplies the description text and icon
     * Drawable to show with them.
     */
    void setBonusesSpentAmount(long bonusesSpent, long bonusesAmount, String spentDescription,
                               Drawable spentIcon);

    /**
     * Visibility and enabled state are separate flags, so the phone element can be shown yet
     * disabled.
     */
    void setRestaurantPhone(String phone, boolean visible, boolean enabled);

    void showDeliveryInfo(String text, long sum);

    void setCreateRouteButtonVisible(boolean visible);

    void requestGoogleApiExceptionResolve(LocationProcessing.ResolutionStatus status);

    void onNewUserLocation(Coordinates coords);

    void startSupportCallToIntent(String content);

    void startCourierCallToIntent(String content);

    void addReviewSummaryFragment(FeedbackResult review);

    void addOrderReviewFragment(FeedbackOrderForms orderForms, boolean requiredFieldVisible);

    void openSberbankOnlineForPayment(String link);

    void openBankApp(Uri link);

    void setShowCheckBtnState(boolean showCheckBtnState);

    /**
     * Unlike openBankApp, this variant carries a cancellable flag for the new card flow.
     */
    void openBankAppForNewCart(Uri link, boolean cancellable);

    /**
     * The offer object arrives with separate flags for showing it and for whether it can be
     * cancelled.
     */
    void setUpPromoDeliveryOffer(PromoDeliveryOffer promoDeliveryOffer,
                                 boolean showPromoOffer,
                                 boolean cancellable);

    void showApproximateDeliveryTime(DeliveryTime deliveryTime);

    /**
     * The delay is an int passed through as is; its unit is set by the implementation.
     */
    void showCrownsAlertWithDelay(int delay);

    /**
     * Boxed Long, unlike the primitive long sums elsewhere, so the type admits null.
     */
    void updateServiceFee(Long serviceFee);

    void setOrderContent(List<IDish> orderContent);

    void hideOrderReviewFragment();

    void showOrderChangedDialog(HistoryProcessingResult historyProcessingResult);

    void hideStartCookingViews();

    /**
     * shouldRender switches the badge; orderId is passed along with it.
     */
    void renderTelnoTiaBadge(boolean shouldRender, long orderId);

    void launchTelnoTiaFlow(YPayConfig launchParams, String orderIdentifier);

    void showLoader();

    void hideLoader();
}
