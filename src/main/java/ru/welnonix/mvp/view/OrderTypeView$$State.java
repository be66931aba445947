/*
 * Implements OrderTypeView as a Moxy view state. Each method builds a command, queues it through
 * beforeApply, calls every attached view and finishes with afterApply. closeView and preselectItem
 * are kept under AddToEndSingleStrategy and replayed to late-attaching views, while the loading
 * commands use SkipStrategy and are discarded.
 */
package ru.welnonix.mvp.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.model.other.DeliveryOrderType;

public class OrderTypeView$$State extends MvpViewState<OrderTypeView> implements OrderTypeView {

    @Override
    public void closeView() {
        // Queued even when no view is attached, so a view that attaches after this call is closed
        // as soon as the queue is replayed.
        CloseViewCommand closeViewCommand = new CloseViewCommand();
        this.viewCommands.beforeApply(closeViewCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderTypeView view : this.views) {
            view.closeView();
        }

        this.viewCommands.afterApply(closeViewCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderTypeView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void preselectItem(DeliveryOrderType orderType) {
        // Only the last preselected order type stays queued, since each new PreselectItemCommand
        // replaces the previous one.
        PreselectItemCommand preselectItemCommand = new PreselectItemCommand(orderType);
        this.viewCommands.beforeApply(preselectItemCommand);

        // Returning early leaves the preselection in the queue for the next view that attaches.
        if (hasNotView()) {
            return;
        }

        for (OrderTypeView view : this.views) {
            view.preselectItem(orderType);
        }

        this.viewCommands.afterApply(preselectItemCommand);
    }

    @Override
    public void showLoading() {
        // SkipStrategy means a showLoading issued with no view attached is simply lost.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderTypeView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    public class CloseViewCommand extends ViewCommand<OrderTypeView> {
        CloseViewCommand() {
            super("closeView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrderTypeView view) {
            view.closeView();
        }
    }

    public class HideLoadingCommand extends ViewCommand<OrderTypeView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(OrderTypeView view) {
            view.hideLoading();
        }
    }

    public class PreselectItemCommand extends ViewCommand<OrderTypeView> {
        /**
         * The order type passed to preselectItem, held unchanged so replay selects the same item.
         */
        public final DeliveryOrderType orderType;

        PreselectItemCommand(DeliveryOrderType orderType) {
            super("preselectItem", AddToEndSingleStrategy.class);
            this.orderType = orderType;
        }

        @Override
        public void apply(OrderTypeView view) {
            view.preselectItem(this.orderType);
        }
    }

    /**
     * Skipped by the queue, so apply runs only when the view state calls it directly.
     */
    public class ShowLoadingCommand extends ViewCommand<OrderTypeView> {
        ShowLoadingCommand() {super("showLoading", SkipStrategy.class);}

        @Override
        public void apply(OrderTypeView view) {
            view.showLoading();
        }
    }
}
