/*
 * Records and forwards the commands a presenter sends to the game process screen, so attached
 * views react at once and a view attached later can be restored. Every interface method follows
 * the same steps: build a nested ViewCommand, pass it to viewCommands.beforeApply, call the method
 * on each view in views, then call afterApply. Nothing after beforeApply happens when no view is
 * attached. There are two loading pairs with different strategies: showLoader and hideLoader are
 * queued for replay, while showLoading and hideLoading are skipped.
 */
package ru.welnonix.mvp.view.game;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.model.api.api_impl.json_model.game_kingo.JsonGameError;

public class GameProcessView$$State extends MvpViewState<GameProcessView> implements GameProcessView {
    @Override
    public void closeScreen() {
        CloseScreenCommand closeScreenCommand = new CloseScreenCommand();
        // Queued before the view check, so closing is remembered and replayed even if the view is
        // detached at the moment of the call.
        this.viewCommands.beforeApply(closeScreenCommand);

        // Returning here skips both the calls on views and afterApply, so only the recorded
        // command remains.
        if (this.hasNotView()) {
            return;
        }

        for (GameProcessView view : this.views) {
            view.closeScreen();
        }

        this.viewCommands.afterApply(closeScreenCommand);
    }

    @Override
    public void hideLoader() {
        // Unlike hideLoading, this command is queued, so the loader's latest visibility survives a
        // view being detached and attached again.
        HideLoaderCommand hideLoaderCommand = new HideLoaderCommand();
        this.viewCommands.beforeApply(hideLoaderCommand);

        if (this.hasNotView()) {
            return;
        }

        for (GameProcessView view : this.views) {
            view.hideLoader();
        }

        this.viewCommands.afterApply(hideLoaderCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);

        if (this.hasNotView()) {
            return;
        }

        for (GameProcessView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void showError(@org.jetbrains.annotations.Nullable String message, @org.jetbrains.annotations.NotNull Function0<Unit> callback) {
        // The callback stays referenced by the queued command until a newer error command replaces
        // it.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message, callback);
        this.viewCommands.beforeApply(showErrorCommand);

        if (this.hasNotView()) {
            return;
        }

        for (GameProcessView view : this.views) {
            view.showError(message, callback);
        }

        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showErrorScreen(@org.jetbrains.annotations.NotNull JsonGameError errorBody, boolean isUserBanned) {
        // The error body and the banned flag are stored with the command, so a replay shows the
        // same screen.
        ShowErrorScreenCommand showErrorScreenCommand = new ShowErrorScreenCommand(errorBody, isUserBanned);
        this.viewCommands.beforeApply(showErrorScreenCommand);

        if (this.hasNotView()) {
            return;
        }

        for (GameProcessView view : this.views) {
            view.showErrorScreen(errorBody, isUserBanned);
        }

        this.viewCommands.afterApply(showErrorScreenCommand);
    }

    @Override
    public void showLoader() {
        ShowLoaderCommand showLoaderCommand = new ShowLoaderCommand();
        this.viewCommands.beforeApply(showLoaderCommand);

        if (this.hasNotView()) {
            return;
        }

        for (GameProcessView view : this.views) {
            view.showLoader();
        }

        this.viewCommands.afterApply(showLoaderCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (this.hasNotView()) {
            return;
        }

        for (GameProcessView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Kept with AddToEndSingleStrategy, so a view attached after the call is closed again during
     * replay.
     */
    public class CloseScreenCommand extends ViewCommand<GameProcessView> {
        CloseScreenCommand() {
            super("closeScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GameProcessView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * HideLoaderCommand and ShowLoaderCommand are separate classes, so each keeps its own latest
     * entry and replay order decides the result. For example, showLoader then hideLoader leaves
     * the queue as show, hide, and a new view ends hidden. hideLoader then showLoader leaves hide,
     * show, and the view ends with the loader shown.
     */
    public class HideLoaderCommand extends ViewCommand<GameProcessView> {
        HideLoaderCommand() {
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GameProcessView mvpView) {
            mvpView.hideLoader();
        }
    }

    public class HideLoadingCommand extends ViewCommand<GameProcessView> {
        HideLoadingCommand() {
            // SkipStrategy stores nothing, so a view attached later never receives this call from
            // the queue.
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(GameProcessView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowErrorCommand extends ViewCommand<GameProcessView> {
        @org.jetbrains.annotations.Nullable
        public final String message;
        @org.jetbrains.annotations.NotNull
        public final Function0<Unit> callback;

        /**
         * Message may be null and is passed through to the view unchanged.
         */
        ShowErrorCommand(@org.jetbrains.annotations.Nullable String message, @org.jetbrains.annotations.NotNull Function0<Unit> callback) {
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void apply(GameProcessView mvpView) {
            mvpView.showError(this.message, this.callback);
        }
    }

    public class ShowErrorScreenCommand extends ViewCommand<GameProcessView> {
        @org.jetbrains.annotations.NotNull
        public final JsonGameError errorBody;
        public final boolean isUserBanned;

        ShowErrorScreenCommand(@org.jetbrains.annotations.NotNull JsonGameError errorBody, boolean isUserBanned) {
            super("showErrorScreen", AddToEndSingleStrategy.class);
            this.errorBody = errorBody;
            this.isUserBanned = isUserBanned;
        }

        @Override
        public void apply(GameProcessView mvpView) {
            mvpView.showErrorScreen(this.errorBody, this.isUserBanned);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<GameProcessView> {
        ShowLoadingCommand() {
            // Like hideLoading, this is delivered only to views attached at call time.
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(GameProcessView mvpView) {
            mvpView.showLoading();
        }
    }

    public class ShowLoaderCommand extends ViewCommand<GameProcessView> {
        ShowLoaderCommand() {
            // Queued, so together with HideLoaderCommand the later of the two calls wins when a
            // view is restored.
            super("showLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GameProcessView mvpView) {
            mvpView.showLoader();
        }
    }
}
