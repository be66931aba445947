/*
 * Implements OrderTypeAddTableView as a Moxy view state: each method registers a command in the
 * inherited queue, calls every attached view and then calls afterApply. The loading commands use
 * SkipStrategy and are dropped, while the table-number error and comment-saved commands are kept
 * under AddToEndSingleStrategy for replay to views that attach later.
 */
package ru.welnonix.mvp.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class OrderTypeAddTableView$$State extends MvpViewState<OrderTypeAddTableView> implements OrderTypeAddTableView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Not stored, so a view attached after this call keeps whatever loading state it starts
        // with.
        this.viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderTypeAddTableView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onTableCommentSaved() {
        OnTableCommentSavedCommand onTableCommentSavedCommand = new OnTableCommentSavedCommand();
        // Kept in the queue, so a view that attaches later still receives onTableCommentSaved once
        // on attach.
        this.viewCommands.beforeApply(onTableCommentSavedCommand);

        // With no view attached, the early return skips afterApply and leaves the command queued
        // as beforeApply placed it.
        if (hasNotView()) {
            return;
        }

        for (OrderTypeAddTableView view : this.views) {
            view.onTableCommentSaved();
        }

        this.viewCommands.afterApply(onTableCommentSavedCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderTypeAddTableView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void tableNumberFieldError() {
        TableNumberFieldErrorCommand tableNumberFieldErrorCommand = new TableNumberFieldErrorCommand();
        // A repeated error replaces the queued one instead of adding to it, so replay shows the
        // error once.
        this.viewCommands.beforeApply(tableNumberFieldErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (OrderTypeAddTableView view : this.views) {
            view.tableNumberFieldError();
        }

        this.viewCommands.afterApply(tableNumberFieldErrorCommand);
    }

    public class HideLoadingCommand extends ViewCommand<OrderTypeAddTableView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(OrderTypeAddTableView view) {
            view.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<OrderTypeAddTableView> {
        ShowLoadingCommand() {super("showLoading", SkipStrategy.class);}

        @Override
        public void apply(OrderTypeAddTableView view) {
            view.showLoading();
        }
    }

    /**
     * Replay form of tableNumberFieldError; it carries no arguments, so apply only calls the view
     * method.
     */
    public class TableNumberFieldErrorCommand extends ViewCommand<OrderTypeAddTableView> {
        TableNumberFieldErrorCommand() {
            super("tableNumberFieldError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrderTypeAddTableView view) {
            view.tableNumberFieldError();
        }
    }

    /**
     * Replay form of onTableCommentSaved, with the same AddToEndSingleStrategy handling.
     */
    public class OnTableCommentSavedCommand extends ViewCommand<OrderTypeAddTableView> {
        OnTableCommentSavedCommand() {
            super("onTableCommentSaved", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrderTypeAddTableView view) {
            view.onTableCommentSaved();
        }
    }
}
