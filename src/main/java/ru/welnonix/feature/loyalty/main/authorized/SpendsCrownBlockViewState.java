/*
 * Moxy view state that stands between the presenter and the attached SpendsCrownBlockView2
 * instances. Each call wraps its arguments in a command and records it in the command queue. It
 * then forwards the call to every attached view and lets the command's strategy prune the queue.
 * When no view is attached, the call stops after recording, so the command waits to be replayed
 * when a view attaches.
 */
package ru.welnonix.feature.loyalty.main.authorized;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class SpendsCrownBlockViewState extends MvpViewState<SpendsCrownBlockView2> implements SpendsCrownBlockView2 {
    public SpendsCrownBlockViewState() {
    }

    @Override
    public void hideLoading() {
        SpendsCrownBlockHideLoadingCommand hideLoadingCommand = new SpendsCrownBlockHideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);

        // With no view attached, afterApply is skipped and the command stays queued for the next
        // view that attaches.
        if (hasNotView()) return;

        for (SpendsCrownBlockView2 view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void setBalance(long balance) {
        SpendsCrownBlockSetBalanceCommand setBalanceCommand = new SpendsCrownBlockSetBalanceCommand(balance);
        this.viewCommands.beforeApply(setBalanceCommand);

        if (hasNotView()) return;

        for (SpendsCrownBlockView2 view : this.views) {
            view.setBalance(balance);
        }

        this.viewCommands.afterApply(setBalanceCommand);
    }

    @Override
    public void showLoading() {
        SpendsCrownBlockShowLoadingCommand showLoadingCommand = new SpendsCrownBlockShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (SpendsCrownBlockView2 view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    public class SpendsCrownBlockHideLoadingCommand extends ViewCommand<SpendsCrownBlockView2> {
        SpendsCrownBlockHideLoadingCommand() {
            // OneExecutionStateStrategy drops the command once a view has applied it, so a loading
            // toggle that was already shown is not replayed on reattach.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SpendsCrownBlockView2 view) {
            view.hideLoading();
        }
    }

    public class SpendsCrownBlockSetBalanceCommand extends ViewCommand<SpendsCrownBlockView2> {
        public final long balance;

        SpendsCrownBlockSetBalanceCommand(long balance) {
            // AddToEndSingleStrategy keeps only the newest setBalance in the queue:
            // setBalance(100) then setBalance(250) with no view attached leaves one command, so an
            // attaching view receives only 250.
            super("setBalance", AddToEndSingleStrategy.class);
            this.balance = balance;
        }

        @Override
        public void apply(SpendsCrownBlockView2 view) {
            view.setBalance(this.balance);
        }
    }

    public class SpendsCrownBlockShowLoadingCommand extends ViewCommand<SpendsCrownBlockView2> {
        SpendsCrownBlockShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SpendsCrownBlockView2 view) {
            view.showLoading();
        }
    }
}
