/*
 * Queues and forwards calls to the promo screen's views through Moxy's view-state mechanism. Each
 * method records a command in viewCommands, calls every attached view in views, and then calls
 * afterApply. Loading toggles are never stored. Fragment creation is queued until it has run once
 * on a view.
 */
package ru.welnonix.mvp.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class PromoView$$State extends MvpViewState<PromoView> implements PromoView {
    @Override
    public void createPromoFragments() {
        PromoView$$State.CreatePromoFragmentsCommand createPromoFragmentsCommand = new PromoView$$State.CreatePromoFragmentsCommand();
        // The command is offered to the queue first, so a call made while no view is attached is
        // not lost.
        this.viewCommands.beforeApply(createPromoFragmentsCommand);
        // Returning here skips afterApply, so the one-shot fragment command stays queued until a
        // view attaches and runs it.
        if (this.hasNotView())
            return;

        for (PromoView view : this.views) {
            view.createPromoFragments();
        }

        this.viewCommands.afterApply(createPromoFragmentsCommand);
    }

    @Override
    public void hideLoading() {
        PromoView$$State.HideLoadingCommand hideLoadingCommand = new PromoView$$State.HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView())
            return;

        for (PromoView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void showLoading() {
        PromoView$$State.ShowLoadingCommand showLoadingCommand = new PromoView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView())
            return;

        for (PromoView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<PromoView> {
        ShowLoadingCommand() {
            // SkipStrategy keeps nothing, so a newly attached view does not see loading state from
            // before it attached.
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(PromoView view) {
            view.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<PromoView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(PromoView view) {
            view.hideLoading();
        }
    }

    /**
     * Fragment creation is a one-time action: it reaches the views attached now, or the first view
     * attached later, but it is not repeated when a view reattaches afterwards.
     */
    public class CreatePromoFragmentsCommand extends ViewCommand<PromoView> {
        CreatePromoFragmentsCommand() {
            // OneExecutionStateStrategy adds the command in beforeApply and removes it in
            // afterApply, which happens only after some view has received the call.
            super("createPromoFragments", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PromoView view) {
            view.createPromoFragments();
        }
    }
}
