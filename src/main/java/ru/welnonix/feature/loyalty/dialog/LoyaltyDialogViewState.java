/*
 * Stands between the loyalty dialog's presenter and its view by wrapping each call's argument in a
 * command object whose strategy decides what the queue keeps. The button text is kept as its
 * latest value only. Sharing a promo code and opening login stay queued only until a view has run
 * them, so they are not repeated when the dialog is recreated.
 */
package ru.welnonix.feature.loyalty.dialog;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state. Every call first goes to the command queue, then to each attached view; queued
 * commands are replayed when a view attaches.
 */
public class LoyaltyDialogViewState extends MvpViewState<LoyaltyDialogView> implements LoyaltyDialogView {
    @Override
    public void setActionButtonText(int textResId) {
        ViewCommand<LoyaltyDialogView> command = new SetActionButtonTextCommand(textResId);
        // Queuing comes before the view check, so a call made while the dialog has no view still
        // takes effect later.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LoyaltyDialogView view : views)
            view.setActionButtonText(textResId);

        viewCommands.afterApply(command);
    }

    @Override
    public void sharePromoCodeWithFriend(String promoCode) {
        ViewCommand<LoyaltyDialogView> command = new SharePromoCodeWithFriendCommand(promoCode);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LoyaltyDialogView view : views)
            view.sharePromoCodeWithFriend(promoCode);

        // afterApply runs only once the views have had the call, and this is where a one-shot
        // command like this one leaves the queue; the early return above skips it, so the command
        // waits for a view.
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoginScreen() {
        ViewCommand<LoyaltyDialogView> command = new ShowLoginScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (LoyaltyDialogView view : views)
            view.showLoginScreen();

        viewCommands.afterApply(command);
    }

    public class SetActionButtonTextCommand extends ViewCommand<LoyaltyDialogView> {
        public final int textResId;

        SetActionButtonTextCommand(int textResId) {
            // A newer command of this kind displaces the older one, so only the latest button text
            // survives in the queue.
            super("setActionButtonText", AddToEndSingleStrategy.class);
            this.textResId = textResId;
        }

        @Override
        public void apply(LoyaltyDialogView mvpView) {
            mvpView.setActionButtonText(textResId);
        }
    }

    public class SharePromoCodeWithFriendCommand extends ViewCommand<LoyaltyDialogView> {
        public final String promoCode;

        SharePromoCodeWithFriendCommand(String promoCode) {
            super("sharePromoCodeWithFriend", OneExecutionStateStrategy.class);
            this.promoCode = promoCode;
        }

        @Override
        public void apply(LoyaltyDialogView mvpView) {
            mvpView.sharePromoCodeWithFriend(promoCode);
        }
    }

    public class ShowLoginScreenCommand extends ViewCommand<LoyaltyDialogView> {
        ShowLoginScreenCommand() {
            super("showLoginScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoyaltyDialogView mvpView) {
            mvpView.showLoginScreen();
        }
    }
}
