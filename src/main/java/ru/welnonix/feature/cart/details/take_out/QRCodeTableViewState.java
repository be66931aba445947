/*
 * Queues and forwards the four QR table view calls so that a view attaching later catches up.
 * Loading commands are one-execution and leave the queue once applied. The comment-saved and
 * table-number-error commands use AddToEndSingleStrategy, so the newest of each stays queued and
 * is applied again to each view that attaches later.
 */
package ru.welnonix.feature.cart.details.take_out;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class QRCodeTableViewState extends MvpViewState<QRCodeTableView> implements QRCodeTableView {
    @Override
    public void hideLoading() {
        // When no view is attached, the hide command waits in the queue and the next view to
        // attach receives it, after which afterApply removes it.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (hasNotView()) {
            return;
        }
        // Each attached view is called in turn; the loop is skipped only when hasNotView reports
        // no view.
        for (QRCodeTableView view : this.views) {
            view.hideLoading();
        }
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onTableCommentSaved() {
        // This result stays queued after delivery, so a recreated screen is told again that the
        // comment was saved; repeated calls still leave a single entry.
        TableCommentSavedCommand tableCommentSavedCommand = new TableCommentSavedCommand();
        this.viewCommands.beforeApply(tableCommentSavedCommand);
        if (hasNotView()) {
            return;
        }
        for (QRCodeTableView view : this.views) {
            view.onTableCommentSaved();
        }
        this.viewCommands.afterApply(tableCommentSavedCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (QRCodeTableView view : this.views) {
            view.showLoading();
        }
        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void tableNumberFieldError() {
        // Same single-entry rule: the newest error stays queued and re-runs on each later attach,
        // and any number of calls leave one entry.
        TableNumberFieldErrorCommand tableNumberFieldErrorCommand = new TableNumberFieldErrorCommand();
        this.viewCommands.beforeApply(tableNumberFieldErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (QRCodeTableView view : this.views) {
            view.tableNumberFieldError();
        }
        this.viewCommands.afterApply(tableNumberFieldErrorCommand);
    }

    public class HideLoadingCommand extends ViewCommand<QRCodeTableView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void dispatchTo(QRCodeTableView view) {
            view.hideLoading();
        }

        @Override
        public void apply(QRCodeTableView view) {
            dispatchTo(view);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<QRCodeTableView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void dispatchTo(QRCodeTableView view) {
            view.showLoading();
        }

        @Override
        public void apply(QRCodeTableView view) {
            dispatchTo(view);
        }
    }

    public class TableCommentSavedCommand extends ViewCommand<QRCodeTableView> {
        TableCommentSavedCommand() {
            super("onTableCommentSaved", AddToEndSingleStrategy.class);
        }

        public void dispatchTo(QRCodeTableView view) {
            view.onTableCommentSaved();
        }

        @Override
        public void apply(QRCodeTableView view) {
            dispatchTo(view);
        }
    }

    public class TableNumberFieldErrorCommand extends ViewCommand<QRCodeTableView> {
        TableNumberFieldErrorCommand() {
            super("tableNumberFieldError", AddToEndSingleStrategy.class);
        }

        public void dispatchTo(QRCodeTableView view) {
            view.tableNumberFieldError();
        }

        @Override
        public void apply(QRCodeTableView view) {
            dispatchTo(view);
        }
    }
}
