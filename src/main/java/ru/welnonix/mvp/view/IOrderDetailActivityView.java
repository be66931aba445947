/*
 * View commands for an order detail screen: order content, total, bonuses, pincode and queue,
 * delivery info and time, restaurant phone and route, payment redirect and credit form, rating,
 * cooking start controls, and basket status as a BasketStatusView. Most commands use
 * AddToEndSingleStrategy and are replayed with their latest arguments to a view that attaches
 * later. close runs only once, and the order-changed dialog and the rating are skipped when no
 * view is attached.
 */
package ru.welnonix.mvp.view;

import java.util.List;

import android.graphics.drawable.Drawable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import com.google.android.gms.maps.model.LatLng;
import ru.welnonix.data.repository.repository_interface.ILocationProcessing;
import ru.welnonix.model.api.api_impl.OrderDiscount;
import ru.welnonix.model.api.api_interface.BonusType;
import ru.welnonix.model.api.api_interface.IDish;
import ru.welnonix.model.api.api_interface.IMyOrder;
import ru.welnonix.model.api.api_interface.IRestaurant;
import ru.welnonix.model.api.api_interface.OrderStatusType;
import ru.welnonix.model.other.DeliveryOrderType;
import ru.welnonix.refactor.tmp.order.CheckPriceResult;
import ru.welnonix.ui.adapter.OrderDetailsInfoAdapter;

public interface IOrderDetailActivityView extends ChallengeCompleteView, ru.welnonix.mvp.presenter.BasketStatusPresenter.BasketStatusView {
    /**
     * Runs on the attached view or on the next attach, then leaves the state; the boolean is
     * passed through to the view.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void close(boolean z);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void closeWithNewOrderType();

    /**
     * showLoader and hideLoader are kept commands, apart from the inherited showLoading and
     * hideLoading, which are skipped. As separate methods, both stay in the state. After
     * showLoader then hideLoader, a view that attaches later replays show then hide and ends up
     * hidden. Calling showLoader again moves it to the end, so the view ends up shown.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void hideLoader();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void hideNotAcceptedMessage();

    /**
     * Pairs with showStartCookingViews in the same way: both are separate kept commands, so
     * whichever of the two was called later is replayed last.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void hideStartCookingViews();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void initOrderRepeatBtns(boolean z);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void onNewUserLocation(LatLng latLng);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void openBasket();

    /**
     * The view gets a ResolutionCallback from the location processing side to report back through
     * once it has handled the request.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void requestGoogleApiExceptionResolve(ILocationProcessing.ResolutionCallback resolutionCallback);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void resetTrackingPositionState();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setApproximateDeliveryTime(String str);

    /**
     * The bonus amount as a long, with its type and the bonus operation from the order discount.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setBonuses(long j, BonusType bonusType, OrderDiscount.BonusOperation bonusOperation);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setBonusesSpentAmount(long j, long j2, String str, Drawable drawable);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setCreateRouteButtonVisible(boolean z);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setEmptyQueue();

    /**
     * setNotAcceptedMessage and hideNotAcceptedMessage are separate kept commands, so both can sit
     * in the state, and the one called last is replayed last.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setNotAcceptedMessage(String str);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setOrderComment(String str);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setOrderCommentVisibility(boolean z);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setOrderContent(List<? extends IDish> list);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setOrderInfoData(List<OrderDetailsInfoAdapter.OrderInfoItemModel> list);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setOrderTotalSum(long j);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setPincode(String str);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setPincodeAndQueueBlockVisible(boolean z);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setQueue(String str);

    /**
     * One text and three flags, replayed together as one kept call.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setRestaurantPhone(String str, boolean z, boolean z2, boolean z3);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setRouteDistance(String str);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setShowCheckBtnState(boolean z);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setTitle(String str);

    /**
     * Sets the screen state from the order status and two flags, so a view that attaches later
     * gets the same state back.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setUIStateByOrderStatus(OrderStatusType orderStatusType, boolean z, boolean z2);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setUpCookingControllers(boolean z);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showAlert(String str, boolean z);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showBasketCounter(long j);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showBasketSum(long j);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showCreditForm(IMyOrder iMyOrder);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showDeliveryInfo(String str, long j);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showError(String str, Function0<Unit> function0);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showLoader();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showOrderBill(String str, long j);

    /**
     * Skipped, so the dialog with the price check result shows only if a view is attached at that
     * moment.
     */
    @StateStrategyType(SkipStrategy.class)
    void showOrderChangedDialog(CheckPriceResult checkPriceResult);

    /**
     * Kept in the state, so a view that attaches later is asked again to open the payment redirect
     * with the same long and two strings.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showPaymentRedirectWebView(long j, String str, String str2);

    /**
     * Skipped, so the rating prompt is not repeated to a view that attaches later.
     */
    @StateStrategyType(SkipStrategy.class)
    void showRate(long j, String str);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showRestaurantOnMap(IRestaurant iRestaurant, LatLng latLng);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showStartCookingViews(IMyOrder iMyOrder, IRestaurant iRestaurant);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showTinkoffCreditConfirmation();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void startAuthorizationToOpenBasket();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void startCallToIntent(String str);

    /**
     * The two flags and the order type go together in one kept call, so the last basket state is
     * replayed.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateBasketView(boolean z, boolean z2, DeliveryOrderType deliveryOrderType);
}
