/*
 * Mirrors every challenge-screen call to all attached views and keeps a command history so that a
 * view attaching later can be brought up to date. Each public method wraps its arguments in a
 * matching ViewCommand and hands it to viewCommands.beforeApply, where the command's strategy
 * decides whether it is stored. Only if a view is present does the method forward the call to each
 * view and then run afterApply. The nested command classes carry the arguments and a strategy
 * class that fixes how long each command survives in the history.
 */
package ru.welnonix.mvp.view;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.model.api.api_impl.Challenge;
import ru.welnonix.mvp.model.model_impl.ChallengeInteractor;

public class ChallengeView$$State extends MvpViewState<ChallengesView> implements ChallengesView {
    @Override
    public void hideLoading() {
        // The command is recorded before the view check, so its strategy sees the call even when
        // nothing is attached; under SkipStrategy it is never stored, so a view attached
        // afterwards does not receive this hide.
        ChallengeView$$State.HideLoadingCommand command = new ChallengeView$$State.HideLoadingCommand();
        this.viewCommands.beforeApply(command);
        // With no attached view the method returns early and afterApply is not reached, so any
        // stored command stays in place for replay when a view attaches.
        if (this.hasNotView()) {
            return;
        }
        for (ChallengesView view : this.views) {
            view.hideLoading();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onChallengeUpdated(Pair<? extends ChallengeInteractor.StatusType, Challenge> status) {
        // The Pair is kept by reference in the command, so a replay hands a view the same status
        // and Challenge objects passed here.
        ChallengeView$$State.OnChallengeUpdatedCommand command = new ChallengeView$$State.OnChallengeUpdatedCommand(status);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ChallengesView view : this.views) {
            view.onChallengeUpdated(status);
        }
        // afterApply runs only after every view has been called, and strategies that drop a
        // command once it is delivered do that removal here.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onLoaded(List<Challenge> challenges) {
        // OnLoadedCommand uses AddToEndSingleStrategy, so calling onLoaded with list A and then
        // list B while no view is attached leaves only the B command stored, and a view attaching
        // later receives B alone.
        ChallengeView$$State.OnLoadedCommand command = new ChallengeView$$State.OnLoadedCommand(challenges);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ChallengesView view : this.views) {
            view.onLoaded(challenges);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showError(String errorMessage, Function0<Unit> callBack) {
        // The callback travels with the message inside the command, so a view that receives a
        // replayed error gets the same callback to run.
        ChallengeView$$State.ShowErrorCommand command = new ChallengeView$$State.ShowErrorCommand(errorMessage, callBack);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ChallengesView view : this.views) {
            view.showError(errorMessage, callBack);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ChallengeView$$State.ShowLoadingCommand command = new ChallengeView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ChallengesView view : this.views) {
            view.showLoading();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoginScreen() {
        // While no view is attached this command waits in the history and is delivered to the
        // first view that attaches.
        ChallengeView$$State.ShowLoginScreenCommand command = new ChallengeView$$State.ShowLoginScreenCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ChallengesView view : this.views) {
            view.showLoginScreen();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void tryToOpenChallengeDetail(Challenge challenge) {
        // Kept under AddToEndSingleStrategy, so the latest challenge passed here is replayed to a
        // view that reattaches, not only to the views attached now.
        ChallengeView$$State.TryToOpenChallengeDetailCommand command = new ChallengeView$$State.TryToOpenChallengeDetailCommand(challenge);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (ChallengesView view : this.views) {
            view.tryToOpenChallengeDetail(challenge);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Uses SkipStrategy, so the command is never kept in the history and only views attached at
     * call time receive it.
     */
    public class HideLoadingCommand extends ViewCommand<ChallengesView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(ChallengesView view) {
            view.hideLoading();
        }
    }

    /**
     * Only the newest status command stays in the history: each new call replaces the earlier one
     * of this type and moves to the end of the replay order.
     */
    public class OnChallengeUpdatedCommand extends ViewCommand<ChallengesView> {
        public final Pair<? extends ChallengeInteractor.StatusType, Challenge> status;

        OnChallengeUpdatedCommand(Pair<? extends ChallengeInteractor.StatusType, Challenge> status) {
            super("onChallengeUpdated", AddToEndSingleStrategy.class);
            this.status = status;
        }

        @Override
        public void apply(ChallengesView view) {
            view.onChallengeUpdated(this.status);
        }
    }

    public class OnLoadedCommand extends ViewCommand<ChallengesView> {
        public final List<Challenge> challenges;

        OnLoadedCommand(List<Challenge> challenges) {
            super("onLoaded", AddToEndSingleStrategy.class);
            this.challenges = challenges;
        }

        @Override
        public void apply(ChallengesView view) {
            view.onLoaded(this.challenges);
        }
    }

    public class ShowErrorCommand extends ViewCommand<ChallengesView> {
        public final String message;
        public final Function0<Unit> callback;

        ShowErrorCommand(String message, Function0<Unit> callback) {
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void apply(ChallengesView view) {
            view.showError(this.message, this.callback);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ChallengesView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(ChallengesView view) {
            view.showLoading();
        }
    }

    public class ShowLoginScreenCommand extends ViewCommand<ChallengesView> {
        ShowLoginScreenCommand() {
            // Dropped once delivered, so a view that attaches later is not sent to login again.
            super("showLoginScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChallengesView view) {
            view.showLoginScreen();
        }
    }

    public class TryToOpenChallengeDetailCommand extends ViewCommand<ChallengesView> {
        public final Challenge challenge;

        TryToOpenChallengeDetailCommand(Challenge challenge) {
            super("tryToOpenChallengeDetail", AddToEndSingleStrategy.class);
            this.challenge = challenge;
        }

        @Override
        public void apply(ChallengesView view) {
            view.tryToOpenChallengeDetail(this.challenge);
        }
    }

}
