/*
 * Records and forwards the commands a presenter sends to the QR scan screen: camera permission,
 * starting and stopping the scanner, scan progress, loading, errors and navigation. Each interface
 * method builds a nested ViewCommand, queues it through viewCommands.beforeApply, calls the same
 * method on each view in views, then calls afterApply. If no view is attached it returns after
 * queueing. Every command uses AddToEndSingleStrategy except showLoading and hideLoading, which
 * use SkipStrategy. As a result, scanner, progress, dialog and error state are replayed to a view
 * attached later, but loading state is not.
 */
package ru.welnonix.mvp.view.game;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.model.api.api_impl.json_model.game_kingo.JsonGameError;

public class GameScanQRView$$State extends MvpViewState<GameScanQRView> implements GameScanQRView {
    @Override
    public void closeView() {
        CloseViewCommand closeViewCommand = new CloseViewCommand();
        // Queued first, so a close issued while the view is detached still reaches it on reattach.
        this.viewCommands.beforeApply(closeViewCommand);

        // With no views, the loop and afterApply are both skipped, so the call only updates the
        // queue.
        if (this.hasNotView()) {
            return;
        }

        for (GameScanQRView view : this.views) {
            view.closeView();
        }

        this.viewCommands.afterApply(closeViewCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // SkipStrategy keeps this out of the queue, so it reaches only the views attached right
        // now.
        this.viewCommands.beforeApply(hideLoadingCommand);

        if (this.hasNotView()) {
            return;
        }

        for (GameScanQRView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void hideScanProgress() {
        // Paired with showScanProgress as two separate queued commands. Whichever of the two was
        // called last comes later in the queue and so decides the visible progress after replay.
        HideScanProgressCommand hideScanProgressCommand = new HideScanProgressCommand();
        this.viewCommands.beforeApply(hideScanProgressCommand);

        if (this.hasNotView()) {
            return;
        }

        for (GameScanQRView view : this.views) {
            view.hideScanProgress();
        }

        this.viewCommands.afterApply(hideScanProgressCommand);
    }

    @Override
    public void showError(@org.jetbrains.annotations.Nullable String message, @org.jetbrains.annotations.NotNull Function0<Unit> callback) {
        // The callback is kept in the queued command, so a view attached after the error still
        // receives the same callback.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message, callback);
        this.viewCommands.beforeApply(showErrorCommand);

        if (this.hasNotView()) {
            return;
        }

        for (GameScanQRView view : this.views) {
            view.showError(message, callback);
        }

        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showErrorScreen(@org.jetbrains.annotations.NotNull JsonGameError errorBody, boolean isUserBanned) {
        // This overload carries the error body and banned flag. The no-argument showErrorScreen
        // below builds a separate command class even though both use the tag "showErrorScreen".
        ShowErrorScreenCommand showErrorScreenCommand = new ShowErrorScreenCommand(errorBody, isUserBanned);
        this.viewCommands.beforeApply(showErrorScreenCommand);

        if (this.hasNotView()) {
            return;
        }

        for (GameScanQRView view : this.views) {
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

        for (GameScanQRView view : this.views) {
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

        for (GameScanQRView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void showScanProgress() {
        ShowScanProgressCommand showScanProgressCommand = new ShowScanProgressCommand();
        this.viewCommands.beforeApply(showScanProgressCommand);

        if (this.hasNotView()) {
            return;
        }

        for (GameScanQRView view : this.views) {
            view.showScanProgress();
        }

        this.viewCommands.afterApply(showScanProgressCommand);
    }

    @Override
    public void showSystemCameraPermissionDialog() {
        // Queued, so a view attached after this call shows the permission dialog again when the
        // queue is replayed.
        ShowSystemCameraPermissionDialogCommand showSystemCameraPermissionDialogCommand = new ShowSystemCameraPermissionDialogCommand();
        this.viewCommands.beforeApply(showSystemCameraPermissionDialogCommand);

        if (this.hasNotView()) {
            return;
        }

        for (GameScanQRView view : this.views) {
            view.showSystemCameraPermissionDialog();
        }

        this.viewCommands.afterApply(showSystemCameraPermissionDialogCommand);
    }

    @Override
    public void startScanQRView() {
        // Start and stop are separate classes, each holding only its own latest call. For example,
        // calling start, then stop, then start again leaves the queue as stop followed by start,
        // so a restored view ends with scanning started.
        StartScanQRViewCommand startScanQRViewCommand = new StartScanQRViewCommand();
        this.viewCommands.beforeApply(startScanQRViewCommand);

        if (this.hasNotView()) {
            return;
        }

        for (GameScanQRView view : this.views) {
            view.startScanQRView();
        }

        this.viewCommands.afterApply(startScanQRViewCommand);
    }

    @Override
    public void stopScanQrView() {
        StopScanQrViewCommand stopScanQrViewCommand = new StopScanQrViewCommand();
        this.viewCommands.beforeApply(stopScanQrViewCommand);

        if (this.hasNotView()) {
            return;
        }

        for (GameScanQRView view : this.views) {
            view.stopScanQrView();
        }

        this.viewCommands.afterApply(stopScanQrViewCommand);
    }

    @Override
    public void showErrorScreen() {
        // The no-argument overload records ShowErrorScreen1Command rather than
        // ShowErrorScreenCommand, so a replay calls this overload and not the one that takes an
        // error body.
        ShowErrorScreen1Command showErrorScreen1Command = new ShowErrorScreen1Command();
        this.viewCommands.beforeApply(showErrorScreen1Command);

        if (this.hasNotView()) {
            return;
        }

        for (GameScanQRView view : this.views) {
            view.showErrorScreen();
        }

        this.viewCommands.afterApply(showErrorScreen1Command);
    }

    /**
     * Each nested command stores its arguments as final fields. Its apply method repeats the
     * original call on one view when the queue is replayed.
     */
    public class CloseViewCommand extends ViewCommand<GameScanQRView> {
        CloseViewCommand() {
            super("closeView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GameScanQRView mvpView) {
            mvpView.closeView();
        }
    }

    public class HideLoadingCommand extends ViewCommand<GameScanQRView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(GameScanQRView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class HideScanProgressCommand extends ViewCommand<GameScanQRView> {
        HideScanProgressCommand() {
            super("hideScanProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GameScanQRView mvpView) {
            mvpView.hideScanProgress();
        }
    }

    public class ShowErrorCommand extends ViewCommand<GameScanQRView> {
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
        public void apply(GameScanQRView mvpView) {
            mvpView.showError(this.message, this.callback);
        }
    }

    /**
     * Shares its tag with ShowErrorScreenCommand, but apply calls the overload without arguments,
     * so no error body or ban flag travels with it.
     */
    public class ShowErrorScreen1Command extends ViewCommand<GameScanQRView> {
        ShowErrorScreen1Command() {
            super("showErrorScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GameScanQRView mvpView) {
            mvpView.showErrorScreen();
        }
    }

    /**
     * errorBody and isUserBanned are fixed at construction, so each replay passes the values from
     * the original call.
     */
    public class ShowErrorScreenCommand extends ViewCommand<GameScanQRView> {
        @org.jetbrains.annotations.NotNull
        public final JsonGameError errorBody;
        public final boolean isUserBanned;

        ShowErrorScreenCommand(@org.jetbrains.annotations.NotNull JsonGameError errorBody, boolean isUserBanned) {
            super("showErrorScreen", AddToEndSingleStrategy.class);
            this.errorBody = errorBody;
            this.isUserBanned = isUserBanned;
        }

        @Override
        public void apply(GameScanQRView mvpView) {
            mvpView.showErrorScreen(this.errorBody, this.isUserBanned);
        }
    }

    public class ShowGameProcessScreenCommand extends ViewCommand<GameScanQRView> {
        ShowGameProcessScreenCommand() {
            super("showGameProcessScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GameScanQRView mvpView) {
            mvpView.showGameProcessScreen();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<GameScanQRView> {
        ShowLoadingCommand() {
            // SkipStrategy means no replay, so a view attached later gets no loading indicator
            // from this class.
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(GameScanQRView mvpView) {
            mvpView.showLoading();
        }
    }

    public class ShowScanProgressCommand extends ViewCommand<GameScanQRView> {
        ShowScanProgressCommand() {
            super("showScanProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GameScanQRView mvpView) {
            mvpView.showScanProgress();
        }
    }

    public class ShowSystemCameraPermissionDialogCommand extends ViewCommand<GameScanQRView> {
        ShowSystemCameraPermissionDialogCommand() {
            // Kept for replay, so the permission request is shown again each time the queue is
            // applied to a newly attached view.
            super("showSystemCameraPermissionDialog", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GameScanQRView mvpView) {
            mvpView.showSystemCameraPermissionDialog();
        }
    }

    public class StartScanQRViewCommand extends ViewCommand<GameScanQRView> {
        StartScanQRViewCommand() {
            super("startScanQRView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GameScanQRView mvpView) {
            mvpView.startScanQRView();
        }
    }

    public class StopScanQrViewCommand extends ViewCommand<GameScanQRView> {
        StopScanQrViewCommand() {
            // Stored separately from StartScanQRViewCommand. The order of the two in the queue
            // sets whether a restored view ends with scanning on or off.
            super("stopScanQrView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GameScanQRView mvpView) {
            mvpView.stopScanQrView();
        }
    }
}
