/*
 * Keeps the view state of LoyaltyRegisterView for its presenter. Each call becomes a Moxy command
 * that its strategy places in the queue, is passed to every attached view, and is replayed through
 * apply to views that attach later. The screen mode comes from setForRegistrationState or
 * setForRepeatState, both queued with AddToEndSingleStrategy, which replaces only an earlier
 * command of the same class. Loading commands use SkipStrategy and are never stored.
 */
package ru.welnonix.mvp.view.profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class LoyaltyRegisterView$$State extends MvpViewState<LoyaltyRegisterView> implements LoyaltyRegisterView {

    @Override
    public void closeScreen() {
        CloseScreenCommand closeScreenCommand = new CloseScreenCommand();
        // closeScreen stays queued after delivery, so a view attaching afterwards receives
        // closeScreen again during replay.
        this.viewCommands.beforeApply(closeScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (LoyaltyRegisterView view : this.views) {
            view.closeScreen();
        }

        this.viewCommands.afterApply(closeScreenCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // With SkipStrategy the queue is left untouched, so hiding the loader is not remembered
        // for views that attach later.
        this.viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (LoyaltyRegisterView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void setForRegistrationState() {
        SetForRegistrationStateCommand setForRegistrationStateCommand = new SetForRegistrationStateCommand();
        // The registration and repeat commands are different classes, so both can sit in the queue
        // together. On replay they run in queue order, so whichever was called last is applied
        // last.
        this.viewCommands.beforeApply(setForRegistrationStateCommand);

        if (hasNotView()) {
            return;
        }

        for (LoyaltyRegisterView view : this.views) {
            view.setForRegistrationState();
        }

        this.viewCommands.afterApply(setForRegistrationStateCommand);
    }

    @Override
    public void setForRepeatState(String email) {
        // The email is captured in the command, so a replay restores the repeat state with the
        // address from the latest call.
        SetForRepeatStateCommand setForRepeatStateCommand = new SetForRepeatStateCommand(email);
        this.viewCommands.beforeApply(setForRepeatStateCommand);

        if (hasNotView()) {
            return;
        }

        for (LoyaltyRegisterView view : this.views) {
            view.setForRepeatState(email);
        }

        this.viewCommands.afterApply(setForRepeatStateCommand);
    }

    @Override
    public void showError(String message, Function0<Unit> callback) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message, callback);
        // The command is queued before the no-view check, so an error raised while detached is
        // held and shown when a view attaches.
        this.viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (LoyaltyRegisterView view : this.views) {
            view.showError(message, callback);
        }

        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (LoyaltyRegisterView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    public class ShowErrorCommand extends ViewCommand<LoyaltyRegisterView> {
        public final String message;
        public final Function0<Unit> callback;

        ShowErrorCommand(String message, Function0<Unit> callback){
            // Keyed by class under AddToEndSingleStrategy, so only the newest error is replayed.
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void apply(LoyaltyRegisterView mvpView) {
            mvpView.showError(this.message, this.callback);
        }
    }

    public class HideLoadingCommand extends ViewCommand<LoyaltyRegisterView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(LoyaltyRegisterView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<LoyaltyRegisterView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(LoyaltyRegisterView mvpView) {
            mvpView.showLoading();
        }
    }

    public class SetForRegistrationStateCommand extends ViewCommand<LoyaltyRegisterView> {
        SetForRegistrationStateCommand() {
            // If setForRepeatState was called after this command, replay applies registration
            // first and then repeat.
            super("setForRegistrationState", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(LoyaltyRegisterView mvpView) {
            mvpView.setForRegistrationState();
        }
    }

    public class SetForRepeatStateCommand extends ViewCommand<LoyaltyRegisterView> {
        public final String email;

        SetForRepeatStateCommand(String email) {
            // Example: setForRepeatState("a") followed by setForRepeatState("b") leaves one queued
            // command holding "b", because the second replaces the first of the same class.
            super("setForRepeatState", AddToEndSingleStrategy.class);
            this.email = email;
        }

        @Override
        public void apply(LoyaltyRegisterView mvpView) {
            mvpView.setForRepeatState(this.email);
        }
    }

    public class CloseScreenCommand extends ViewCommand<LoyaltyRegisterView> {
        CloseScreenCommand() {
            // Replayed on every later attach while it remains queued, in the same way as the mode
            // commands.
            super("closeScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(LoyaltyRegisterView mvpView) {
            mvpView.closeScreen();
        }
    }
}
