/*
 * Moxy view state for OrdersView: each method records a command and then forwards the call to
 * every attached view, so calls made while no view is attached are queued for replay. The loading
 * commands use OneExecutionStateStrategy and run once, while the order commands use
 * AddToEndSingleStrategy and keep only the latest call per tag for a view that attaches later.
 */
package orders.view;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class OrdersViewState extends MvpViewState<OrdersView> implements OrdersView {
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // beforeApply runs before the view check so the command is recorded even when no view is
        // attached and the method returns early; afterApply then lets the strategy drop or keep
        // it.
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }
        for (OrdersView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void setActiveOrders(List orders) {
        SetActiveOrdersCommand setActiveOrdersCommand = new SetActiveOrdersCommand(orders);
        viewCommands.beforeApply(setActiveOrdersCommand);

        if (hasNotView()) {
            return;
        }
        for (OrdersView view : views) {
            view.setActiveOrders(orders);
        }

        viewCommands.afterApply(setActiveOrdersCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }
        for (OrdersView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void showSelectedOrder() {
        ShowSelectedOrderCommand showSelectedOrderCommand = new ShowSelectedOrderCommand();
        viewCommands.beforeApply(showSelectedOrderCommand);

        if (hasNotView()) {
            return;
        }
        for (OrdersView view : views) {
            view.showSelectedOrder();
        }

        viewCommands.afterApply(showSelectedOrderCommand);
    }

    /**
     * Tagged hideLoading with one-shot execution, so once applied it is not replayed.
     */
    public class HideLoadingCommand extends ViewCommand<OrdersView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrdersView view) {
            view.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<OrdersView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrdersView view) {
            view.showLoading();
        }
    }

    public class SetActiveOrdersCommand extends ViewCommand<OrdersView> {
        public final List orders;

        SetActiveOrdersCommand(List orders) {
            super("setActiveOrders", AddToEndSingleStrategy.class);
            this.orders = orders;
        }

        @Override
        public void apply(OrdersView view) {
            view.setActiveOrders(orders);
        }
    }

    /**
     * Uses AddToEndSingleStrategy, unlike the loading commands, so showSelectedOrder is replayed
     * to a view that attaches later.
     */
    public class ShowSelectedOrderCommand extends ViewCommand<OrdersView> {
        ShowSelectedOrderCommand() {
            super("showSelectedOrder", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrdersView view) {
            view.showSelectedOrder();
        }
    }
}
