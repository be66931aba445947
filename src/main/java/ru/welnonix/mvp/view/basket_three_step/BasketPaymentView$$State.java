/*
 * Records each call a presenter makes on the basket payment view as a Moxy ViewCommand and
 * forwards it at once to every attached view. Each overridden method builds its command and passes
 * it to viewCommands.beforeApply, which stores or drops it according to the strategy class named
 * in the command's constructor. It then returns early when no view is attached, calls the same
 * method on each view in the inherited views collection, and finally passes the command to
 * afterApply. The stored queue is what Moxy replays through each command's apply method when a
 * view attaches later, for example after recreation. So the strategy and tag chosen for each
 * command decide what a returning view sees.
 */
package ru.welnonix.mvp.view.basket_three_step;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.checkout.ui.custom_aux_view.PaymentsUIWrapper;
import ru.welnonix.domain.model.payment.IPaymentMethod;
import ru.welnonix.model.api.api_interface.BonusType;
import ru.welnonix.mvp.presenter.basket_three_steps.BasketPayStepPresenter;
import ru.welnonix.ui.adapter.basket_three_steps.BasketPaymentAdapter;
import ru.welnonix.ui.fragment.basket_three_step.pay.BasketPriceModel;

/**
 * Presenters hold this object in place of the real view. The views set and the viewCommands queue
 * it works on are inherited from MvpViewState and shared by all methods below.
 */
public class BasketPaymentView$$State extends MvpViewState<BasketPaymentView> implements BasketPaymentView {

    /**
     * Non-static inner class, so each queued command also keeps a reference to this view state for
     * as long as it stays in the queue.
     */
    public class ActivateSelectorCommand extends ViewCommand<BasketPaymentView> {
        ActivateSelectorCommand() {
            // AddToEndSingleStrategy keeps at most one queued command per tag. A repeated
            // activateSelector call removes the earlier one and appends the new one at the end, so
            // a returning view gets it once.
            super("activateSelector", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BasketPaymentView mvpView) {
            mvpView.activateSelector();
        }
    }

    @Override
    public void activateSelector() {
        ActivateSelectorCommand activateSelectorCommand = new ActivateSelectorCommand();
        // beforeApply must run before the no-view check, so the command is queued even when
        // nothing is attached and can still be replayed on the next attach.
        this.viewCommands.beforeApply(activateSelectorCommand);
        // With no view attached the method stops here and skips afterApply. The queued command is
        // the only record of the call until a view attaches.
        if (hasNotView()) {
            return;
        }
        // Live views are called directly with the arguments rather than through apply. Both paths
        // end in the same view method.
        for (BasketPaymentView basketPaymentView : this.views) {
            basketPaymentView.activateSelector();
        }
        // For AddToEndSingleStrategy afterApply leaves the queue as it is. The step matters for
        // strategies that drop a command once it has been delivered.
        this.viewCommands.afterApply(activateSelectorCommand);
    }

    public class ChangePaymentTypeSelectionCommand extends ViewCommand<BasketPaymentView> {
        /**
         * Only the index from the latest call survives, since a newer command with the same tag
         * replaces this one in the queue.
         */
        public final int index;

        ChangePaymentTypeSelectionCommand(int index) {
            super("changePaymentTypeSelection", AddToEndSingleStrategy.class);
            this.index = index;
        }

        @Override
        public void apply(BasketPaymentView mvpView) {
            mvpView.changePaymentTypeSelection(this.index);
        }
    }

    @Override
    public void changePaymentTypeSelection(int index) {
        ChangePaymentTypeSelectionCommand changePaymentTypeSelectionCommand = new ChangePaymentTypeSelectionCommand(index);
        // Calls changePaymentTypeSelection(1) and then (3) leave one queued command with index 3,
        // so a reattached view moves straight to 3 without passing through 1.
        this.viewCommands.beforeApply(changePaymentTypeSelectionCommand);
        if (hasNotView()) {
            return;
        }
        for (BasketPaymentView basketPaymentView : this.views) {
            basketPaymentView.changePaymentTypeSelection(index);
        }
        this.viewCommands.afterApply(changePaymentTypeSelectionCommand);
    }

    public class CloseBasketWithSuccessResultCommand extends ViewCommand<BasketPaymentView> {
        CloseBasketWithSuccessResultCommand() {
            // With OneExecutionStateStrategy this command stays queued only until it is applied. A
            // view that attaches later is not sent closeBasketWithSuccessResult again.
            super("closeBasketWithSuccessResult", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BasketPaymentView mvpView) {
            mvpView.closeBasketWithSuccessResult();
        }
    }

