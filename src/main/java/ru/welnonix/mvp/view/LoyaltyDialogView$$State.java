/*
 * Mirrors LoyaltyDialogView calls into Moxy view commands, so a presenter can call the view
 * whether or not one is attached. Each public method wraps its arguments in a command and lets
 * that command's strategy update the shared viewCommands queue. It then forwards the call to every
 * view in views and lets the strategy finish. The queue is what gets replayed to a view that
 * attaches later: the button title is kept at its latest value, while the share and login calls
 * are one-shot.
 */
package ru.welnonix.mvp.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class LoyaltyDialogView$$State extends MvpViewState<LoyaltyDialogView> implements LoyaltyDialogView {

    @Override
    public void sharePromoCodeWithFriend(String text) {
        SharePromoCodeWithFriendCommand sharePromoCodeWithFriendCommand = new SharePromoCodeWithFriendCommand(text);
        // beforeApply runs before the no-view check, so a one-shot command is still queued when
        // nothing is attached and reaches the next view that attaches.
        this.viewCommands.beforeApply(sharePromoCodeWithFriendCommand);

        if (hasNotView()) return;

        for (LoyaltyDialogView view : this.views) {
            view.sharePromoCodeWithFriend(text);
        }

        // Reached only after at least one view received the call; here the one-execution strategy
        // takes the command back out of the queue.
        this.viewCommands.afterApply(sharePromoCodeWithFriendCommand);
    }

    @Override
    public void showLoginScreen() {
        ShowLoginScreenCommand showLoginScreenCommand = new ShowLoginScreenCommand();
        this.viewCommands.beforeApply(showLoginScreenCommand);

        if (hasNotView()) return;

        for (LoyaltyDialogView view : this.views) {
            view.showLoginScreen();
        }

        this.viewCommands.afterApply(showLoginScreenCommand);
    }

    @Override
    public void updateButtonTitle(int titleRes) {
        UpdateButtonTitleCommand updateButtonTitleCommand = new UpdateButtonTitleCommand(titleRes);
        this.viewCommands.beforeApply(updateButtonTitleCommand);

        if (hasNotView()) return;

        for (LoyaltyDialogView view : this.views) {
            view.updateButtonTitle(titleRes);
        }

        this.viewCommands.afterApply(updateButtonTitleCommand);
    }

    public class SharePromoCodeWithFriendCommand extends ViewCommand<LoyaltyDialogView> {
        public final String text;

        SharePromoCodeWithFriendCommand(String text) {
            // Dropped once delivered, so the share sheet does not open again on reattach.
            super("sharePromoCodeWithFriend", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(LoyaltyDialogView mvpView) {
            mvpView.sharePromoCodeWithFriend(text);
        }
    }

    /**
     * Handled like the share command: queued while detached, then removed once a view has received
     * it.
     */
    public class ShowLoginScreenCommand extends ViewCommand<LoyaltyDialogView> {
        ShowLoginScreenCommand() {
            super("showLoginScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoyaltyDialogView mvpView) {
            mvpView.showLoginScreen();
        }
    }

    /**
     * Only the newest title is kept, so a view that attaches later gets a single updateButtonTitle
     * with the last titleRes passed.
     */
    public class UpdateButtonTitleCommand extends ViewCommand<LoyaltyDialogView> {
        public final int titleRes;

        UpdateButtonTitleCommand(int titleRes) {
            super("updateButtonTitle", AddToEndSingleStrategy.class);
            this.titleRes = titleRes;
        }

        @Override
        public void apply(LoyaltyDialogView mvpView) {
            mvpView.updateButtonTitle(titleRes);
        }
    }
}
