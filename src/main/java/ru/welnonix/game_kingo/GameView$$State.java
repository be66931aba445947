/*
 * Stands between the game presenter and its attached screens. Each GameView call is wrapped in a
 * command object and recorded in the shared command queue as that command's strategy dictates,
 * then forwarded to every attached view. A view attached later can then be brought up to date by
 * replaying the queue. Each method keeps one order: build the command, beforeApply, stop if no
 * view is attached, call each view, afterApply. The inner command classes hold the call's
 * arguments plus a tag and strategy class, and apply repeats the call on one view.
 */
package ru.welnonix.game_kingo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.model.api.api_impl.json_model.game_kingo.JsonGameAd;
import ru.welnonix.model.api.api_impl.json_model.game_kingo.JsonGameData;

public class GameView$$State extends MvpViewState<GameView> implements GameView {
    @Override
    public void hideLoading() {
        // The command is built on every call, even when no view is attached, so its strategy can
        // decide whether it belongs in the queue.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // beforeApply runs before the early return, so the queue is updated even with no view.
        // With SkipStrategy, this command is simply not kept.
        this.viewCommands.beforeApply(hideLoadingCommand);
        // With no attached view the call ends here: nothing is shown and afterApply is not
        // reached.
        if (this.hasNotView()) {
            return;
        }

        // Each attached view receives the same call, in the iteration order of views.
        for (GameView view : this.views) {
            view.hideLoading();
        }

        // Runs only after the views were called, giving the strategy its chance to drop or keep
        // the command now that it has executed.
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void setMenuButtonsClickable() {
        // One-execution strategy: beforeApply adds the command to the queue, and the strategy
        // removes it once it has been applied.
        SetMenuButtonsClickableCommand setMenuButtonsClickableCommand = new SetMenuButtonsClickableCommand();
        this.viewCommands.beforeApply(setMenuButtonsClickableCommand);
        if (this.hasNotView()) {
            return;
        }

        for (GameView view : this.views) {
            view.setMenuButtonsClickable();
        }

        // Here afterApply removes the command, so it is not replayed on the next attach. If no
        // view was attached, it stays queued and runs once when a view attaches.
        this.viewCommands.afterApply(setMenuButtonsClickableCommand);
    }

    @Override
    public void showAd(JsonGameAd ad) {
        // The command keeps the same ad reference it was given. A later replay passes that very
        // object, so changes made to it after this call appear on replay.
        GameView$$State.ShowAdCommand showAdCommand = new GameView$$State.ShowAdCommand(ad);
        this.viewCommands.beforeApply(showAdCommand);
        if (this.hasNotView()) {
            return;
        }

        for (GameView view : this.views) {
            view.showAd(ad);
        }

        this.viewCommands.afterApply(showAdCommand);
    }

    @Override
    public void showBuildingDialog(JsonGameData.Building building) {
        GameView$$State.ShowBuildingDialogCommand showBuildingDialogCommand = new GameView$$State.ShowBuildingDialogCommand(building);
        this.viewCommands.beforeApply(showBuildingDialogCommand);
        if (this.hasNotView()) {
            return;
        }

        for (GameView view : this.views) {
            view.showBuildingDialog(building);
        }

        this.viewCommands.afterApply(showBuildingDialogCommand);
    }

    @Override
    public void showError(String message, Function0<Unit> callback) {
        // The callback is held by the queued command. A newer showError replaces the earlier one,
        // so only the latest message and callback are replayed.
        GameView$$State.ShowErrorCommand showErrorCommand = new GameView$$State.ShowErrorCommand(message, callback);
        this.viewCommands.beforeApply(showErrorCommand);
        if (this.hasNotView()) {
            return;
        }

        for (GameView view : this.views) {
            view.showError(message, callback);
        }

        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showFinalBuildingDialog(String cellName, String url) {
        // Both strings are stored as given, nulls included, and replayed once.
        GameView$$State.ShowFinalBuildingDialogCommand showFinalBuildingDialogCommand = new GameView$$State.ShowFinalBuildingDialogCommand(cellName, url);
        this.viewCommands.beforeApply(showFinalBuildingDialogCommand);
        if (this.hasNotView()) {
            return;
        }

        for (GameView view : this.views) {
            view.showFinalBuildingDialog(cellName, url);
        }

        this.viewCommands.afterApply(showFinalBuildingDialogCommand);
    }

    @Override
    public void showFinish() {
        GameView$$State.ShowFinishCommand showFinishCommand = new GameView$$State.ShowFinishCommand();
        this.viewCommands.beforeApply(showFinishCommand);
        if (this.hasNotView()) {
            return;
        }

        for (GameView view : this.views) {
            view.showFinish();
        }

        this.viewCommands.afterApply(showFinishCommand);
    }

    @Override
    public void showGameMap() {
        // Add-to-end-single: an earlier queued showGameMap is removed and this one goes to the
        // end, so on replay it runs after commands queued before it.
        GameView$$State.ShowGameMapCommand showGameMapCommand = new GameView$$State.ShowGameMapCommand();
        this.viewCommands.beforeApply(showGameMapCommand);
        if (this.hasNotView()) {
            return;
        }

        for (GameView view : this.views) {
            view.showGameMap();
        }

        this.viewCommands.afterApply(showGameMapCommand);
    }

    @Override
    public void showLoading() {
        // Skip strategy: if no view is attached, this call is lost, and a view attaching later
        // never sees the loading state.
        GameView$$State.ShowLoadingCommand showLoadingCommand = new GameView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        for (GameView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void showLotteryResults() {
        GameView$$State.ShowLotteryResultsCommand showLotteryResultsCommand = new GameView$$State.ShowLotteryResultsCommand();
        this.viewCommands.beforeApply(showLotteryResultsCommand);
        if (this.hasNotView()) {
            return;
        }

        for (GameView view : this.views) {
            view.showLotteryResults();
        }

        this.viewCommands.afterApply(showLotteryResultsCommand);
    }

    @Override
    public void showNoCodesForMove(int orderMinCost) {
        // The cost is captured by value. Example: calls with 300 and then 500 while detached leave
        // one queued command carrying 500.
        GameView$$State.ShowNoCodesForMoveCommand showNoCodesForMoveCommand = new GameView$$State.ShowNoCodesForMoveCommand(orderMinCost);
        this.viewCommands.beforeApply(showNoCodesForMoveCommand);
        if (this.hasNotView()) {
            return;
        }

        for (GameView view : this.views) {
            view.showNoCodesForMove(orderMinCost);
        }

        this.viewCommands.afterApply(showNoCodesForMoveCommand);
    }

    @Override
    public void showRules() {
        GameView$$State.ShowRulesCommand showRulesCommand = new GameView$$State.ShowRulesCommand();
        this.viewCommands.beforeApply(showRulesCommand);
        if (this.hasNotView()) {
            return;
        }

        for (GameView view : this.views) {
            view.showRules();
        }

        this.viewCommands.afterApply(showRulesCommand);
    }

    @Override
    public void showStartScreen() {
        GameView$$State.ShowStartScreenCommand showStartScreenCommand = new GameView$$State.ShowStartScreenCommand();
        this.viewCommands.beforeApply(showStartScreenCommand);
        if (this.hasNotView()) {
            return;
        }

        for (GameView view : this.views) {
            view.showStartScreen();
        }

        this.viewCommands.afterApply(showStartScreenCommand);
    }

    @Override
    public void showUserBlocked(boolean blocked) {
        // One-execution commands are not merged. Calls with true and then false while detached
        // replay both, in that order, and the view ends on false.
        GameView$$State.ShowUserBlockedCommand showUserBlockedCommand = new GameView$$State.ShowUserBlockedCommand(blocked);
        this.viewCommands.beforeApply(showUserBlockedCommand);
        if (this.hasNotView()) {
            return;
        }

        for (GameView view : this.views) {
            view.showUserBlocked(blocked);
        }

        this.viewCommands.afterApply(showUserBlockedCommand);
    }

    @Override
    public void showWin() {
        GameView$$State.ShowWinCommand showWinCommand = new GameView$$State.ShowWinCommand();
        this.viewCommands.beforeApply(showWinCommand);
        if (this.hasNotView()) {
            return;
        }

        for (GameView view : this.views) {
            view.showWin();
        }

        this.viewCommands.afterApply(showWinCommand);
    }

    @Override
    public void showWinCoupon() {
        GameView$$State.ShowWinCouponCommand showWinCouponCommand = new GameView$$State.ShowWinCouponCommand();
        this.viewCommands.beforeApply(showWinCouponCommand);
        if (this.hasNotView()) {
            return;
        }

        for (GameView view : this.views) {
            view.showWinCoupon();
        }

        this.viewCommands.afterApply(showWinCouponCommand);
    }

    @Override
    public void updateGameMapStatus() {
        // Repeated calls collapse to a single queued command, moved to the end each time.
        GameView$$State.UpdateGameMapStatusCommand updateGameMapStatusCommand = new GameView$$State.UpdateGameMapStatusCommand();
        this.viewCommands.beforeApply(updateGameMapStatusCommand);
        if (this.hasNotView()) {
            return;
        }

        for (GameView view : this.views) {
            view.updateGameMapStatus();
        }

        this.viewCommands.afterApply(updateGameMapStatusCommand);
    }

    /**
     * Add-to-end-single: the queue holds at most one command of this class, always the newest.
     */
    public class ShowErrorCommand extends ViewCommand<GameView> {
        public final String message;
        public final Function0<Unit> callback;

        ShowErrorCommand(String message, Function0<Unit> callback) {
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void apply(GameView mvpView) {
            mvpView.showError(this.message, this.callback);
        }
    }

    /**
     * Never stored, so it reaches only views attached at the moment of the call.
     */
    public class HideLoadingCommand extends ViewCommand<GameView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(GameView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<GameView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(GameView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Replayed at most once after it runs, so a reattached view does not get the blocked state
     * again unless it is sent anew.
     */
    public class ShowUserBlockedCommand extends ViewCommand<GameView> {
        public final boolean blocked;

        ShowUserBlockedCommand(boolean blocked) {
            super("showUserBlocked", OneExecutionStateStrategy.class);
            this.blocked = blocked;
        }

        @Override
        public void apply(GameView mvpView) {
            mvpView.showUserBlocked(this.blocked);
        }
    }

    public class SetMenuButtonsClickableCommand extends ViewCommand<GameView> {
        SetMenuButtonsClickableCommand() {
            super("setMenuButtonsClickable", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GameView mvpView) {
            mvpView.setMenuButtonsClickable();
        }
    }

    public class ShowFinalBuildingDialogCommand extends ViewCommand<GameView> {
        public final String cellName;
        public final String url;

        ShowFinalBuildingDialogCommand(String cellName, String url) {
            super("showFinalBuildingDialog", OneExecutionStateStrategy.class);
            this.cellName = cellName;
            this.url = url;
        }

        @Override
        public void apply(GameView mvpView) {
            mvpView.showFinalBuildingDialog(this.cellName, this.url);
        }
    }

    /**
     * Shares the add-to-end-single behaviour of the error command: only the latest cost survives
     * in the queue.
     */
    public class ShowNoCodesForMoveCommand extends ViewCommand<GameView> {
        public final int orderMinCost;

        ShowNoCodesForMoveCommand(int orderMinCost) {
            super("showNoCodesForMove", AddToEndSingleStrategy.class);
            this.orderMinCost = orderMinCost;
        }

        @Override
        public void apply(GameView mvpView) {
            mvpView.showNoCodesForMove(this.orderMinCost);
        }
    }

    /**
     * No arguments, so collapsing repeated calls loses nothing.
     */
    public class UpdateGameMapStatusCommand extends ViewCommand<GameView> {
        UpdateGameMapStatusCommand() {
            super("updateGameMapStatus", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GameView mvpView) {
            mvpView.updateGameMapStatus();
        }
    }

    /**
     * Shown once. A view attaching after it has run will not see the results again.
     */
    public class ShowLotteryResultsCommand extends ViewCommand<GameView> {
        ShowLotteryResultsCommand() {
            super("showLotteryResults", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GameView mvpView) {
            mvpView.showLotteryResults();
        }
    }

    public class ShowWinCouponCommand extends ViewCommand<GameView> {
        ShowWinCouponCommand() {
            super("showWinCoupon", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GameView mvpView) {
            mvpView.showWinCoupon();
        }
    }

    /**
     * Holds the ad for a single replay. Later ad calls queue separately rather than replacing it.
     */
    public class ShowAdCommand extends ViewCommand<GameView> {
        public final JsonGameAd ad;

        ShowAdCommand(JsonGameAd ad) {
            super("showAd", OneExecutionStateStrategy.class);
            this.ad = ad;
        }

        @Override
        public void apply(GameView mvpView) {
            mvpView.showAd(this.ad);
        }
    }

    public class ShowWinCommand extends ViewCommand<GameView> {
        ShowWinCommand() {
            super("showWin", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GameView mvpView) {
            mvpView.showWin();
        }
    }

    /**
     * Each building call queues its own dialog command. Two calls made while detached open two
     * dialogs, in order, on attach.
     */
    public class ShowBuildingDialogCommand extends ViewCommand<GameView> {
        public final JsonGameData.Building building;

        ShowBuildingDialogCommand(JsonGameData.Building building) {
            super("showBuildingDialog", OneExecutionStateStrategy.class);
            this.building = building;
        }

        @Override
        public void apply(GameView mvpView) {
            mvpView.showBuildingDialog(this.building);
        }
    }

    /**
     * Runs once, then leaves the queue.
     */
    public class ShowStartScreenCommand extends ViewCommand<GameView> {
        ShowStartScreenCommand() {
            super("showStartScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GameView mvpView) {
            mvpView.showStartScreen();
        }
    }

    /**
     * Same one-shot behaviour as the start screen command.
     */
    public class ShowRulesCommand extends ViewCommand<GameView> {
        ShowRulesCommand() {
            super("showRules", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GameView mvpView) {
            mvpView.showRules();
        }
    }

    /**
     * One-shot: a reattached view will not be shown the finish again.
     */
    public class ShowFinishCommand extends ViewCommand<GameView> {
        ShowFinishCommand() {
            super("showFinish", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GameView mvpView) {
            mvpView.showFinish();
        }
    }

    /**
     * Unlike most screen commands here, this one stays in the queue and is reapplied on every
     * attach.
     */
    public class ShowGameMapCommand extends ViewCommand<GameView> {
        ShowGameMapCommand() {
            super("showGameMap", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GameView mvpView) {
            mvpView.showGameMap();
        }
    }
}