    @Override
    public void closeBasketWithSuccessResult() {
        CloseBasketWithSuccessResultCommand closeBasketWithSuccessResultCommand = new CloseBasketWithSuccessResultCommand();
        // If no view is attached, afterApply below never runs and the command remains queued. The
        // first view to attach receives closeBasketWithSuccessResult, and the strategy then
        // removes it.
        this.viewCommands.beforeApply(closeBasketWithSuccessResultCommand);
        if (hasNotView()) {
            return;
        }
        for (BasketPaymentView basketPaymentView : this.views) {
            basketPaymentView.closeBasketWithSuccessResult();
        }
        this.viewCommands.afterApply(closeBasketWithSuccessResultCommand);
    }

    public class CloseDeferredOrderTimeErrorCommand extends ViewCommand<BasketPaymentView> {
        CloseDeferredOrderTimeErrorCommand() {
            // Uses its own tag, separate from showDeferredOrderTimeError, so both commands can sit
            // in the queue together. Their replay order follows the order of the last call to
            // each.
            super("closeDeferredOrderTimeError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BasketPaymentView mvpView) {
            mvpView.closeDeferredOrderTimeError();
        }
    }

    @Override
    public void closeDeferredOrderTimeError() {
        CloseDeferredOrderTimeErrorCommand closeDeferredOrderTimeErrorCommand = new CloseDeferredOrderTimeErrorCommand();
        this.viewCommands.beforeApply(closeDeferredOrderTimeErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (BasketPaymentView basketPaymentView : this.views) {
            basketPaymentView.closeDeferredOrderTimeError();
        }
        this.viewCommands.afterApply(closeDeferredOrderTimeErrorCommand);
    }

    public class HideLoaderCommand extends ViewCommand<BasketPaymentView> {
        HideLoaderCommand() {
            // Shares no tag with showLoader, so both may be queued. Whichever of the pair was
            // called last sits later in the queue and wins on replay.
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BasketPaymentView mvpView) {
            mvpView.hideLoader();
        }
    }

    @Override
    public void hideLoader() {
        HideLoaderCommand hideLoaderCommand = new HideLoaderCommand();
        this.viewCommands.beforeApply(hideLoaderCommand);
        if (hasNotView()) {
            return;
        }
        for (BasketPaymentView basketPaymentView : this.views) {
            basketPaymentView.hideLoader();
        }
        this.viewCommands.afterApply(hideLoaderCommand);
    }

    public class HideLoadingCommand extends ViewCommand<BasketPaymentView> {
        HideLoadingCommand() {
            // SkipStrategy stores nothing in beforeApply. A hideLoading call made while no view is
            // attached is lost, and a view that attaches later never sees it.
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(BasketPaymentView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        // For this command, returning here drops the call entirely, because the Skip strategy kept
        // no copy in the queue.
        if (hasNotView()) {
            return;
        }
        for (BasketPaymentView basketPaymentView : this.views) {
            basketPaymentView.hideLoading();
        }
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    public class HideLocalLoaderCommand extends ViewCommand<BasketPaymentView> {
        HideLocalLoaderCommand() {
            // The local loader pair, showLocalLoader and hideLocalLoader, is tracked apart from
            // the showLoader and hideLoader pair. Toggling one pair does not move the other pair's
            // queued commands.
            super("hideLocalLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BasketPaymentView mvpView) {
            mvpView.hideLocalLoader();
        }
    }

    @Override
    public void hideLocalLoader() {
        HideLocalLoaderCommand hideLocalLoaderCommand = new HideLocalLoaderCommand();
        this.viewCommands.beforeApply(hideLocalLoaderCommand);
        if (hasNotView()) {
            return;
        }
        for (BasketPaymentView basketPaymentView : this.views) {
            basketPaymentView.hideLocalLoader();
        }
        this.viewCommands.afterApply(hideLocalLoaderCommand);
    }

    public class RunGooglePayRequestCommand extends ViewCommand<BasketPaymentView> {
        /**
         * merchantId and totalSum are captured when the command is built, and the apply method on
         * a queued command passes these values to the view.
         */
        public final String merchantId;
        public final long totalSum;

        RunGooglePayRequestCommand(String merchantId, long totalSum) {
            // OneExecutionStateStrategy drops the request once it has been applied, so a view that
            // attaches later does not run it again.
            super("runGooglePayRequest", OneExecutionStateStrategy.class);
            this.merchantId = merchantId;
            this.totalSum = totalSum;
        }

        @Override
        public void apply(BasketPaymentView mvpView) {
            mvpView.runGooglePayRequest(this.merchantId, this.totalSum);
        }
    }

    @Override
    public void runGooglePayRequest(String merchantId, long totalSum) {
        RunGooglePayRequestCommand runGooglePayRequestCommand = new RunGooglePayRequestCommand(merchantId, totalSum);
        this.viewCommands.beforeApply(runGooglePayRequestCommand);
        // If no view is attached, the request waits in the queue. The first view to attach then
        // runs it with the merchantId and totalSum captured here.
        if (hasNotView()) {
            return;
        }
        for (BasketPaymentView basketPaymentView : this.views) {
            basketPaymentView.runGooglePayRequest(merchantId, totalSum);
        }
        this.viewCommands.afterApply(runGooglePayRequestCommand);
    }

    public class SelectPaymentTypeCommand extends ViewCommand<BasketPaymentView> {
        /**
         * Holds every argument of selectPaymentType so a replay can rebuild the whole selection
         * state. A newer call replaces all six values together, never only some of them.
         */
        public final long basketTotalSumm;
        public final PaymentsUIWrapper currentMethod;
        public final long deliveryCost;
        public final boolean isDelivery;
        /**
         * The field holds the caller's list reference as given. Changes made to that list after
         * the call are visible when the command is replayed later.
         */
        public final List<PaymentsUIWrapper> methods;
        public final BasketPayStepPresenter.PaymentSelector paymentType;

        /**
         * Parameters arrive in the view method's order and are stored one to one. apply passes
         * them back in that same order: selector, methods, basket total, delivery cost, delivery
         * flag, current method.
         */
        SelectPaymentTypeCommand(BasketPayStepPresenter.PaymentSelector paymentSelector, List<PaymentsUIWrapper> list, long basketTotalSumm, long deliveryCost, boolean isDelivery, PaymentsUIWrapper paymentsUIWrapper) {
            super("selectPaymentType", AddToEndSingleStrategy.class);
            this.paymentType = paymentSelector;
            this.methods = list;
            this.basketTotalSumm = basketTotalSumm;
            this.deliveryCost = deliveryCost;
            this.isDelivery = isDelivery;
            this.currentMethod = paymentsUIWrapper;
        }

        @Override
        public void apply(BasketPaymentView mvpView) {
            mvpView.selectPaymentType(this.paymentType, this.methods, this.basketTotalSumm, this.deliveryCost, this.isDelivery, this.currentMethod);
        }
    }

    @Override
    public void selectPaymentType(BasketPayStepPresenter.PaymentSelector paymentSelector, List<PaymentsUIWrapper> list, long basketTotalSumm, long deliveryCost, boolean isDelivery, PaymentsUIWrapper paymentsUIWrapper) {
        SelectPaymentTypeCommand selectPaymentTypeCommand = new SelectPaymentTypeCommand(paymentSelector, list, basketTotalSumm, deliveryCost, isDelivery, paymentsUIWrapper);
        this.viewCommands.beforeApply(selectPaymentTypeCommand);
        if (hasNotView()) {
            return;
        }
        for (BasketPaymentView basketPaymentView : this.views) {
            basketPaymentView.selectPaymentType(paymentSelector, list, basketTotalSumm, deliveryCost, isDelivery, paymentsUIWrapper);
        }
        this.viewCommands.afterApply(selectPaymentTypeCommand);
    }

    public class SetBasketPriceCommand extends ViewCommand<BasketPaymentView> {
        /**
         * Only the latest BasketPriceModel stays queued, so a reattached view shows the most
         * recent price and none of the earlier ones.
         */
        public final BasketPriceModel priceDTO;

        SetBasketPriceCommand(BasketPriceModel basketPriceModel) {
            super("setBasketPrice", AddToEndSingleStrategy.class);
            this.priceDTO = basketPriceModel;
        }

        @Override
        public void apply(BasketPaymentView mvpView) {
            mvpView.setBasketPrice(this.priceDTO);
        }
    }

    @Override
    public void setBasketPrice(BasketPriceModel basketPriceModel) {
        SetBasketPriceCommand setBasketPriceCommand = new SetBasketPriceCommand(basketPriceModel);
        this.viewCommands.beforeApply(setBasketPriceCommand);
        if (hasNotView()) {
            return;
        }
        for (BasketPaymentView basketPaymentView : this.views) {
            basketPaymentView.setBasketPrice(basketPriceModel);
        }
        this.viewCommands.afterApply(setBasketPriceCommand);
    }

    public class SetDefaultItemCommand extends ViewCommand<BasketPaymentView> {
        /**
         * itemId is stored as given. A later setDefaultItem call replaces it in the queue.
         */
        public final int itemId;

        SetDefaultItemCommand(int itemId) {
            super("setDefaultItem", AddToEndSingleStrategy.class);
            this.itemId = itemId;
        }

        @Override
        public void apply(BasketPaymentView mvpView) {
            mvpView.setDefaultItem(this.itemId);
        }
    }

    @Override
    public void setDefaultItem(int itemId) {
        SetDefaultItemCommand setDefaultItemCommand = new SetDefaultItemCommand(itemId);
        this.viewCommands.beforeApply(setDefaultItemCommand);
        if (hasNotView()) {
            return;
        }
        for (BasketPaymentView basketPaymentView : this.views) {
            basketPaymentView.setDefaultItem(itemId);
        }
        this.viewCommands.afterApply(setDefaultItemCommand);
    }

    public class SetItemsCommand extends ViewCommand<BasketPaymentView> {
        /**
         * Keeps the passed list reference, so a replay shows the list as it is at replay time, not
         * as it was when setItems was called.
         */
        public final List<BasketPaymentAdapter.PaymentOption> paymentData;

        SetItemsCommand(List<BasketPaymentAdapter.PaymentOption> list) {
            super("setItems", AddToEndSingleStrategy.class);
            this.paymentData = list;
        }

        @Override
        public void apply(BasketPaymentView mvpView) {
            mvpView.setItems(this.paymentData);
        }
    }

    @Override
    public void setItems(List<BasketPaymentAdapter.PaymentOption> list) {
        SetItemsCommand setItemsCommand = new SetItemsCommand(list);
        // A second setItems call removes the earlier queued command and appends this one at the
        // end. Its replay therefore comes after any commands queued since the first call.
        this.viewCommands.beforeApply(setItemsCommand);
        if (hasNotView()) {
            return;
        }
        for (BasketPaymentView basketPaymentView : this.views) {
            basketPaymentView.setItems(list);
        }
        this.viewCommands.afterApply(setItemsCommand);
    }

    public class SetPayButtonEnabledCommand extends ViewCommand<BasketPaymentView> {
        /**
         * Calls with true and then false leave only the false command queued, so a reattached view
         * gets a disabled pay button and never the earlier enabled state.
         */
        public final boolean isEnabled;

        SetPayButtonEnabledCommand(boolean isEnabled) {
            super("setPayButtonEnabled", AddToEndSingleStrategy.class);
            this.isEnabled = isEnabled;
        }

        @Override
        public void apply(BasketPaymentView mvpView) {
            mvpView.setPayButtonEnabled(this.isEnabled);
        }
    }

    @Override
    public void setPayButtonEnabled(boolean isEnabled) {
        SetPayButtonEnabledCommand setPayButtonEnabledCommand = new SetPayButtonEnabledCommand(isEnabled);
        this.viewCommands.beforeApply(setPayButtonEnabledCommand);
        if (hasNotView()) {
            return;
        }
        for (BasketPaymentView basketPaymentView : this.views) {
            basketPaymentView.setPayButtonEnabled(isEnabled);
        }
        this.viewCommands.afterApply(setPayButtonEnabledCommand);
    }

    public class ShowAddBankCardOrLaterPopupCommand extends ViewCommand<BasketPaymentView> {
        ShowAddBankCardOrLaterPopupCommand() {
            // With AddToEndSingleStrategy the popup request stays queued after delivery. A view
            // that attaches again is asked to show it again.
            super("showAddBankCardOrLaterPopup", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BasketPaymentView mvpView) {
            mvpView.showAddBankCardOrLaterPopup();
        }
    }

    @Override
    public void showAddBankCardOrLaterPopup() {
        ShowAddBankCardOrLaterPopupCommand showAddBankCardOrLaterPopupCommand = new ShowAddBankCardOrLaterPopupCommand();
        this.viewCommands.beforeApply(showAddBankCardOrLaterPopupCommand);
        if (hasNotView()) {
            return;
        }
        for (BasketPaymentView basketPaymentView : this.views) {
            basketPaymentView.showAddBankCardOrLaterPopup();
        }
        this.viewCommands.afterApply(showAddBankCardOrLaterPopupCommand);
    }

    public class ShowAddSberBankCardScreenCommand extends ViewCommand<BasketPaymentView> {
        ShowAddSberBankCardScreenCommand() {
            // Unlike showAddBankCardScreen, this command uses OneExecutionStateStrategy. It is
            // removed once delivered and is not replayed to a view that attaches afterwards.
            super("showAddSberBankCardScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BasketPaymentView mvpView) {
            mvpView.showAddSberBankCardScreen();
        }
    }

    @Override
    public void showAddSberBankCardScreen() {
        ShowAddSberBankCardScreenCommand showAddSberBankCardScreenCommand = new ShowAddSberBankCardScreenCommand();
        // Queued even with no view attached. Because afterApply is skipped on that path, the
        // command waits and is delivered to the first view that attaches.
        this.viewCommands.beforeApply(showAddSberBankCardScreenCommand);
        if (hasNotView()) {
            return;
        }
        for (BasketPaymentView basketPaymentView : this.views) {
            basketPaymentView.showAddSberBankCardScreen();
        }
        this.viewCommands.afterApply(showAddSberBankCardScreenCommand);
    }

    public class ShowAddBankCardScreenCommand extends ViewCommand<BasketPaymentView> {
        public final int cardType;

        ShowAddBankCardScreenCommand(int cardType) {
            // AddToEndSingleStrategy keeps this command and its cardType after delivery, so every
            // later attach replays showAddBankCardScreen with the last cardType passed.
            super("showAddBankCardScreen", AddToEndSingleStrategy.class);
            this.cardType = cardType;
        }

        @Override
        public void apply(BasketPaymentView mvpView) {
            mvpView.showAddBankCardScreen(this.cardType);
        }
    }

    @Override
    public void showAddBankCardScreen(int cardType) {
        ShowAddBankCardScreenCommand showAddBankCardScreenCommand = new ShowAddBankCardScreenCommand(cardType);
        this.viewCommands.beforeApply(showAddBankCardScreenCommand);
        if (hasNotView()) {
            return;
        }
        for (BasketPaymentView basketPaymentView : this.views) {
            basketPaymentView.showAddBankCardScreen(cardType);
        }
        this.viewCommands.afterApply(showAddBankCardScreenCommand);
    }

    public class ShowCookingDelaySelectorCommand extends ViewCommand<BasketPaymentView> {
        ShowCookingDelaySelectorCommand() {
            // No arguments, so each repeat call only moves the single queued command to the end of
            // the queue.
            super("showCookingDelaySelector", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BasketPaymentView mvpView) {
            mvpView.showCookingDelaySelector();
        }
    }

    @Override
    public void showCookingDelaySelector() {
        ShowCookingDelaySelectorCommand showCookingDelaySelectorCommand = new ShowCookingDelaySelectorCommand();
        this.viewCommands.beforeApply(showCookingDelaySelectorCommand);
        if (hasNotView()) {
            return;
        }
        for (BasketPaymentView basketPaymentView : this.views) {
            basketPaymentView.showCookingDelaySelector();
        }
        this.viewCommands.afterApply(showCookingDelaySelectorCommand);
    }

    public class ShowDeferredOrderTimeErrorCommand extends ViewCommand<BasketPaymentView> {
        ShowDeferredOrderTimeErrorCommand() {
            // Example: show, close, then show again leaves the queue as close followed by show.
            // The close command is moved only when close is called again, so the reattached view
            // ends with the error shown.
            super("showDeferredOrderTimeError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BasketPaymentView mvpView) {
            mvpView.showDeferredOrderTimeError();
        }
    }

    @Override
    public void showDeferredOrderTimeError() {
        ShowDeferredOrderTimeErrorCommand showDeferredOrderTimeErrorCommand = new ShowDeferredOrderTimeErrorCommand();
        this.viewCommands.beforeApply(showDeferredOrderTimeErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (BasketPaymentView basketPaymentView : this.views) {
            basketPaymentView.showDeferredOrderTimeError();
        }
        this.viewCommands.afterApply(showDeferredOrderTimeErrorCommand);
    }

    public class ShowErrorCommand extends ViewCommand<BasketPaymentView> {
        /**
         * The Kotlin Function0 callback is stored with the message and replayed with it. A view
         * that attaches later receives the same callback instance.
         */
        public final Function0<Unit> callback;
        public final String message;

        ShowErrorCommand(String message, Function0<Unit> callback) {
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void apply(BasketPaymentView mvpView) {
            mvpView.showError(this.message, this.callback);
        }
    }

    @Override
    public void showError(String message, Function0<Unit> callback) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message, callback);
        // A new showError call replaces any queued error command, so at most one message and
        // callback pair waits for replay.
        this.viewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (BasketPaymentView basketPaymentView : this.views) {
            basketPaymentView.showError(message, callback);
        }
        this.viewCommands.afterApply(showErrorCommand);
    }

    public class ShowLoaderCommand extends ViewCommand<BasketPaymentView> {
        ShowLoaderCommand() {
            // Example: showLoader, hideLoader, showLoader leaves hideLoader then showLoader in the
            // queue. Replay ends with the loader visible.
            super("showLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BasketPaymentView mvpView) {
            mvpView.showLoader();
        }
    }

    @Override
    public void showLoader() {
        ShowLoaderCommand showLoaderCommand = new ShowLoaderCommand();
        this.viewCommands.beforeApply(showLoaderCommand);
        if (hasNotView()) {
            return;
        }
        for (BasketPaymentView basketPaymentView : this.views) {
            basketPaymentView.showLoader();
        }
        this.viewCommands.afterApply(showLoaderCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<BasketPaymentView> {
        ShowLoadingCommand() {
            // Same SkipStrategy as hideLoading. Neither command is ever replayed, so showLoading
            // does not affect what a reattached view shows.
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(BasketPaymentView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        // Without an attached view the call is discarded here, since beforeApply kept nothing for
        // SkipStrategy.
        if (hasNotView()) {
            return;
        }
        for (BasketPaymentView basketPaymentView : this.views) {
            basketPaymentView.showLoading();
        }
        this.viewCommands.afterApply(showLoadingCommand);
    }

    public class ShowLocalLoaderCommand extends ViewCommand<BasketPaymentView> {
        ShowLocalLoaderCommand() {
            super("showLocalLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BasketPaymentView mvpView) {
            mvpView.showLocalLoader();
        }
    }

    @Override
    public void showLocalLoader() {
        ShowLocalLoaderCommand showLocalLoaderCommand = new ShowLocalLoaderCommand();
        this.viewCommands.beforeApply(showLocalLoaderCommand);
        if (hasNotView()) {
            return;
        }
        for (BasketPaymentView basketPaymentView : this.views) {
            basketPaymentView.showLocalLoader();
        }
        this.viewCommands.afterApply(showLocalLoaderCommand);
    }

    public class ShowMixedPayCardSelectionCommand extends ViewCommand<BasketPaymentView> {
        /**
         * bonusValue and bonusType are captured once. Because the command is removed after
         * delivery, they reach exactly one application per call made while a view is attached.
         */
        public final BonusType bonusType;
        public final long bonusValue;

        ShowMixedPayCardSelectionCommand(long bonusValue, BonusType bonusType) {
            // OneExecutionStateStrategy: if no view is attached at call time, the selection
            // request waits and is delivered once on the next attach.
            super("showMixedPayCardSelection", OneExecutionStateStrategy.class);
            this.bonusValue = bonusValue;
            this.bonusType = bonusType;
        }

        @Override
        public void apply(BasketPaymentView mvpView) {
            mvpView.showMixedPayCardSelection(this.bonusValue, this.bonusType);
        }
    }

    @Override
    public void showMixedPayCardSelection(long bonusValue, BonusType bonusType) {
        ShowMixedPayCardSelectionCommand showMixedPayCardSelectionCommand = new ShowMixedPayCardSelectionCommand(bonusValue, bonusType);
        this.viewCommands.beforeApply(showMixedPayCardSelectionCommand);
        if (hasNotView()) {
            return;
        }
        for (BasketPaymentView basketPaymentView : this.views) {
            basketPaymentView.showMixedPayCardSelection(bonusValue, bonusType);
        }
        this.viewCommands.afterApply(showMixedPayCardSelectionCommand);
    }

    public class ShowSyrovelPaymentAllowedCommand extends ViewCommand<BasketPaymentView> {
        /**
         * Carries the same payment data as SelectPaymentTypeCommand plus the allowed flag, but
         * under its own tag. Queued commands of the two types never replace each other.
         */
        public final PaymentsUIWrapper currentMethod;
        public final long deliveryCost;
        public final boolean isDelivery;
        public final boolean isSyrovelPaymentsAllowed;
        public final List<PaymentsUIWrapper> methods;
        public final long totalSumm;

        /**
         * The argument order differs from selectPaymentType: flag, list, total, current method,
         * delivery cost, delivery flag. apply keeps this constructor's order when calling the
         * view.
         */
        ShowSyrovelPaymentAllowedCommand(boolean isSyrovelPaymentsAllowed, List<PaymentsUIWrapper> list, long totalSumm, PaymentsUIWrapper paymentsUIWrapper, long deliveryCost, boolean isDelivery) {
            super("showSyrovelPaymentAllowed", AddToEndSingleStrategy.class);
            this.isSyrovelPaymentsAllowed = isSyrovelPaymentsAllowed;
            this.methods = list;
            this.totalSumm = totalSumm;
            this.currentMethod = paymentsUIWrapper;
            this.deliveryCost = deliveryCost;
            this.isDelivery = isDelivery;
        }

        @Override
        public void apply(BasketPaymentView mvpView) {
            mvpView.showSyrovelPaymentAllowed(this.isSyrovelPaymentsAllowed, this.methods, this.totalSumm, this.currentMethod, this.deliveryCost, this.isDelivery);
        }
    }

    @Override
    public void showSyrovelPaymentAllowed(boolean isSyrovelPaymentsAllowed, List<PaymentsUIWrapper> list, long totalSumm, PaymentsUIWrapper paymentsUIWrapper, long deliveryCost, boolean isDelivery) {
        ShowSyrovelPaymentAllowedCommand showSyrovelPaymentAllowedCommand = new ShowSyrovelPaymentAllowedCommand(isSyrovelPaymentsAllowed, list, totalSumm, paymentsUIWrapper, deliveryCost, isDelivery);
        this.viewCommands.beforeApply(showSyrovelPaymentAllowedCommand);
        if (hasNotView()) {
            return;
        }
        for (BasketPaymentView basketPaymentView : this.views) {
            // The list reference and current method object reach live views unchanged. The queued
            // command holds the same references for later replay.
            basketPaymentView.showSyrovelPaymentAllowed(isSyrovelPaymentsAllowed, list, totalSumm, paymentsUIWrapper, deliveryCost, isDelivery);
        }
        this.viewCommands.afterApply(showSyrovelPaymentAllowedCommand);
    }

    public class ShowSyrovelPaymentSelectionCommand extends ViewCommand<BasketPaymentView> {
        ShowSyrovelPaymentSelectionCommand() {
            // No arguments. Repeated calls keep one queued command, moved to the end each time.
            super("showSyrovelPaymentSelection", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BasketPaymentView mvpView) {
            mvpView.showSyrovelPaymentSelection();
        }
    }

    @Override
    public void showSyrovelPaymentSelection() {
        ShowSyrovelPaymentSelectionCommand showSyrovelPaymentSelectionCommand = new ShowSyrovelPaymentSelectionCommand();
        this.viewCommands.beforeApply(showSyrovelPaymentSelectionCommand);
        if (hasNotView()) {
            return;
        }
        for (BasketPaymentView basketPaymentView : this.views) {
            basketPaymentView.showSyrovelPaymentSelection();
        }
        this.viewCommands.afterApply(showSyrovelPaymentSelectionCommand);
    }

    public class ShowSubmitDeliveryPayCommand extends ViewCommand<BasketPaymentView> {
        /**
         * time, address and the delivery flag are kept only until the command is applied once,
         * after which OneExecutionStateStrategy removes them from the queue.
         */
        public final String address;
        public final boolean isDelivery;
        public final String time;

        ShowSubmitDeliveryPayCommand(String time, String address, boolean isDelivery) {
            super("showSubmitDeliveryPay", OneExecutionStateStrategy.class);
            this.time = time;
            this.address = address;
            this.isDelivery = isDelivery;
        }

        @Override
        public void apply(BasketPaymentView mvpView) {
            mvpView.showSubmitDeliveryPay(this.time, this.address, this.isDelivery);
        }
    }

    @Override
    public void showSubmitDeliveryPay(String time, String address, boolean isDelivery) {
        ShowSubmitDeliveryPayCommand showSubmitDeliveryPayCommand = new ShowSubmitDeliveryPayCommand(time, address, isDelivery);
        this.viewCommands.beforeApply(showSubmitDeliveryPayCommand);
        // On this early return the submit prompt stays queued and is shown once to the next view
        // that attaches.
        if (hasNotView()) {
            return;
        }
        for (BasketPaymentView basketPaymentView : this.views) {
            basketPaymentView.showSubmitDeliveryPay(time, address, isDelivery);
        }
        this.viewCommands.afterApply(showSubmitDeliveryPayCommand);
    }

    public class ShowSubmitPayCommand extends ViewCommand<BasketPaymentView> {
        public final String address;
        public final String url;

        ShowSubmitPayCommand(String address, String url) {
            // Each showSubmitPay call adds its own command. Without a view, several calls can wait
            // in the queue together and are applied in call order on attach.
            super("showSubmitPay", OneExecutionStateStrategy.class);
            this.address = address;
            this.url = url;
        }

        @Override
        public void apply(BasketPaymentView mvpView) {
            mvpView.showSubmitPay(this.address, this.url);
        }
    }

    @Override
    public void showSubmitPay(String address, String url) {
        ShowSubmitPayCommand showSubmitPayCommand = new ShowSubmitPayCommand(address, url);
        this.viewCommands.beforeApply(showSubmitPayCommand);
        if (hasNotView()) {
            return;
        }
        for (BasketPaymentView basketPaymentView : this.views) {
            basketPaymentView.showSubmitPay(address, url);
        }
        this.viewCommands.afterApply(showSubmitPayCommand);
    }

    public class ShowVtbStateCommand extends ViewCommand<BasketPaymentView> {
        /**
         * Both flags travel together. A newer showVtbState call replaces the pair as a whole in
         * the queue.
         */
        public final boolean isAvailable;
        public final boolean isVtbPaymentSelected;

        ShowVtbStateCommand(boolean isAvailable, boolean isVtbPaymentSelected) {
            super("showVtbState", AddToEndSingleStrategy.class);
            this.isAvailable = isAvailable;
            this.isVtbPaymentSelected = isVtbPaymentSelected;
        }

        @Override
        public void apply(BasketPaymentView mvpView) {
            mvpView.showVtbState(this.isAvailable, this.isVtbPaymentSelected);
        }
    }

    @Override
    public void showVtbState(boolean isAvailable, boolean isVtbPaymentSelected) {
        ShowVtbStateCommand showVtbStateCommand = new ShowVtbStateCommand(isAvailable, isVtbPaymentSelected);
        // Calls (true, false) and then (true, true) leave only the second pair queued for replay.
        this.viewCommands.beforeApply(showVtbStateCommand);
        if (hasNotView()) {
            return;
        }
        for (BasketPaymentView basketPaymentView : this.views) {
            basketPaymentView.showVtbState(isAvailable, isVtbPaymentSelected);
        }
        this.viewCommands.afterApply(showVtbStateCommand);
    }

    public class UpdateDeliveryInfoCommand extends ViewCommand<BasketPaymentView> {
        /**
         * Only the latest price is replayed. Earlier updateDeliveryInfo values are removed from
         * the queue when a newer call arrives.
         */
        public final long price;

        UpdateDeliveryInfoCommand(long price) {
            super("updateDeliveryInfo", AddToEndSingleStrategy.class);
            this.price = price;
        }

        @Override
        public void apply(BasketPaymentView mvpView) {
            mvpView.updateDeliveryInfo(this.price);
        }
    }

    @Override
    public void updateDeliveryInfo(long price) {
        UpdateDeliveryInfoCommand updateDeliveryInfoCommand = new UpdateDeliveryInfoCommand(price);
        this.viewCommands.beforeApply(updateDeliveryInfoCommand);
        if (hasNotView()) {
            return;
        }
        for (BasketPaymentView basketPaymentView : this.views) {
            basketPaymentView.updateDeliveryInfo(price);
        }
        this.viewCommands.afterApply(updateDeliveryInfoCommand);
    }

    public class UpdatePaymentMethodsCommand extends ViewCommand<BasketPaymentView> {
        /**
         * Typed as List<? extends IPaymentMethod>, so the command accepts a list of any
         * IPaymentMethod subtype. The reference passed in is the one stored.
         */
        public final List<? extends IPaymentMethod> paymentMethods;

        UpdatePaymentMethodsCommand(List<? extends IPaymentMethod> list) {
            // OneExecutionStateStrategy: the method list is delivered once and then dropped, so a
            // view that attaches later does not get it from this queue.
            super("updatePaymentMethods", OneExecutionStateStrategy.class);
            this.paymentMethods = list;
        }

        @Override
        public void apply(BasketPaymentView mvpView) {
            mvpView.updatePaymentMethods(this.paymentMethods);
        }
    }

    @Override
    public void updatePaymentMethods(List<? extends IPaymentMethod> list) {
        UpdatePaymentMethodsCommand updatePaymentMethodsCommand = new UpdatePaymentMethodsCommand(list);
        this.viewCommands.beforeApply(updatePaymentMethodsCommand);
        // With no view attached the list stays queued, since afterApply is skipped, until the
        // first attach delivers it once.
        if (hasNotView()) {
            return;
        }
        for (BasketPaymentView basketPaymentView : this.views) {
            basketPaymentView.updatePaymentMethods(list);
        }
        // Here afterApply removes the delivered command, which is what keeps it from reaching
        // views that attach later.
        this.viewCommands.afterApply(updatePaymentMethodsCommand);
    }
}
