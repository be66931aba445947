/*
 * Declares the delivery address step's commands: an error, the address list with a limit flag,
 * list updates, and opening the add-address screen. Opening that screen runs once and is not
 * replayed.
 */
package ru.welnonix.mvp.view.basket_three_step;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.welnonix.mvp.view.ChallengeCompleteView;
import ru.welnonix.presentation.address.AddressesPresentation;

public interface BasketDetailStepDeliveryView extends ChallengeCompleteView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showError(String message, Function0<Unit> callback);

    /**
     * showDeliveryAddresses and updateDeliveryAddresses are separate commands, so both can stay
     * queued and replay in call order.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showDeliveryAddresses(AddressesPresentation addressesPresentation, boolean isLimitReached);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateDeliveryAddresses(AddressesPresentation addressesPresentation);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showAddDeliveryAddressScreen();
}
