/*
 * Lets a presenter drive the active-orders block through ActiveOrdersBlockView while remembering
 * the calls that must outlive a detached or recreated view. Each method records a command with
 * beforeApply and returns early if no view is attached. Otherwise it calls the same method on
 * every attached view and then calls afterApply. setActiveOrders, showError and showSelectedOrder
 * are queued with AddToEndSingleStrategy and replayed when a view attaches. showLoading and
 * hideLoading use SkipStrategy and are never replayed.
 */
package ru.welnonix.mvp.view;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.model.api.api_interface.IMyOrder;

public class ActiveOrdersBlockView$$State extends MvpViewState<ActiveOrdersBlockView> implements ActiveOrdersBlockView {

    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (ActiveOrdersBlockView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setActiveOrders(List<? extends IMyOrder> orders) {
        // The list reference is stored without copying, so a view attached later receives the very
        // same list object through SetActiveOrdersCommand.
        SetActiveOrdersCommand command = new SetActiveOrdersCommand(orders);
        // A new orders list replaces any previously queued setActiveOrders command. After three
        // updates while detached, a reattaching view gets one call with the third list.
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (ActiveOrdersBlockView view : this.views) {
            view.setActiveOrders(orders);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showError(String message, Function0<Unit> callback) {
        ShowErrorCommand command = new ShowErrorCommand(message, callback);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (ActiveOrdersBlockView view : this.views) {
            view.showError(message, callback);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // Because showLoading is kept out of the queue, a view that attaches mid-load shows no
        // spinner unless showLoading is called again after it attaches.
        ShowLoadingCommand command = new ShowLoadingCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (ActiveOrdersBlockView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showSelectedOrder() {
        // showSelectedOrder carries no data yet is still queued, so a view attaching later
        // receives exactly one showSelectedOrder call, however often it was issued.
        ShowSelectedOrderCommand command = new ShowSelectedOrderCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (ActiveOrdersBlockView view : this.views) {
            view.showSelectedOrder();
        }

        this.viewCommands.afterApply(command);
    }

    public class HideLoadingCommand extends ViewCommand<ActiveOrdersBlockView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(ActiveOrdersBlockView view) {
            view.hideLoading();
        }
    }

    public class SetActiveOrdersCommand extends ViewCommand<ActiveOrdersBlockView> {
        /**
         * The field is final, so a queued command's list reference cannot change. The wildcard
         * type accepts lists of any IMyOrder subtype.
         */
        public final List<? extends IMyOrder> orders;

        SetActiveOrdersCommand(List<? extends IMyOrder> orders) {
            super("setActiveOrders", AddToEndSingleStrategy.class);
            this.orders = orders;
        }

        @Override
        public void apply(ActiveOrdersBlockView view) {
            view.setActiveOrders(this.orders);
        }
    }

    public class ShowErrorCommand extends ViewCommand<ActiveOrdersBlockView> {
        public final String message;

        public final Function0<Unit> callback;

        ShowErrorCommand(String message, Function0<Unit> callback) {
            // Tagged showError, so each new error replaces the queued one and its callback rather
            // than stacking them.
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void apply(ActiveOrdersBlockView view) {
            view.showError(this.message, this.callback);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ActiveOrdersBlockView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(ActiveOrdersBlockView view) {
            view.showLoading();
        }
    }

    public class ShowSelectedOrderCommand extends ViewCommand<ActiveOrdersBlockView> {
        ShowSelectedOrderCommand() {
            super("showSelectedOrder", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ActiveOrdersBlockView view) {
            view.showSelectedOrder();
        }
    }
}
