/*
 * Moxy view contract for the activity hosting the three-step basket: step position and completed
 * count, authorization before a step, the 3-D Secure web view, address editing, the location popup
 * and the order map. Position and step state use AddToEndSingleStrategy and are replayed to a
 * recreated activity. Opening the 3-D Secure page, the address editor and the location popup is
 * one-shot.
 */
package ru.welnonix.mvp.view.basket_three_step;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import com.google.android.gms.maps.model.LatLng;
import ru.welnonix.data.model.AcquiringType;
import ru.welnonix.domain.model.payment.IPaymentMethod;
import ru.welnonix.mvp.view.ChallengeCompleteView;
import ru.welnonix.common.view.ErrorView;

public interface BasketThreeStepActivityView extends ChallengeCompleteView, ErrorView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void closeBasket();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void hideErrorFragment();

    /**
     * One-shot, so a recreated activity does not open the same 3-D Secure page again from replay.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void open3dsWebView(String url, AcquiringType asquiring);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void preselectPaymentTypeBy(IPaymentMethod card);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setCompletedStepsCount(int count);

    /**
     * Stored apart from setCompletedStepsCount, so replay restores the current position and the
     * completed count independently, each from its latest call.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setCurrentFragmentPosition(int position);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showAuthorizedStep(int position);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showEditAddressScreen(long addressId);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showError(String message, Function0<Unit> callback);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showLocationPopup(boolean hasPermission);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showOrderDetailMap(LatLng currentCoordinates, LatLng restaurantCoordinates);

    /**
     * Takes the position of the step to open once authorization is done; only the last requested
     * position is replayed.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void startAuthorizationToOpenNextStep(int position);
}
