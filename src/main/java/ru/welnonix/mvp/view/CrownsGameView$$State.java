/*
 * Forwards crowns-game screen calls to every attached view and keeps a command history for views
 * that attach later. Each method builds a command and lets beforeApply record it according to its
 * strategy, then returns early if no view is attached. Otherwise it calls every view and ends with
 * afterApply. The error, info text and prize commands are kept as the latest of their type, while
 * the loading commands are not kept.
 */
package ru.welnonix.mvp.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;


public class CrownsGameView$$State extends MvpViewState<CrownsGameView> implements CrownsGameView {
    @Override
    public void hideLoading() {
        CrownsGameView$$State.HideLoadingCommand command = new CrownsGameView$$State.HideLoadingCommand();
        this.viewCommands.beforeApply(command);
        // Returning here skips afterApply, which is reached only after the views have been called.
        if (this.hasNotView()) {
            return;
        }
        for (CrownsGameView view : this.views) {
            view.hideLoading();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showError(String errorMessage, Function0<Unit> callBack) {
        // Only the newest error command is kept, so two errors raised with no view attached leave
        // just the second message and its callback for replay.
        CrownsGameView$$State.ShowErrorCommand command = new CrownsGameView$$State.ShowErrorCommand(errorMessage, callBack);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (CrownsGameView view : this.views) {
            view.showError(errorMessage, callBack);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        CrownsGameView$$State.ShowLoadingCommand command = new CrownsGameView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (CrownsGameView view : this.views) {
            view.showLoading();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showPrize(int crownsPrize) {
        // The prize is copied into an int field, so a replay shows the amount passed here; for
        // example, showPrize(50) followed by showPrize(120) leaves only the 120 command for a view
        // that attaches later.
        CrownsGameView$$State.ShowPrizeCommand command = new CrownsGameView$$State.ShowPrizeCommand(crownsPrize);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (CrownsGameView view : this.views) {
            view.showPrize(crownsPrize);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void updateInfoText(String infoText) {
        // Each call replaces the earlier info-text command, so the stored text is the one from the
        // last call.
        CrownsGameView$$State.UpdateInfoTextCommand command = new CrownsGameView$$State.UpdateInfoTextCommand(infoText);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (CrownsGameView view : this.views) {
            view.updateInfoText(infoText);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Uses SkipStrategy, so a hide issued while no view is attached does not reach a view attached
     * later.
     */
    public class HideLoadingCommand extends ViewCommand<CrownsGameView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(CrownsGameView view) {
            view.hideLoading();
        }
    }

    public class ShowErrorCommand extends ViewCommand<CrownsGameView> {
        public final String message;
        public final Function0<Unit> callback;

        ShowErrorCommand(String message, Function0<Unit> callback) {
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void apply(CrownsGameView view) {
            view.showError(this.message, this.callback);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<CrownsGameView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(CrownsGameView view) {
            view.showLoading();
        }
    }

    public class UpdateInfoTextCommand extends ViewCommand<CrownsGameView> {
        public final String infoText;

        UpdateInfoTextCommand(String infoText) {
            super("updateInfoText", AddToEndSingleStrategy.class);
            this.infoText = infoText;
        }

        @Override
        public void apply(CrownsGameView view) {
            view.updateInfoText(this.infoText);
        }
    }

    /**
     * The amount is held in a final int, set once in the constructor and read by apply on each
     * delivery.
     */
    public class ShowPrizeCommand extends ViewCommand<CrownsGameView> {
        public final int crownsPrize;

        ShowPrizeCommand(int crownsPrize) {
            super("showPrize", AddToEndSingleStrategy.class);
            this.crownsPrize = crownsPrize;
        }

        @Override
        public void apply(CrownsGameView view) {
            view.showPrize(this.crownsPrize);
        }
    }

}
