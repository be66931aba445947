/*
 * Moxy view state for MyOrdersView. Each call builds a command, registers it with viewCommands,
 * then forwards it to every attached view; calls made while no view is attached are held and
 * applied on the next attach. The commands differ only in strategy. The auth prompt and the order
 * list use AddToEndSingleStrategy and are replayed to each newly attached view. Loading,
 * hide-loading and both detail commands use OneExecutionStateStrategy and are applied once.
 */
package ru.welnonix.feature.order.list;

import java.util.Map;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class MyOrdersViewState extends MvpViewState<MyOrdersView> implements MyOrdersView {
    @Override
    public void showAuthRequired() {
        ViewCommand<MyOrdersView> command = new ShowAuthRequiredCommand();
        // beforeApply queues the command before the view check, so with no view attached the early
        // return leaves it pending rather than dropping it.
        viewCommands.beforeApply(command);
        if(hasNotView())
            return;
        for (MyOrdersView view : views) {
            view.showAuthRequired();
        }
        // afterApply lets the strategy prune the queue after delivery; one-execution commands are
        // removed here.
        viewCommands.afterApply(command);
    }

    @Override
    public void showOrderActiveDetail() {
        ViewCommand<MyOrdersView> command = new ShowOrderActiveDetailCommand();
        viewCommands.beforeApply(command);
        if(hasNotView())
            return;
        for (MyOrdersView view : views) {
            view.showOrderActiveDetail();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showOrderHistoryDetail() {
        ViewCommand<MyOrdersView> command = new ShowOrderHistoryDetailCommand();
        viewCommands.beforeApply(command);
        if(hasNotView())
            return;
        for (MyOrdersView view : views) {
            view.showOrderHistoryDetail();
        }
        viewCommands.afterApply(command);
    }

    /**
     * One-execution: the navigation runs once and is not replayed on a later attach.
     */
    public class ShowOrderHistoryDetailCommand extends ViewCommand<MyOrdersView> {
        ShowOrderHistoryDetailCommand() {
            super("showOrderHistoryDetail", OneExecutionStateStrategy.class);
        }

        public void apply(MyOrdersView mvpView) {
            mvpView.showOrderHistoryDetail();
        }
    }

    public class ShowOrderActiveDetailCommand extends ViewCommand<MyOrdersView> {
        ShowOrderActiveDetailCommand() {
            super("showOrderActiveDetail", OneExecutionStateStrategy.class);
        }

        public void apply(MyOrdersView mvpView) {
            mvpView.showOrderActiveDetail();
        }
    }

    @Override
    public void showMyOrders(Map orders, boolean reload) {
        // Example: if this is called twice while detached, the second ShowMyOrdersCommand replaces
        // the first under AddToEndSingleStrategy, so the next attached view gets only the latest
        // orders and reload values.
        ViewCommand<MyOrdersView> command = new ShowMyOrdersCommand(orders, reload);
        viewCommands.beforeApply(command);
        if(hasNotView())
            return;
        for (MyOrdersView view : views) {
            view.showMyOrders(orders, reload);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // A showLoading and hideLoading pair issued while detached both wait in order, so a newly
        // attached view shows loading and then hides it.
        ViewCommand<MyOrdersView> command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        if(hasNotView())
            return;
        for (MyOrdersView view : views) {
            view.showLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        ViewCommand<MyOrdersView> command = new HideLoadingCommand();
        viewCommands.beforeApply(command);
        if(hasNotView())
            return;
        for (MyOrdersView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    public class ShowAuthRequiredCommand extends ViewCommand<MyOrdersView> {
        ShowAuthRequiredCommand() {
            // Replayed to every view that attaches later, until another ShowAuthRequiredCommand
            // replaces it.
            super("showAuthRequired", AddToEndSingleStrategy.class);
        }

        public void apply(MyOrdersView mvpView) {
            mvpView.showAuthRequired();
        }
    }

    public class ShowMyOrdersCommand extends ViewCommand<MyOrdersView> {
        /**
         * Holds the caller's map reference, not a copy, so a replay to a later view shows any
         * changes made to that map since.
         */
        public final Map orders;
        public final boolean reload;

        ShowMyOrdersCommand(Map orders, boolean reload) {
            super("showMyOrders", AddToEndSingleStrategy.class);
            this.orders = orders;
            this.reload = reload;
        }

        public void apply(MyOrdersView mvpView) {
            mvpView.showMyOrders(this.orders, this.reload);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<MyOrdersView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void apply(MyOrdersView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<MyOrdersView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void apply(MyOrdersView mvpView) {
            mvpView.hideLoading();
        }
    }
}
