/*
 * Moxy view state for the deactivation screen: every call is turned into a queued command and
 * forwarded to each attached view, so views that attach later replay what was kept. Each method
 * builds the command, calls viewCommands.beforeApply, returns early when there is no view,
 * otherwise calls each view and then afterApply. Loading and error commands are one-shot; the
 * success command picks its strategy from the position it carries.
 */
package ru.welnonix.feature.loyalty.challenge.deactivate;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class DeactivateChallengeViewState extends MvpViewState<DeactivateChallengeView> implements DeactivateChallengeView {


    /**
     * Loading commands are one-shot: with no view attached they wait in the queue, and once a view
     * receives them they are dropped.
     */
    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (Iterator iterator = this.views.iterator(); iterator.hasNext(); ) {
            DeactivateChallengeView view = (DeactivateChallengeView) iterator.next();
            view.showLoading();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (Iterator iterator = this.views.iterator(); iterator.hasNext(); ) {
            DeactivateChallengeView view = (DeactivateChallengeView) iterator.next();
            view.hideLoading();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * With no view attached afterApply is skipped, so the error stays queued and reaches the next
     * attached view once.
     */
    @Override
    public void onError(RuntimeException error) {
        OnErrorCommand command = new OnErrorCommand(error);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (Iterator iterator = this.views.iterator(); iterator.hasNext(); ) {
            DeactivateChallengeView view = (DeactivateChallengeView) iterator.next();
            view.onError(error);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The strategy is chosen inside OnSuccessCommand from position: onSuccess(list, -1) keeps
     * replaying to recreated views, while onSuccess(item, 0) is delivered once, since 0 counts as
     * a row.
     */
    @Override
    public void onSuccess(Object result, int position) {
        OnSuccessCommand command = new OnSuccessCommand(result, position);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (Iterator iterator = this.views.iterator(); iterator.hasNext(); ) {
            DeactivateChallengeView view = (DeactivateChallengeView) iterator.next();
            view.onSuccess(result, position);
        }

        this.viewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<DeactivateChallengeView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void apply(DeactivateChallengeView view) {
            view.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<DeactivateChallengeView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void apply(DeactivateChallengeView view) {
            view.hideLoading();
        }
    }

    public class OnErrorCommand extends ViewCommand<DeactivateChallengeView> {
        /**
         * Kept so the queued command delivers the same exception when replayed.
         */
        public final RuntimeException error;

        OnErrorCommand(RuntimeException error) {
            // Dropped once delivered, so the error is not shown again after reattach.
            super("onError", OneExecutionStateStrategy.class);
            this.error = error;
        }

        public void apply(DeactivateChallengeView view) {
            view.onError(this.error);
        }
    }

    public class OnSuccessCommand extends ViewCommand<DeactivateChallengeView> {
        /**
         * Stored so a replay repeats the exact original call.
         */
        public final Object result;
        public final int position;

        OnSuccessCommand(Object result, int position) {
            // A full list (negative position) stays queued so a recreated view gets it again; a
            // single-row removal is dropped once delivered, so it never reaches an empty adapter.
            super("onSuccess", position >= 0 ? OneExecutionStateStrategy.class : AddToEndSingleStrategy.class);
            this.result = result;
            this.position = position;
        }

        public void apply(DeactivateChallengeView view) {
            view.onSuccess(this.result, this.position);
        }
    }
}
