/*
 * Moxy view state that stands between the presenter and the attached CrownsGameView instances.
 * Every view method builds a command holding its arguments and passes it to beforeApply on the
 * queue. If views are attached, it then calls the same method on each view and passes the command
 * to afterApply. When no view is attached, it returns after beforeApply, leaving the command to be
 * replayed on attach according to its strategy. Loading toggles and errors use
 * OneExecutionStateStrategy; showPrize and updateInfoText use AddToEndSingleStrategy.
 */
package ru.welnonix.feature.loyalty.main.game;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CrownsGameViewState extends MvpViewState<CrownsGameView> implements CrownsGameView {
    public CrownsGameViewState() {
    }

    @Override
    public void hideLoading() {
        CrownsGameHideLoadingCommand hideLoadingCommand = new CrownsGameHideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);

        // Returning here skips afterApply, so the command remains queued and is applied once a
        // view attaches.
        if (hasNotView()) return;

        for (CrownsGameView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void showLoading() {
        CrownsGameShowLoadingCommand showLoadingCommand = new CrownsGameShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (CrownsGameView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void showPrize(int prize) {
        CrownsGameShowPrizeCommand showPrizeCommand = new CrownsGameShowPrizeCommand(prize);
        this.viewCommands.beforeApply(showPrizeCommand);

        if (hasNotView()) return;

        for (CrownsGameView view : this.views) {
            view.showPrize(prize);
        }

        this.viewCommands.afterApply(showPrizeCommand);
    }

    @Override
    public void updateInfoText(String infoText) {
        CrownsGameUpdateInfoTextCommand updateInfoTextCommand = new CrownsGameUpdateInfoTextCommand(infoText);
        this.viewCommands.beforeApply(updateInfoTextCommand);

        if (hasNotView()) return;

        for (CrownsGameView view : this.views) {
            view.updateInfoText(infoText);
        }

        this.viewCommands.afterApply(updateInfoTextCommand);
    }

    public class CrownsGameHideLoadingCommand extends ViewCommand<CrownsGameView> {
        CrownsGameHideLoadingCommand() {
            // With OneExecutionStateStrategy, the command leaves the queue after one view has
            // applied it, so hiding the loader is not repeated on reattach.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CrownsGameView view) {
            view.hideLoading();
        }
    }

    public class CrownsGameShowLoadingCommand extends ViewCommand<CrownsGameView> {
        CrownsGameShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CrownsGameView view) {
            view.showLoading();
        }
    }

    public class CrownsGameShowPrizeCommand extends ViewCommand<CrownsGameView> {
        public final int prize;

        CrownsGameShowPrizeCommand(int prize) {
            // AddToEndSingleStrategy keeps only the latest showPrize: showPrize(5) then
            // showPrize(20) while no view is attached leaves one command, and an attaching view
            // sees 20.
            super("showPrize", AddToEndSingleStrategy.class);
            this.prize = prize;
        }

        @Override
        public void apply(CrownsGameView view) {
            view.showPrize(this.prize);
        }
    }

    public class CrownsGameUpdateInfoTextCommand extends ViewCommand<CrownsGameView> {
        public final String infoText;

        CrownsGameUpdateInfoTextCommand(String infoText) {
            // Same strategy as showPrize, so only the most recent info text stays queued and is
            // applied again to a view that attaches later.
            super("updateInfoText", AddToEndSingleStrategy.class);
            this.infoText = infoText;
        }

        @Override
        public void apply(CrownsGameView view) {
            view.updateInfoText(this.infoText);
        }
    }

    @Override
    public void showError(String message, Function0<Unit> callback) {
        // Errors are one-shot: the command is kept only until a view applies it, so an error
        // already shown does not appear again on reattach.
        ShowErrorCommand command = new ShowErrorCommand(message, callback);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (CrownsGameView view : views) {
            view.showError(message, callback);
        }
        viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<CrownsGameView> {
        public final String message;
        public final Function0<Unit> callback;

        ShowErrorCommand(String message, Function0<Unit> callback) {
            // The callback is stored with the message, so a view that receives the queued command
            // later gets both.
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void apply(CrownsGameView view) {
            view.showError(message, callback);
        }
    }
}
