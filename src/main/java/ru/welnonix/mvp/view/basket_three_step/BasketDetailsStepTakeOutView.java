/*
 * Declares the commands for the pickup step: current restaurant, user location, restaurant area,
 * cooking time, order type, and the car, table or parking choice. The interface also extends three
 * listener types from the car popup, the table popup and the QR table fragment, so one view type
 * is both the presenter's target and those components' listener. Cooking-time selection, the delay
 * selector, Google API resolution, order-type setup and the QR scanner run once. Every other
 * command replays its latest call.
 */
package ru.welnonix.mvp.view.basket_three_step;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import com.google.android.gms.maps.model.LatLng;
import ru.welnonix.data.repository.repository_interface.ILocationProcessing;
import ru.welnonix.model.api.api_interface.IRestaurant;
import ru.welnonix.model.other.DeliveryOrderType;
import ru.welnonix.mvp.view.ChallengeCompleteView;
import ru.welnonix.ui.fragment.popup.DeliveryOrderPickTablePopupFragment;
import ru.welnonix.ui.fragment.popup.car.DeliveryOrderPickCarPopupFragment;
import ru.welnonix.ui.fragment.qr.QRCodeTableFragment;

public interface BasketDetailsStepTakeOutView extends ChallengeCompleteView, DeliveryOrderPickCarPopupFragment.DeliveryListener,
        DeliveryOrderPickTablePopupFragment.TableSelectionListener, QRCodeTableFragment.ResultListener {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setCurrentRestaurant(IRestaurant restaurant, boolean isLocationAvailable);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void setCookingTimeSelection(boolean isCookNowSelected);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void onNewUserLocation(LatLng latLng);

    /**
     * The restaurant point and its area polygon arrive together, so the latest pair is replayed as
     * one.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void onRestaurantAreaReady(LatLng restaurant, List<LatLng> polygon);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showCookingDelaySelector();

    /**
     * The ResolutionCallback is handed over once. OneExecutionStateStrategy holds the command only
     * until a view attaches and runs it.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void requestGoogleApiExceptionResolve(ILocationProcessing.ResolutionCallback status);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void setUpOrderDeliveryType(DeliveryOrderType deliveryOrderType);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showKingDriveUnavailable();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void onResultSaned(String result);

    /**
     * color is a kotlin.Pair of two strings, read from Java with getFirst() and getSecond().
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void onDeliveryCarSelected(String selectedCar, Pair<String, String> color);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateDeferredAndPackingOptions(boolean isRestaurantOpen);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showQrScanner();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void onDeliveryParkingSelected(String selectedTable, Pair<String, String> color);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showError(String message, Function0<Unit> callback);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void onDeliveryTableSelected(String selectedTable);
}
