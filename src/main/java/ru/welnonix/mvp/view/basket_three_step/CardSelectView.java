/*
 * Moxy view contract for a card-selection screen that shows a list of payment methods and an error
 * with a callback. Both calls use AddToEndSingleStrategy, so a recreated view gets the latest list
 * and error again.
 */
package ru.welnonix.mvp.view.basket_three_step;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.welnonix.checkout.ui.custom_aux_view.PaymentsUIWrapper;
import ru.welnonix.mvp.view.ChallengeCompleteView;

public interface CardSelectView extends ChallengeCompleteView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setPaymentMethods(List<PaymentsUIWrapper> methods);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showError(String message, Function0<Unit> callback);
}
