/*
 * Records each call the presenter makes on the cart payment view as a Moxy command, forwards it to
 * every attached view, and keeps a queue so that a view attaching later can be brought up to date.
 * Every public method follows the same three steps: build a command holding its arguments, let
 * viewCommands apply that command's strategy to the queue, and, only if a view is attached, call
 * the same method on each view before letting the strategy finish. The strategy class given to
 * each command's constructor decides what the queue keeps. Most commands keep only their newest
 * instance, six are dropped once delivered, and the two message commands never enter the queue.
 * Each nested command's apply passes its stored fields back into the view method it was built
 * from.
 */
package ru.welnonix.feature.cart.pay;

import android.os.Bundle;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.common.message_controller.data.Message;
import ru.welnonix.feature.cart.common.promocode.PromocodeType;
import ru.welnonix.feature.cart.total.DeliveryTotalAmountDialogArgs;

/**
 * MvpViewState supplies viewCommands, the queue replayed to a newly attached view, and views, the
 * set of attached views; hasNotView() is true when that set is null or empty.
 */
public class CartPayViewState extends MvpViewState<CartPayView> implements CartPayView {

    @Override
    public void showAddBankCardScreen(int resultCode) {
        // The command is built before any check on views, because it must reach the queue even
        // when no view is attached.
        ShowAddBankCardScreenCommand command = new ShowAddBankCardScreenCommand(resultCode);
        // beforeApply runs first so the strategy can queue or replace the command regardless of
        // whether anything is delivered now.
        viewCommands.beforeApply(command);
        // With no view attached the method stops here; the command stays queued per its strategy
        // and is applied when a view attaches, so nothing is lost for queued kinds.
        if (hasNotView()) return;
        // Each attached view receives the live call directly; the command object itself is only
        // used for later replay.
        for (CartPayView view : views) view.showAddBankCardScreen(resultCode);
        // afterApply comes after delivery so that strategies which drop a command once it has been
        // shown can remove it here.
        viewCommands.afterApply(command);
    }

    public class ShowAddBankCardScreenCommand extends ViewCommand<CartPayView> {
        public final int resultCode;

        ShowAddBankCardScreenCommand(int resultCode) {
            // AddToEndSingleStrategy removes any earlier queued command of this class and appends
            // this one, so a reattached view sees only the latest resultCode. Example: calls with
            // 1 and then 2 while detached leave one queued command holding 2.
            super("showAddBankCardScreen", AddToEndSingleStrategy.class);
            this.resultCode = resultCode;
        }

        @Override
        public void apply(CartPayView mvpView) {
            mvpView.showAddBankCardScreen(resultCode);
        }
    }

