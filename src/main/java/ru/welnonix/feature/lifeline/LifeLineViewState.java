/*
 * Moxy view state for LifeLineView. Each view call is wrapped in a command and passed to
 * viewCommands.beforeApply. It is then forwarded to every attached view and finally passed to
 * afterApply. Commands recorded while no view is attached stay queued and are replayed on the next
 * attach. The strategy class each command names decides whether the command is kept after it runs.
 */
package ru.welnonix.feature.lifeline;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.welnonix.common.message_controller.data.Message;

public class LifeLineViewState extends MvpViewState<LifeLineView> implements LifeLineView {
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // The command is recorded before the view check, so a call made with no view attached is
        // not lost and is replayed when a view attaches.
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            // Returning here skips afterApply, so a one-execution command stays queued until an
            // attaching view runs it.
            return;
        }

        for (LifeLineView lifeLineView : views) {
            lifeLineView.hideLoading();
        }

        // afterApply runs only after every attached view has received the call. For the
        // one-execution strategy, this is the point where the command leaves the queue.
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void openPayScreen(long payId) {
        OpenPayScreenCommand openPayScreenCommand = new OpenPayScreenCommand(payId);
        viewCommands.beforeApply(openPayScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (LifeLineView lifeLineView : views) {
            // The payId argument is forwarded as-is, so each attached view gets the same id the
            // command stored.
            lifeLineView.openPayScreen(payId);
        }

        viewCommands.afterApply(openPayScreenCommand);
    }

    @Override
    public void showInfoMessage(Message message) {
        ShowInfoMessageCommand showInfoMessageCommand = new ShowInfoMessageCommand(message);
        viewCommands.beforeApply(showInfoMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (LifeLineView lifeLineView : views) {
            lifeLineView.showInfoMessage(message);
        }

        viewCommands.afterApply(showInfoMessageCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (LifeLineView lifeLineView : views) {
            lifeLineView.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Replays hideLoading on an attaching view; the string is the tag Moxy uses to identify the
     * command.
     */
    public class HideLoadingCommand extends ViewCommand<LifeLineView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void apply(LifeLineView lifeLineView) {
            lifeLineView.hideLoading();
        }
    }

    public class OpenPayScreenCommand extends ViewCommand<LifeLineView> {
        /**
         * Stored so a replay on attach opens the same pay screen id that was requested.
         */
        public final long payId;

        OpenPayScreenCommand(long payId) {
            // One-execution commands are dropped after they run once, so reattaching does not open
            // the pay screen again.
            super("openPayScreen", OneExecutionStateStrategy.class);
            this.payId = payId;
        }

        public void apply(LifeLineView lifeLineView) {
            lifeLineView.openPayScreen(payId);
        }
    }

    public class ShowInfoMessageCommand extends ViewCommand<LifeLineView> {
        /**
         * Stored so a view that attaches later can show the same message.
         */
        public final Message message;

        ShowInfoMessageCommand(Message message) {
            // AddToEndSingleStrategy keeps only the newest message command and keeps it after it
            // runs, so a reattached view shows the latest message again.
            super("showInfoMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        public void apply(LifeLineView lifeLineView) {
            lifeLineView.showInfoMessage(message);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<LifeLineView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void apply(LifeLineView lifeLineView) {
            lifeLineView.showLoading();
        }
    }
}
