/*
 * Mirrors each ToolbarBonusView call to the attached views and records it in viewCommands
 * according to its strategy. showLoading and hideLoading use SkipStrategy, so they reach only
 * views attached at the moment of the call and are never replayed. updateBonus and showError use
 * AddToEndSingleStrategy, so the newest call of each is replayed to a view that attaches later.
 * Each method queues its command before checking for views and calls afterApply only when at least
 * one view is attached.
 */
package ru.welnonix.mvp.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class ToolbarBonusView$$State extends MvpViewState<ToolbarBonusView> implements ToolbarBonusView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // SkipStrategy stores nothing, so a hideLoading sent while no view is attached is lost and
        // is not applied when a view attaches later.
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (ToolbarBonusView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void showError(String message, Function0<Unit> callback) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message, callback);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (ToolbarBonusView view : views) {
            view.showError(message, callback);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (ToolbarBonusView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void updateBonus(String bonus) {
        UpdateBonusCommand updateBonusCommand = new UpdateBonusCommand(bonus);
        // Calling updateBonus("10") then updateBonus("25") leaves just the "25" command in the
        // queue, so a view attaching afterwards gets a single updateBonus call with "25".
        viewCommands.beforeApply(updateBonusCommand);

        if (hasNotView()) {
            return;
        }

        for (ToolbarBonusView view : views) {
            view.updateBonus(bonus);
        }

        viewCommands.afterApply(updateBonusCommand);
    }

    public class HideLoadingCommand extends ViewCommand<ToolbarBonusView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(ToolbarBonusView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowErrorCommand extends ViewCommand<ToolbarBonusView> {
        public final String message;
        public final Function0<Unit> callback;

        ShowErrorCommand(String message, Function0<Unit> callback) {
            // Shares the tag "showError" with every other showError command, so a newer error
            // replaces the older one in the queue rather than both being replayed.
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void apply(ToolbarBonusView mvpView) {
            mvpView.showError(message, callback);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ToolbarBonusView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(ToolbarBonusView mvpView) {
            mvpView.showLoading();
        }
    }

    public class UpdateBonusCommand extends ViewCommand<ToolbarBonusView> {
        public final String bonus;

        UpdateBonusCommand(String bonus) {
            super("updateBonus", AddToEndSingleStrategy.class);
            this.bonus = bonus;
        }

        @Override
        public void apply(ToolbarBonusView mvpView) {
            mvpView.updateBonus(bonus);
        }
    }
}
