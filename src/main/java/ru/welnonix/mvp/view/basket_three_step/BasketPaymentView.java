/*
 * Moxy view contract for the basket payment step: payment options and selection, the price
 * breakdown, loaders, card-adding screens, Google Pay, and confirmation dialogs before paying.
 * Screen state such as items, price and button enablement uses AddToEndSingleStrategy and is
 * replayed to a recreated view. Actions that start something, such as the payment request, card
 * screens and submit dialogs, are mostly one-shot.
 */
package ru.welnonix.mvp.view.basket_three_step;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.welnonix.checkout.ui.custom_aux_view.PaymentsUIWrapper;
import ru.welnonix.common.view.ErrorView;
import ru.welnonix.domain.model.payment.IPaymentMethod;
import ru.welnonix.model.api.api_interface.BonusType;
import ru.welnonix.mvp.presenter.basket_three_steps.BasketPayStepPresenter;
import ru.welnonix.mvp.view.ChallengeCompleteView;
import ru.welnonix.ui.adapter.basket_three_steps.BasketPaymentAdapter;
import ru.welnonix.ui.fragment.basket_three_step.pay.BasketPriceModel;

public interface BasketPaymentView extends ChallengeCompleteView, ErrorView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void activateSelector();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void changePaymentTypeSelection(int index);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void closeBasketWithSuccessResult();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void closeDeferredOrderTimeError();

    /**
     * showLoader and hideLoader are separate commands, each keeping its latest call. After show,
     * hide and show again, the queue holds hide then show, so replay ends with the loader visible.
     * The local loader pair behaves the same way.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void hideLoader();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void hideLocalLoader();

    /**
     * Runs once, so replay to a recreated screen does not launch a second Google Pay request for
     * the same sum.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void runGooglePayRequest(String merchantId, long totalSum);

    /**
     * All six arguments are stored as one command, so the selector, the option list, the sums and
     * the chosen wrapper are replayed together as last passed.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void selectPaymentType(BasketPayStepPresenter.PaymentSelector paymentSelector, List<PaymentsUIWrapper> list, long basketTotalSumm, long deliveryCost, boolean isDelivery, PaymentsUIWrapper paymentsUIWrapper);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setBasketPrice(BasketPriceModel basketPriceModel);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setDefaultItem(int itemId);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setItems(List<BasketPaymentAdapter.PaymentOption> list);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setPayButtonEnabled(boolean isEnabled);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showAddBankCardOrLaterPopup();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showAddSberBankCardScreen();

    /**
     * Stored under AddToEndSingleStrategy, unlike the one-shot Sberbank card screen above, so a
     * recreated view receives this call again with its last card type.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showAddBankCardScreen(int cardType);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showCookingDelaySelector();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showDeferredOrderTimeError();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showError(String message, Function0<Unit> callback);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showLoader();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showLocalLoader();

    /**
     * One-shot, so the mixed-payment choice for a given bonus value and type is offered once and
     * not again on reattach.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMixedPayCardSelection(long bonusValue, BonusType bonusType);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showSyrovelPaymentAllowed(boolean isSyrovelPaymentsAllowed, List<PaymentsUIWrapper> list, long totalSumm, PaymentsUIWrapper paymentsUIWrapper, long deliveryCost, boolean isDelivery);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showSyrovelPaymentSelection();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showSubmitDeliveryPay(String time, String address, boolean isDelivery);

    /**
     * The submit dialogs are one-shot, so a confirmation is not shown again automatically after
     * the view is recreated.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showSubmitPay(String address, String url);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showVtbState(boolean isAvailable, boolean isVtbPaymentSelected);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateDeliveryInfo(long price);

    /**
     * Unlike setItems, this list is one-shot, so a recreated view gets the latest options only
     * from setItems and not from this call.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void updatePaymentMethods(List<? extends IPaymentMethod> list);
}
