/*
 * Stands between GameCodePresenter and its views so that commands can reach views that attach
 * later. Each GameCodeView method wraps its arguments in a ViewCommand and registers it with
 * Moxy's command queue through beforeApply. It then calls the same method on every attached view
 * and finishes with afterApply. Each command's strategy decides what the queue keeps for replay:
 * SkipStrategy commands (loading on and off) are not kept, OneExecutionStateStrategy ones are
 * applied once, and AddToEndSingleStrategy ones keep only the latest command with their tag.
 */
package ru.welnonix.game_kingo;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class GameCodeView$$State extends MvpViewState<GameCodeView> implements GameCodeView {

    /**
     * Loading commands use SkipStrategy, so a view attached after the call gets no replayed
     * loading state.
     */
    public class HideLoadingCommand extends ViewCommand<GameCodeView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(GameCodeView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * OneExecutionStateStrategy keeps this command only until it has been applied once. If no view
     * is attached, it waits in the queue, runs on the next attach and is then dropped.
     */
    public class SetQRDecodingEnabledCommand extends ViewCommand<GameCodeView> {
        public final boolean enabled;

        SetQRDecodingEnabledCommand(boolean enabled) {
            super("setQRDecodingEnabled", OneExecutionStateStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(GameCodeView mvpView) {
            mvpView.setQRDecodingEnabled(this.enabled);
        }
    }

    /**
     * Also applied only once, so the activation confirmation is not repeated when a view
     * reattaches.
     */
    public class ShowCodeActivatedCommand extends ViewCommand<GameCodeView> {
        ShowCodeActivatedCommand() {
            super("showCodeActivated", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GameCodeView mvpView) {
            mvpView. showCodeActivated();
        }
    }

    /**
     * AddToEndSingleStrategy replaces any earlier showError command in the queue, so a reattached
     * view sees only the most recent message and its callback.
     */
    public class ShowErrorCommand extends ViewCommand<GameCodeView> {
        public final String message;
        public final Function0<Unit> callback;

        ShowErrorCommand(String str, Function0<Unit> function0) {
            super("showError", AddToEndSingleStrategy.class);
            this.message = str;
            this.callback = function0;
        }

        @Override
        public void apply(GameCodeView mvpView) {
            mvpView.showError(this.message, this.callback);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<GameCodeView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(GameCodeView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * The minimum cost is sent once, from onFirstViewAttach. AddToEndSingleStrategy keeps it
     * queued, so views attached later still receive it.
     */
    public class ShowQRMinCostCommand extends ViewCommand<GameCodeView> {
        public final int qrMinCost;

        ShowQRMinCostCommand(int i) {
            super("showQRMinCost", AddToEndSingleStrategy.class);
            this.qrMinCost = i;
        }

        @Override
        public void apply(GameCodeView mvpView) {
            mvpView.showQRMinCost(this.qrMinCost);
        }
    }

    /**
     * Only the latest blocked flag is kept, e.g. showUserBlocked(true) followed by
     * showUserBlocked(false) leaves just the false command for replay.
     */
    public class ShowUserBlockedCommand extends ViewCommand<GameCodeView> {
        public final boolean blocked;

        ShowUserBlockedCommand(boolean z) {
            super("showUserBlocked", AddToEndSingleStrategy.class);
            this.blocked = z;
        }

        @Override
        public void apply(GameCodeView mvpView) {
            mvpView.showUserBlocked(this.blocked);
        }
    }

    @Override
    public void hideLoading() {
        GameCodeView$$State.HideLoadingCommand hideLoadingCommand = new GameCodeView$$State.HideLoadingCommand();
        // beforeApply lets the strategy update the saved queue before any view is touched, so the
        // queue reflects this command even when no view is attached.
        this.viewCommands.beforeApply(hideLoadingCommand);

        // With no views, the command reaches a view later only if its strategy stored it;
        // afterApply is skipped on this path.
        if (this.hasNotView()) {
            return;
        }

        Iterator<GameCodeView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            iterator.next().hideLoading();
        }

        // afterApply runs only after every view has handled the call; for
        // OneExecutionStateStrategy this is the step that removes the command from the queue.
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void setQRDecodingEnabled(boolean enabled) {
        GameCodeView$$State.SetQRDecodingEnabledCommand setQRDecodingEnabled = new GameCodeView$$State.SetQRDecodingEnabledCommand(enabled);
        // A stored command keeps the flag as it was at call time, so a later attach receives that
        // same value.
        this.viewCommands.beforeApply(setQRDecodingEnabled);

        if (this.hasNotView()) {
            return;
        }

        Iterator<GameCodeView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            iterator.next().setQRDecodingEnabled(enabled);
        }

        this.viewCommands.afterApply(setQRDecodingEnabled);
    }

    @Override
    public void showCodeActivated() {
        GameCodeView$$State.ShowCodeActivatedCommand showCodeActivated = new GameCodeView$$State.ShowCodeActivatedCommand();
        this.viewCommands.beforeApply(showCodeActivated);

        if (this.hasNotView()) {
            return;
        }

        Iterator<GameCodeView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            iterator.next().showCodeActivated();
        }

        this.viewCommands.afterApply(showCodeActivated);
    }

    @Override
    public void showError(String message, Function0<Unit> callback) {
        GameCodeView$$State.ShowErrorCommand showErrorCommand = new GameCodeView$$State.ShowErrorCommand(message, callback);
        this.viewCommands.beforeApply(showErrorCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator<GameCodeView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            // The message and callback go unchanged to each view, and the stored command holds the
            // same references for replay.
            iterator.next().showError(message, callback);
        }

        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showLoading() {
        GameCodeView$$State.ShowLoadingCommand showLoadingCommand = new GameCodeView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (this.hasNotView()) {
            return;
        }

        Iterator<GameCodeView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            iterator.next().showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void showQRMinCost(int qrMinCost) {
        GameCodeView$$State.ShowQRMinCostCommand showQRMinCost = new GameCodeView$$State.ShowQRMinCostCommand(qrMinCost);
        this.viewCommands.beforeApply(showQRMinCost);

        if (this.hasNotView()) {
            return;
        }

        Iterator<GameCodeView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            iterator.next().showQRMinCost(qrMinCost);
        }

        this.viewCommands.afterApply(showQRMinCost);
    }

    @Override
    public void showUserBlocked(boolean blocked) {
        GameCodeView$$State.ShowUserBlockedCommand showUserBlocked = new GameCodeView$$State.ShowUserBlockedCommand(blocked);
        this.viewCommands.beforeApply(showUserBlocked);

        if (this.hasNotView()) {
            return;
        }

        Iterator<GameCodeView> iterator = this.views.iterator();

        while(iterator.hasNext()) {
            iterator.next().showUserBlocked(blocked);
        }

        this.viewCommands.afterApply(showUserBlocked);
    }
}