    @Override
    public void showTotalState(DeliveryTotalAmountDialogArgs totalAmountViewModel) {
        // Only the newest total is kept for replay; each call replaces the previously queued one.
        UpdateTotalAmountCommand command = new UpdateTotalAmountCommand(totalAmountViewModel);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CartPayView view : views) view.showTotalState(totalAmountViewModel);
        viewCommands.afterApply(command);
    }

    public class UpdateTotalAmountCommand extends ViewCommand<CartPayView> {
        public final DeliveryTotalAmountDialogArgs totalAmount;

        UpdateTotalAmountCommand(DeliveryTotalAmountDialogArgs totalAmount) {
            super("updateTotalAmount", AddToEndSingleStrategy.class);
            this.totalAmount = totalAmount;
        }

        @Override
        public void apply(CartPayView mvpView) {
            mvpView.showTotalState(totalAmount);
        }
    }

    @Override
    public void setPaymentEnabled(boolean sbpCashbackEnabled) {
        // The flag given to setPaymentEnabled is stored in the command's enabled field and passed
        // back unchanged when the command is replayed.
        SetSbpCashbackEnabledCommand command = new SetSbpCashbackEnabledCommand(sbpCashbackEnabled);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CartPayView view : views) view.setPaymentEnabled(sbpCashbackEnabled);
        viewCommands.afterApply(command);
    }

    public class SetSbpCashbackEnabledCommand extends ViewCommand<CartPayView> {
        public final boolean enabled;

        SetSbpCashbackEnabledCommand(boolean enabled) {
            super("setSbpCashbackEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(CartPayView mvpView) {
            mvpView.setPaymentEnabled(enabled);
        }
    }

    @Override
    public void setPayButtonVisible(boolean sbpDiscountEnabled) {
        // The flag given to setPayButtonVisible is stored as enabled and replayed unchanged; this
        // command's class is distinct from the one above, so both can be queued at once.
        SetSbpDiscountEnabledCommand command = new SetSbpDiscountEnabledCommand(sbpDiscountEnabled);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CartPayView view : views) view.setPayButtonVisible(sbpDiscountEnabled);
        viewCommands.afterApply(command);
    }

    public class SetSbpDiscountEnabledCommand extends ViewCommand<CartPayView> {
        public final boolean enabled;

        SetSbpDiscountEnabledCommand(boolean enabled) {
            super("setSbpDiscountEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(CartPayView mvpView) {
            mvpView.setPayButtonVisible(enabled);
        }
    }

    @Override
    public void showPaymentMethods(CartPayStepPresenter.PaymentKind paymentKind, CartPaymentItem item) {
        // Both the kind and the item are stored, and a replay calls showPaymentMethods with the
        // pair from the most recent call only.
        SetSelectedCardInAdapterCommand command = new SetSelectedCardInAdapterCommand(paymentKind, item);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CartPayView view : views) view.showPaymentMethods(paymentKind, item);
        viewCommands.afterApply(command);
    }

    public class SetSelectedCardInAdapterCommand extends ViewCommand<CartPayView> {
        public final CartPayStepPresenter.PaymentKind paymentKind;
        public final CartPaymentItem item;

        SetSelectedCardInAdapterCommand(CartPayStepPresenter.PaymentKind paymentKind, CartPaymentItem item) {
            super("setSelectedCardInAdapter", AddToEndSingleStrategy.class);
            this.paymentKind = paymentKind;
            this.item = item;
        }

        @Override
        public void apply(CartPayView mvpView) {
            mvpView.showPaymentMethods(paymentKind, item);
        }
    }

    @Override
    public void showErrorMessage(Message message) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CartPayView view : views) view.showErrorMessage(message);
        viewCommands.afterApply(command);
    }

    public class ShowErrorMessageCommand extends ViewCommand<CartPayView> {
        public final Message message;

        ShowErrorMessageCommand(Message message) {
            // SkipStrategy never adds the command to the queue, so an error raised while no view
            // is attached is dropped, and a view that attaches later never sees an error shown
            // earlier.
            super("showErrorMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CartPayView mvpView) {
            mvpView.showErrorMessage(message);
        }
    }

    @Override
    public void showInfoMessage(Message message) {
        ShowInfoMessageCommand command = new ShowInfoMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CartPayView view : views) view.showInfoMessage(message);
        viewCommands.afterApply(command);
    }

    public class ShowInfoMessageCommand extends ViewCommand<CartPayView> {
        public final Message message;

        ShowInfoMessageCommand(Message message) {
            // Same rule as the error message: only views attached at the moment of the call see
            // this info message.
            super("showInfoMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CartPayView mvpView) {
            mvpView.showInfoMessage(message);
        }
    }

    @Override
    public void showLoader() {
        ShowLoaderCommand command = new ShowLoaderCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CartPayView view : views) view.showLoader();
        viewCommands.afterApply(command);
    }

    public class ShowLoaderCommand extends ViewCommand<CartPayView> {
        ShowLoaderCommand() {
            // showLoader and hideLoader are separate command classes, so both can be queued at
            // once, and replay follows the order of their latest calls. Example: showLoader,
            // hideLoader, showLoader leaves the queue as hideLoader then showLoader, so a
            // reattached view ends with the loader shown.
            super("showLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CartPayView mvpView) {
            mvpView.showLoader();
        }
    }

    @Override
    public void hideLoader() {
        HideLoaderCommand command = new HideLoaderCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CartPayView view : views) view.hideLoader();
        viewCommands.afterApply(command);
    }

    public class HideLoaderCommand extends ViewCommand<CartPayView> {
        HideLoaderCommand() {
            // Replaces only an earlier hideLoader command; a queued showLoader stays, and the
            // queue order decides which one a reattached view applies last.
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CartPayView mvpView) {
            mvpView.hideLoader();
        }
    }

    @Override
    public void saveState(Bundle bundle) {
        // OneExecutionStateStrategy keeps the command until it has been delivered once: if no view
        // is attached it waits in the queue and is applied to the first view that attaches, then
        // removed.
        ShowSubmitPayCommand command = new ShowSubmitPayCommand(bundle);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CartPayView view : views) view.saveState(bundle);
        viewCommands.afterApply(command);
    }

    public class ShowSubmitPayCommand extends ViewCommand<CartPayView> {
        /**
         * The field refers to the same Bundle the caller passed, so writes the view makes into it
         * during apply land in the caller's object.
         */
        public final Bundle bundle;

        ShowSubmitPayCommand(Bundle bundle) {
            super("showSubmitPay", OneExecutionStateStrategy.class);
            this.bundle = bundle;
        }

        @Override
        public void apply(CartPayView mvpView) {
            mvpView.saveState(bundle);
        }
    }

    @Override
    public void restoreState(Bundle bundle) {
        // Handled like saveState: queued until delivered once, then removed, so a restore is not
        // repeated on later attaches.
        ShowSubmitDeliveryPayCommand command = new ShowSubmitDeliveryPayCommand(bundle);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CartPayView view : views) view.restoreState(bundle);
        viewCommands.afterApply(command);
    }

    public class ShowSubmitDeliveryPayCommand extends ViewCommand<CartPayView> {
        public final Bundle bundle;

        ShowSubmitDeliveryPayCommand(Bundle bundle) {
            super("showSubmitDeliveryPay", OneExecutionStateStrategy.class);
            this.bundle = bundle;
        }

        @Override
        public void apply(CartPayView mvpView) {
            mvpView.restoreState(bundle);
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CartPayView view : views) view.showLoading();
        viewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<CartPayView> {
        ShowLoadingCommand() {
            // Unlike showLoader, this command is removed after its first delivery, so the loading
            // state is not replayed to views that attach later.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CartPayView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CartPayView view : views) view.hideLoading();
        viewCommands.afterApply(command);
    }

    public class HideLoadingCommand extends ViewCommand<CartPayView> {
        HideLoadingCommand() {
            // Also removed after one delivery; if showLoading was delivered and removed while this
            // call finds no view, the next view to attach gets only hideLoading.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CartPayView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void showDeliveryOption(CartPriceSummary priceSummary, boolean syrovelPayment, long syrovelAmount) {
        // Each call replaces the queued price command, so replay shows only the latest summary,
        // flag and amount.
        SetCartPriceCommand command = new SetCartPriceCommand(priceSummary, syrovelPayment, syrovelAmount);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CartPayView view : views) view.showDeliveryOption(priceSummary, syrovelPayment, syrovelAmount);
        viewCommands.afterApply(command);
    }

    public class SetCartPriceCommand extends ViewCommand<CartPayView> {
        public final CartPriceSummary price;
        public final boolean enabled;
        public final long amount;

        SetCartPriceCommand(CartPriceSummary price, boolean enabled, long amount) {
            // Fields map to arguments in order: price holds priceSummary, enabled holds
            // syrovelPayment, amount holds syrovelAmount. apply passes them back in the same
            // positions.
            super("setCartPrice", AddToEndSingleStrategy.class);
            this.price = price;
            this.enabled = enabled;
            this.amount = amount;
        }

        @Override
        public void apply(CartPayView mvpView) {
            mvpView.showDeliveryOption(price, enabled, amount);
        }
    }

    @Override
    public void showPaymentScreen(CartPayStepPresenter.PaymentKind paymentKind, List items, long amount, boolean cashbackEnabled, CartPaymentItem preselectedCard, boolean morePaymentsExpanded) {
        // Arguments are stored as paymentType, items, amount, enabled holding cashbackEnabled,
        // card holding preselectedCard, and sbpEnabled holding morePaymentsExpanded; apply passes
        // them back in those positions.
        SelectPaymentTypeCommand command = new SelectPaymentTypeCommand(paymentKind, items, amount, cashbackEnabled, preselectedCard, morePaymentsExpanded);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CartPayView view : views) view.showPaymentScreen(paymentKind, items, amount, cashbackEnabled, preselectedCard, morePaymentsExpanded);
        viewCommands.afterApply(command);
    }

    public class SelectPaymentTypeCommand extends ViewCommand<CartPayView> {
        public final CartPayStepPresenter.PaymentKind paymentType;
        /**
         * The list is kept by reference, so changes the caller makes to it after this call are
         * what a later replay hands to the view.
         */
        public final List items;
        public final long amount;
        public final boolean enabled;
        public final CartPaymentItem card;
        public final boolean sbpEnabled;

        SelectPaymentTypeCommand(CartPayStepPresenter.PaymentKind paymentType, List items, long amount, boolean enabled, CartPaymentItem card, boolean sbpEnabled) {
            super("selectPaymentType", AddToEndSingleStrategy.class);
            this.paymentType = paymentType;
            this.items = items;
            this.amount = amount;
            this.enabled = enabled;
            this.card = card;
            this.sbpEnabled = sbpEnabled;
        }

        @Override
        public void apply(CartPayView mvpView) {
            mvpView.showPaymentScreen(paymentType, items, amount, enabled, card, sbpEnabled);
        }
    }

    @Override
    public void navigateToPayment() {
        // This kind is delivered once and then removed, so a view that attaches later does not
        // call navigateToPayment again.
        ShowAddSberBankCardScreenCommand command = new ShowAddSberBankCardScreenCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CartPayView view : views) view.navigateToPayment();
        viewCommands.afterApply(command);
    }

    public class ShowAddSberBankCardScreenCommand extends ViewCommand<CartPayView> {
        ShowAddSberBankCardScreenCommand() {
            super("showAddSberBankCardScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CartPayView mvpView) {
            mvpView.navigateToPayment();
        }
    }

    @Override
    public void updatePaymentState(boolean cashbackAllowed, List items, long amount, boolean cashbackEnabled, CartPaymentItem selectedCard) {
        // Stored as enabled holding cashbackAllowed, items, amount, allowed holding
        // cashbackEnabled, and card holding selectedCard; apply passes them back in the same
        // positions, so the two booleans keep their meaning.
        ShowSberSyrovelPaymentAllowedCommand command = new ShowSberSyrovelPaymentAllowedCommand(cashbackAllowed, items, amount, cashbackEnabled, selectedCard);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CartPayView view : views) view.updatePaymentState(cashbackAllowed, items, amount, cashbackEnabled, selectedCard);
        viewCommands.afterApply(command);
    }

    public class ShowSberSyrovelPaymentAllowedCommand extends ViewCommand<CartPayView> {
        public final boolean enabled;
        public final List items;
        public final long amount;
        public final boolean allowed;
        public final CartPaymentItem card;

        ShowSberSyrovelPaymentAllowedCommand(boolean enabled, List items, long amount, boolean allowed, CartPaymentItem card) {
            super("showSberSyrovelPaymentAllowed", AddToEndSingleStrategy.class);
            this.enabled = enabled;
            this.items = items;
            this.amount = amount;
            this.allowed = allowed;
            this.card = card;
        }

        @Override
        public void apply(CartPayView mvpView) {
            mvpView.updatePaymentState(enabled, items, amount, allowed, card);
        }
    }

    @Override
    public void showPaymentMethodsList(List items) {
        // Only the most recent list is replayed; earlier queued lists are dropped when a new call
        // arrives.
        SetItemsCommand command = new SetItemsCommand(items);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CartPayView view : views) view.showPaymentMethodsList(items);
        viewCommands.afterApply(command);
    }

    public class SetItemsCommand extends ViewCommand<CartPayView> {
        public final List items;

        SetItemsCommand(List items) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(CartPayView mvpView) {
            mvpView.showPaymentMethodsList(items);
        }
    }

    @Override
    public void showPaymentSummary(List items, long amount, long spent, int methods) {
        // Stored as items, amount, limit holding spent, and mode holding methods; apply passes
        // them back in that order, so spent and methods reach showPaymentSummary unchanged.
        ShowSbpPopupCommand command = new ShowSbpPopupCommand(items, amount, spent, methods);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CartPayView view : views) view.showPaymentSummary(items, amount, spent, methods);
        viewCommands.afterApply(command);
    }

    public class ShowSbpPopupCommand extends ViewCommand<CartPayView> {
        public final List items;
        public final long amount;
        public final long limit;
        public final int mode;

        ShowSbpPopupCommand(List items, long amount, long limit, int mode) {
            super("showSbpPopup", AddToEndSingleStrategy.class);
            this.items = items;
            this.amount = amount;
            this.limit = limit;
            this.mode = mode;
        }

        @Override
        public void apply(CartPayView mvpView) {
            mvpView.showPaymentSummary(items, amount, limit, mode);
        }
    }

    @Override
    public void showEmptyState() {
        // showEmptyState and hideEmptyState use different command classes, so both stay queued and
        // a reattached view applies whichever was called last, last.
        ShowMoneyNotEnoughErrorPopupCommand command = new ShowMoneyNotEnoughErrorPopupCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CartPayView view : views) view.showEmptyState();
        viewCommands.afterApply(command);
    }

    public class ShowMoneyNotEnoughErrorPopupCommand extends ViewCommand<CartPayView> {
        ShowMoneyNotEnoughErrorPopupCommand() {
            super("showMoneyNotEnoughErrorPopup", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CartPayView mvpView) {
            mvpView.showEmptyState();
        }
    }

    @Override
    public void hideEmptyState() {
        // Replaces only an earlier hideEmptyState command. Example: show, hide, show leaves hide
        // then show in the queue, so replay ends with the empty state shown.
        ShowSyrovelPickerDialogCommand command = new ShowSyrovelPickerDialogCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CartPayView view : views) view.hideEmptyState();
        viewCommands.afterApply(command);
    }

    public class ShowSyrovelPickerDialogCommand extends ViewCommand<CartPayView> {
        ShowSyrovelPickerDialogCommand() {
            super("showSyrovelPickerDialog", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CartPayView mvpView) {
            mvpView.hideEmptyState();
        }
    }

    @Override
    public void hideBankCards() {
        // Kept for replay like the other single commands, so a reattached view hides its bank
        // cards again if this was the latest call of its kind.
        ShowEmitentErrorPopupCommand command = new ShowEmitentErrorPopupCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CartPayView view : views) view.hideBankCards();
        viewCommands.afterApply(command);
    }

    public class ShowEmitentErrorPopupCommand extends ViewCommand<CartPayView> {
        ShowEmitentErrorPopupCommand() {
            super("showEmitentErrorPopup", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CartPayView mvpView) {
            mvpView.hideBankCards();
        }
    }

    @Override
    public void showTotalDetails(DeliveryTotalAmountDialogArgs totalAmount) {
        // Only the latest total passed here is replayed; it is queued separately from the total
        // sent through showTotalState.
        ShowTotalAmountPopupCommand command = new ShowTotalAmountPopupCommand(totalAmount);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CartPayView view : views) view.showTotalDetails(totalAmount);
        viewCommands.afterApply(command);
    }

    public class ShowTotalAmountPopupCommand extends ViewCommand<CartPayView> {
        public final DeliveryTotalAmountDialogArgs totalAmount;

        ShowTotalAmountPopupCommand(DeliveryTotalAmountDialogArgs totalAmount) {
            super("showTotalAmountPopup", AddToEndSingleStrategy.class);
            this.totalAmount = totalAmount;
        }

        @Override
        public void apply(CartPayView mvpView) {
            mvpView.showTotalDetails(totalAmount);
        }
    }

    @Override
    public void showLoaderFragment() {
        // Paired with hideLoaderFragment through queue order, in the same way as showLoader and
        // hideLoader.
        ShowLoaderFragmentCommand command = new ShowLoaderFragmentCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CartPayView view : views) view.showLoaderFragment();
        viewCommands.afterApply(command);
    }

    public class ShowLoaderFragmentCommand extends ViewCommand<CartPayView> {
        ShowLoaderFragmentCommand() {
            super("showLoaderFragment", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CartPayView mvpView) {
            mvpView.showLoaderFragment();
        }
    }

    @Override
    public void hideLoaderFragment() {
        // Replaces only an earlier hideLoaderFragment command, leaving a queued showLoaderFragment
        // in place.
        HideLoaderFragmentCommand command = new HideLoaderFragmentCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CartPayView view : views) view.hideLoaderFragment();
        viewCommands.afterApply(command);
    }

    public class HideLoaderFragmentCommand extends ViewCommand<CartPayView> {
        HideLoaderFragmentCommand() {
            super("hideLoaderFragment", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CartPayView mvpView) {
            mvpView.hideLoaderFragment();
        }
    }

    @Override
    public void showSaveCardDialog() {
        // The command is kept after delivery, so a view that attaches later is asked to show the
        // save-card dialog again.
        HideBtnLoadingCommand command = new HideBtnLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CartPayView view : views) view.showSaveCardDialog();
        viewCommands.afterApply(command);
    }

    public class HideBtnLoadingCommand extends ViewCommand<CartPayView> {
        HideBtnLoadingCommand() {
            super("hideBtnLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CartPayView mvpView) {
            mvpView.showSaveCardDialog();
        }
    }

    @Override
    public void hideCartPayError() {
        // Kept for replay, so its ordering relative to a queued showCartPayError command decides
        // the error state a reattached view ends with.
        ShowBtnLoadingCommand command = new ShowBtnLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CartPayView view : views) view.hideCartPayError();
        viewCommands.afterApply(command);
    }

    public class ShowBtnLoadingCommand extends ViewCommand<CartPayView> {
        ShowBtnLoadingCommand() {
            super("showBtnLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CartPayView mvpView) {
            mvpView.hideCartPayError();
        }
    }

    @Override
    public void showPromocodeDialog(PromocodeType promocodeType, Runnable onApplied) {
        // The command keeps the Runnable as onConfirm and hands that same Runnable to each view
        // the command is replayed to, so it stays reachable for as long as the command is queued.
        ShowCancelPromocodeSlideDownDialogCommand command = new ShowCancelPromocodeSlideDownDialogCommand(promocodeType, onApplied);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CartPayView view : views) view.showPromocodeDialog(promocodeType, onApplied);
        viewCommands.afterApply(command);
    }

    public class ShowCancelPromocodeSlideDownDialogCommand extends ViewCommand<CartPayView> {
        public final PromocodeType promocode;
        public final Runnable onConfirm;

        ShowCancelPromocodeSlideDownDialogCommand(PromocodeType promocode, Runnable onConfirm) {
            super("showCancelPromocodeSlideDownDialog", AddToEndSingleStrategy.class);
            this.promocode = promocode;
            this.onConfirm = onConfirm;
        }

        @Override
        public void apply(CartPayView mvpView) {
            mvpView.showPromocodeDialog(promocode, onConfirm);
        }
    }

    @Override
    public void showCookingDelaySelector() {
        // showCookingDelaySelector and hideCookingDelaySelector use different classes; both can be
        // queued and replay order follows their latest calls.
        ShowCookingDelaySelectorCommand command = new ShowCookingDelaySelectorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CartPayView view : views) view.showCookingDelaySelector();
        viewCommands.afterApply(command);
    }

    public class ShowCookingDelaySelectorCommand extends ViewCommand<CartPayView> {
        ShowCookingDelaySelectorCommand() {
            super("showCookingDelaySelector", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CartPayView mvpView) {
            mvpView.showCookingDelaySelector();
        }
    }

    @Override
    public void hideCookingDelaySelector() {
        // Replaces only an earlier hideCookingDelaySelector command.
        ActivateSelectorCommand command = new ActivateSelectorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CartPayView view : views) view.hideCookingDelaySelector();
        viewCommands.afterApply(command);
    }

    public class ActivateSelectorCommand extends ViewCommand<CartPayView> {
        ActivateSelectorCommand() {
            super("activateSelector", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CartPayView mvpView) {
            mvpView.hideCookingDelaySelector();
        }
    }

    @Override
    public void showOrderNumber(String nonce, long orderNumber) {
        // nonce is stored as payload and orderNumber as amount; apply passes them back in that
        // order, so the values reach showOrderNumber unchanged.
        RunGooglePayRequestCommand command = new RunGooglePayRequestCommand(nonce, orderNumber);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CartPayView view : views) view.showOrderNumber(nonce, orderNumber);
        viewCommands.afterApply(command);
    }

    public class RunGooglePayRequestCommand extends ViewCommand<CartPayView> {
        public final String payload;
        public final long amount;

        RunGooglePayRequestCommand(String payload, long amount) {
            super("runGooglePayRequest", AddToEndSingleStrategy.class);
            this.payload = payload;
            this.amount = amount;
        }

        @Override
        public void apply(CartPayView mvpView) {
            mvpView.showOrderNumber(payload, amount);
        }
    }

    @Override
    public void clearPaymentForm() {
        // Kept for replay, so a view attaching later clears its payment form again if this command
        // is still queued.
        ShowDeferredOrderTimeErrorCommand command = new ShowDeferredOrderTimeErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CartPayView view : views) view.clearPaymentForm();
        viewCommands.afterApply(command);
    }

    public class ShowDeferredOrderTimeErrorCommand extends ViewCommand<CartPayView> {
        ShowDeferredOrderTimeErrorCommand() {
            super("showDeferredOrderTimeError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CartPayView mvpView) {
            mvpView.clearPaymentForm();
        }
    }

    @Override
    public void resetPaymentState() {
        // Queued independently of clearPaymentForm, so both can be replayed to a reattached view
        // in the order of their latest calls.
        CloseDeferredOrderTimeErrorCommand command = new CloseDeferredOrderTimeErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CartPayView view : views) view.resetPaymentState();
        viewCommands.afterApply(command);
    }

    public class CloseDeferredOrderTimeErrorCommand extends ViewCommand<CartPayView> {
        CloseDeferredOrderTimeErrorCommand() {
            super("closeDeferredOrderTimeError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CartPayView mvpView) {
            mvpView.resetPaymentState();
        }
    }

    @Override
    public void closeCartWithSuccessResult() {
        // This kind stays queued only until it is delivered, so a view that attaches later is not
        // told to close with a success result again.
        CloseCartWithSuccessResultCommand command = new CloseCartWithSuccessResultCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CartPayView view : views) view.closeCartWithSuccessResult();
        viewCommands.afterApply(command);
    }

    public class CloseCartWithSuccessResultCommand extends ViewCommand<CartPayView> {
        CloseCartWithSuccessResultCommand() {
            super("closeCartWithSuccessResult", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CartPayView mvpView) {
            mvpView.closeCartWithSuccessResult();
        }
    }

    @Override
    public void showCartPayError() {
        // Kept for replay; a reattached view shows the error again while this command is queued,
        // its order against hideCartPayError deciding the result.
        ResetLastClickTimeCommand command = new ResetLastClickTimeCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CartPayView view : views) view.showCartPayError();
        viewCommands.afterApply(command);
    }

    public class ResetLastClickTimeCommand extends ViewCommand<CartPayView> {
        ResetLastClickTimeCommand() {
            super("resetLastClickTime", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CartPayView mvpView) {
            mvpView.showCartPayError();
        }
    }

    @Override
    public void showCartPayEmptyState() {
        // Only one instance is ever queued, so repeated calls while detached lead to a single
        // replay.
        ShowNoBankAppFoundErrorCommand command = new ShowNoBankAppFoundErrorCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CartPayView view : views) view.showCartPayEmptyState();
        viewCommands.afterApply(command);
    }

    public class ShowNoBankAppFoundErrorCommand extends ViewCommand<CartPayView> {
        ShowNoBankAppFoundErrorCommand() {
            super("showNoBankAppFoundError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CartPayView mvpView) {
            mvpView.showCartPayEmptyState();
        }
    }

    @Override
    public void setRefreshing(boolean enabled) {
        // The flag is stored as enabled and replayed unchanged; only the value from the latest
        // call survives in the queue.
        SetPayButtonEnabledCommand command = new SetPayButtonEnabledCommand(enabled);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CartPayView view : views) view.setRefreshing(enabled);
        viewCommands.afterApply(command);
    }

    public class SetPayButtonEnabledCommand extends ViewCommand<CartPayView> {
        public final boolean enabled;

        SetPayButtonEnabledCommand(boolean enabled) {
            super("setPayButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(CartPayView mvpView) {
            mvpView.setRefreshing(enabled);
        }
    }

    @Override
    public void showPromocode(String newText) {
        // The string is kept as text and handed back to showPromocode on replay; a newer call
        // replaces it.
        SetOrdinaryPayBtnCommand command = new SetOrdinaryPayBtnCommand(newText);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (CartPayView view : views) view.showPromocode(newText);
        viewCommands.afterApply(command);
    }

    public class SetOrdinaryPayBtnCommand extends ViewCommand<CartPayView> {
        public final String text;

        SetOrdinaryPayBtnCommand(String text) {
            super("setOrdinaryPayBtn", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(CartPayView mvpView) {
            mvpView.showPromocode(text);
        }
    }
}
