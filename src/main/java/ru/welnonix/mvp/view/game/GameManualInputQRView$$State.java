/*
 * Records and forwards the commands a presenter sends to the manual QR input screen, so that
 * attached views react at once and a view attached later can be brought to the same state. Each
 * interface method wraps its arguments in a matching nested ViewCommand and hands it to the
 * inherited viewCommands queue through beforeApply. It then calls the same method on every view in
 * views, and finally calls afterApply. The strategy named in each command's constructor decides
 * whether the queue keeps it for replay: AddToEndSingleStrategy keeps the newest command of its
 * kind, and SkipStrategy keeps none.
 */
package ru.welnonix.mvp.view.game;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.model.api.api_impl.json_model.game_kingo.JsonGameError;

public class GameManualInputQRView$$State extends MvpViewState<GameManualInputQRView> implements GameManualInputQRView {
    @Override
    public void closeView() {
        CloseViewCommand closeViewCommand = new CloseViewCommand();
        // Recording comes before the view check, so a call made while no view is attached is still
        // queued by its strategy and replayed through apply when a view attaches. If this line
        // were moved below the return, such calls would be lost.
        this.viewCommands.beforeApply(closeViewCommand);

        // With no attached view the method returns before afterApply, so the queue is the only
        // thing this call changes.
        if (this.hasNotView()) {
            return;
        }

        for (GameManualInputQRView view : this.views) {
            view.closeView();
        }

        // afterApply runs only once every attached view has handled the call, which lets the
        // strategy adjust the queue after the command has taken effect.
        this.viewCommands.afterApply(closeViewCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);

        if (this.hasNotView()) {
            return;
        }

        for (GameManualInputQRView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void showBottomWebView(@org.jetbrains.annotations.NotNull String webUrl) {
        // The address is kept inside the command, so a later replay shows the same page that
        // attached views were given now.
        ShowBottomWebViewCommand showBottomWebViewCommand = new ShowBottomWebViewCommand(webUrl);
        this.viewCommands.beforeApply(showBottomWebViewCommand);

        if (this.hasNotView()) {
            return;
        }

        for (GameManualInputQRView view : this.views) {
            view.showBottomWebView(webUrl);
        }

        this.viewCommands.afterApply(showBottomWebViewCommand);
    }

    @Override
    public void showError(@org.jetbrains.annotations.Nullable String message, @org.jetbrains.annotations.NotNull Function0<Unit> callback) {
        // The queued command holds on to the callback until the strategy replaces it. A view that
        // attaches after the error can therefore still run the callback passed here.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message, callback);
        this.viewCommands.beforeApply(showErrorCommand);

        if (this.hasNotView()) {
            return;
        }

        for (GameManualInputQRView view : this.views) {
            view.showError(message, callback);
        }

        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showErrorScreen(@org.jetbrains.annotations.NotNull JsonGameError errorBody, boolean isUserBanned) {
        // Both arguments are stored in the command, so a replay rebuilds the same error screen,
        // including the banned flag, without asking the presenter again.
        ShowErrorScreenCommand showErrorScreenCommand = new ShowErrorScreenCommand(errorBody, isUserBanned);
        this.viewCommands.beforeApply(showErrorScreenCommand);

        if (this.hasNotView()) {
            return;
        }

        for (GameManualInputQRView view : this.views) {
            view.showErrorScreen(errorBody, isUserBanned);
        }

        this.viewCommands.afterApply(showErrorScreenCommand);
    }

    @Override
    public void showGameProcessScreen() {
        ShowGameProcessScreenCommand showGameProcessScreenCommand = new ShowGameProcessScreenCommand();
        this.viewCommands.beforeApply(showGameProcessScreenCommand);

        if (this.hasNotView()) {
            return;
        }

        for (GameManualInputQRView view : this.views) {
            view.showGameProcessScreen();
        }

        this.viewCommands.afterApply(showGameProcessScreenCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (this.hasNotView()) {
            return;
        }

        for (GameManualInputQRView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Each nested command pairs a tag string and a strategy with an apply method that repeats the
     * original call on one view when the queue is replayed.
     */
    public class CloseViewCommand extends ViewCommand<GameManualInputQRView> {
        CloseViewCommand() {
            super("closeView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GameManualInputQRView mvpView) {
            mvpView.closeView();
        }
    }

    public class HideLoadingCommand extends ViewCommand<GameManualInputQRView> {
        HideLoadingCommand() {
            // SkipStrategy keeps this command out of the queue, so only views attached at call
            // time hide the loader. The same holds for ShowLoadingCommand, so no loading state is
            // replayed to a view attached later.
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(GameManualInputQRView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowBottomWebViewCommand extends ViewCommand<GameManualInputQRView> {
        @org.jetbrains.annotations.NotNull
        public final String webUrl;

        ShowBottomWebViewCommand(@org.jetbrains.annotations.NotNull String webUrl) {
            super("showBottomWebView", AddToEndSingleStrategy.class);
            this.webUrl = webUrl;
        }

        @Override
        public void apply(GameManualInputQRView mvpView) {
            mvpView.showBottomWebView(this.webUrl);
        }
    }

    /**
     * Message may be null and is passed to the view unchanged. The callback is the same object the
     * presenter supplied.
     */
    public class ShowErrorCommand extends ViewCommand<GameManualInputQRView> {
        @org.jetbrains.annotations.Nullable
        public final String message;
        @org.jetbrains.annotations.NotNull
        public final Function0<Unit> callback;

        ShowErrorCommand(@org.jetbrains.annotations.Nullable String message, @org.jetbrains.annotations.NotNull Function0<Unit> callback) {
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void apply(GameManualInputQRView mvpView) {
            mvpView.showError(this.message, this.callback);
        }
    }

    public class ShowErrorScreenCommand extends ViewCommand<GameManualInputQRView> {
        @org.jetbrains.annotations.NotNull
        public final JsonGameError errorBody;
        /**
         * Stored as given, so replay applies the same banned or not-banned branch as the first
         * delivery did.
         */
        public final boolean isUserBanned;

        ShowErrorScreenCommand(@org.jetbrains.annotations.NotNull JsonGameError errorBody, boolean isUserBanned) {
            super("showErrorScreen", AddToEndSingleStrategy.class);
            this.errorBody = errorBody;
            this.isUserBanned = isUserBanned;
        }

        @Override
        public void apply(GameManualInputQRView mvpView) {
            mvpView.showErrorScreen(this.errorBody, this.isUserBanned);
        }
    }

    public class ShowGameProcessScreenCommand extends ViewCommand<GameManualInputQRView> {
        ShowGameProcessScreenCommand() {
            super("showGameProcessScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GameManualInputQRView mvpView) {
            mvpView.showGameProcessScreen();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<GameManualInputQRView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(GameManualInputQRView mvpView) {
            // Runs only for views attached when showLoading is called, because SkipStrategy keeps
            // no copy for replay.
            mvpView.showLoading();
        }
    }
}
