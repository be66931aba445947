/*
 * Moxy view state for the activation screen: each call becomes a command that is queued and
 * forwarded to every attached view, so a view attached later replays what the queue kept. Each
 * method builds its command, passes it to viewCommands.beforeApply, returns early when no view is
 * attached, otherwise calls the same method on each view, and finally calls afterApply. Loading
 * and authorization commands use OneExecutionStateStrategy; the error and close commands use
 * AddToEndSingleStrategy, so only the latest of each kind stays queued.
 */
package ru.welnonix.feature.loyalty.challenge.activate;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ActivateChallengeViewState extends MvpViewState<ActivateChallengeView> implements ActivateChallengeView {
    /**
     * With no view attached the early return skips afterApply, so this one-shot command stays
     * queued and the first view to attach starts authorization.
     */
    @Override
    public void startAuthorization() {
        StartAuthorizationCommand command = new StartAuthorizationCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (Iterator iterator = this.views.iterator(); iterator.hasNext(); ) {
            ActivateChallengeView view = (ActivateChallengeView) iterator.next();
            view.startAuthorization();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The exception travels inside the command, so a view recreated later is shown the latest
     * error again; a newer error replaces an older queued one.
     */
    @Override
    public void showActivationError(RuntimeException error) {
        ShowActivationErrorCommand command = new ShowActivationErrorCommand(error);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (Iterator iterator = this.views.iterator(); iterator.hasNext(); ) {
            ActivateChallengeView view = (ActivateChallengeView) iterator.next();
            view.showActivationError(error);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Kept for replay like the error, so a view recreated after this call also closes.
     */
    @Override
    public void closeWithActiveChallenge() {
        CloseWithActiveChallengeCommand command = new CloseWithActiveChallengeCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (Iterator iterator = this.views.iterator(); iterator.hasNext(); ) {
            ActivateChallengeView view = (ActivateChallengeView) iterator.next();
            view.closeWithActiveChallenge();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Example with no view attached: showLoading then hideLoading both wait in the queue; the next
     * view to attach gets them in that order, after which both are dropped.
     */
    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (Iterator iterator = this.views.iterator(); iterator.hasNext(); ) {
            ActivateChallengeView view = (ActivateChallengeView) iterator.next();
            view.showLoading();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand command = new ActivateChallengeViewState.HideLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            ActivateChallengeView view = (ActivateChallengeView)iterator.next();
            view.hideLoading();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Each command class fixes the tag and strategy the queue uses, and apply repeats the original
     * call on one view.
     */
    public class ShowLoadingCommand extends ViewCommand<ActivateChallengeView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void apply(ActivateChallengeView view) {
            view.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<ActivateChallengeView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void apply(ActivateChallengeView view) {
            view.hideLoading();
        }
    }

    public class CloseWithActiveChallengeCommand extends ViewCommand<ActivateChallengeView> {
        CloseWithActiveChallengeCommand() {
            super("closeWithActiveChallenge", AddToEndSingleStrategy.class);
        }

        public void apply(ActivateChallengeView view) {
            view.closeWithActiveChallenge();
        }
    }

    public class ShowActivationErrorCommand extends ViewCommand<ActivateChallengeView> {
        /**
         * Held so a replay passes the same exception object that was first delivered.
         */
        public final RuntimeException error;

        ShowActivationErrorCommand(RuntimeException error) {
            super("showActivationError", AddToEndSingleStrategy.class);
            this.error = error;
        }

        public void apply(ActivateChallengeView view) {
            view.showActivationError(this.error);
        }
    }


    public class StartAuthorizationCommand extends ViewCommand<ActivateChallengeView> {
        StartAuthorizationCommand() {
            // Removed after it reaches a view once, so a recreated view does not receive it again.
            super("startAuthorization", OneExecutionStateStrategy.class);
        }

        public void apply(ActivateChallengeView view) {
            view.startAuthorization();
        }
    }
}
