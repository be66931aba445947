/*
 * Keeps the authentication screen's view in step with its presenter, even while no view is
 * attached, using the Moxy view-state pattern. Each view method wraps its arguments in a command
 * object tagged with the method name and hands it to the shared command queue through beforeApply.
 * It then forwards the call to every attached view and finishes with afterApply. Commands built
 * with AddToEndSingleStrategy stay queued so a view that attaches later is brought up to date.
 * Commands built with SkipStrategy only reach views attached at the moment of the call.
 */
package ru.welnonix.mvp.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Stands in for the real view: the presenter calls these methods, and the inherited views set and
 * viewCommands queue decide who receives each call now and what is replayed later.
 */
public class NewAuthMvpView$$State extends MvpViewState<AuthMvpView> implements AuthMvpView {

    /**
     * SkipStrategy means the command is never kept in the queue, so a view that attaches after
     * this call does not receive it.
     */
    public class HideLoadingCommand extends ViewCommand<AuthMvpView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(AuthMvpView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * AddToEndSingleStrategy removes any queued command with the tag "onAuthError" and appends
     * this one, so only the newest message survives: after calls with "A" then "B", a reattached
     * view sees only "B".
     */
    public class OnAuthErrorCommand extends ViewCommand<AuthMvpView> {
        public final String message;

        OnAuthErrorCommand(String message) {
            super("onAuthError", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AuthMvpView mvpView) {
            mvpView.onAuthError(this.message);
        }
    }

    /**
     * The newest success flag replaces any earlier one under the tag "onAuthPassed", so a
     * reattached view gets the latest outcome once.
     */
    public class OnAuthPassedCommand extends ViewCommand<AuthMvpView> {
        public final boolean success;

        OnAuthPassedCommand(boolean success) {
            super("onAuthPassed", AddToEndSingleStrategy.class);
            this.success = success;
        }

        @Override
        public void apply(AuthMvpView mvpView) {
            mvpView.onAuthPassed(this.success);
        }
    }

    /**
     * Skipped like the loading commands, so the invalid-code signal reaches only views attached at
     * that moment and is not replayed.
     */
    public class OnCodeInvalidCommand extends ViewCommand<AuthMvpView> {
        OnCodeInvalidCommand() {
            super("onCodeInvalid", SkipStrategy.class);
        }

        @Override
        public void apply(AuthMvpView mvpView) {
            mvpView.onCodeInvalid();
        }
    }

    /**
     * Kept with AddToEndSingleStrategy, unlike OnCodeValidOldUserCommand below, which uses
     * SkipStrategy; only the new-user branch is replayed to a view that attaches later.
     */
    public class OnCodeValidNewUserCommand extends ViewCommand<AuthMvpView> {
        OnCodeValidNewUserCommand() {
            super("onCodeValidNewUser", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AuthMvpView mvpView) {
            mvpView.onCodeValidNewUser();
        }
    }

    public class OnCodeValidOldUserCommand extends ViewCommand<AuthMvpView> {
        OnCodeValidOldUserCommand() {
            super("onCodeValidOldUser", SkipStrategy.class);
        }

        @Override
        public void apply(AuthMvpView mvpView) {
            mvpView.onCodeValidOldUser();
        }
    }

    /**
     * Each tick replaces the previous one under the tag "onTimer". After calls with 30, 29 and 28,
     * the queue holds only 28, so a reattached view jumps straight to the current value instead of
     * replaying every tick.
     */
    public class OnTimerCommand extends ViewCommand<AuthMvpView> {
        public final long seconds;

        OnTimerCommand(long seconds) {
            super("onTimer", AddToEndSingleStrategy.class);
            this.seconds = seconds;
        }

        @Override
        public void apply(AuthMvpView mvpView) {
            mvpView.onTimer(this.seconds);
        }
    }

    /**
     * The flag is replayed on reattach, so the code screen can be rebuilt for the latest source
     * without the presenter calling again.
     */
    public class SetupCodeViewAccordingToSourceCommand extends ViewCommand<AuthMvpView> {
        public final boolean isCallSource;

        SetupCodeViewAccordingToSourceCommand(boolean isCallSource) {
            super("setupCodeViewAccordingToSource", AddToEndSingleStrategy.class);
            this.isCallSource = isCallSource;
        }

        @Override
        public void apply(AuthMvpView mvpView) {
            mvpView.setupCodeViewAccordingToSource(this.isCallSource);
        }
    }

    public class ShowCodeInputCommand extends ViewCommand<AuthMvpView> {
        public final String devCode;
        public final String phone;

        /**
         * The constructor takes phone before devCode and stores both, so apply passes them back to
         * the view in the same order.
         */
        ShowCodeInputCommand(String phone, String devCode) {
            super("showCodeInput", AddToEndSingleStrategy.class);
            this.phone = phone;
            this.devCode = devCode;
        }

        @Override
        public void apply(AuthMvpView mvpView) {
            mvpView.showCodeInput(this.phone, this.devCode);
        }
    }

    /**
     * The callback is stored as a reference and handed back on each replay, so a reattached view
     * gets the same callback object as the first one.
     */
    public class ShowErrorCommand extends ViewCommand<AuthMvpView> {
        public final Function0<Unit> callback;
        public final String message;

        ShowErrorCommand(String message, Function0<Unit> callback) {
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void apply(AuthMvpView mvpView) {
            mvpView.showError(this.message, this.callback);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<AuthMvpView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(AuthMvpView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * The constructor takes the error type first, then the text. The command uses SkipStrategy, so
     * it is delivered only to views attached now.
     */
    public class ShowSmsCodeErrorCommand extends ViewCommand<AuthMvpView> {
        public final String errorMessage;
        public final ApiErrorType otherError;

        ShowSmsCodeErrorCommand(ApiErrorType otherError, String errorMessage) {
            super("showSmsCodeError", SkipStrategy.class);
            this.otherError = otherError;
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(AuthMvpView mvpView) {
            mvpView.showSmsCodeError(this.otherError, this.errorMessage);
        }
    }

    /**
     * Every view method follows the same order. beforeApply lets the command's strategy update the
     * queue first, so the queue is correct even when the method returns early. The call then goes
     * to the live views, and afterApply runs last.
     */
    @Override
    public void hideLoading() {
        ViewCommand command = new HideLoadingCommand();
        this.viewCommands.beforeApply(command);
        // When no view is attached, the method returns before afterApply. A kept command then
        // waits in the queue for the next attach, and a skipped command is dropped.
        if (hasNotView()) {
            return;
        }
        // Calls the view directly with the original arguments rather than through the command's
        // apply, so every attached view receives the call.
        for (AuthMvpView view : this.views) {
            view.hideLoading();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onAuthError(String message) {
        ViewCommand command = new OnAuthErrorCommand(message);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AuthMvpView view : this.views) {
            view.onAuthError(message);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onAuthPassed(boolean success) {
        ViewCommand command = new OnAuthPassedCommand(success);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AuthMvpView view : this.views) {
            view.onAuthPassed(success);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onCodeInvalid() {
        ViewCommand command = new OnCodeInvalidCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AuthMvpView view : this.views) {
            view.onCodeInvalid();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onCodeValidNewUser() {
        ViewCommand command = new OnCodeValidNewUserCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AuthMvpView view : this.views) {
            view.onCodeValidNewUser();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void onCodeValidOldUser() {
        ViewCommand command = new OnCodeValidOldUserCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AuthMvpView view : this.views) {
            view.onCodeValidOldUser();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Reached on every timer tick. Because of the strategy, the queue never grows past one timer
     * command however many ticks arrive.
     */
    @Override
    public void onTimer(long seconds) {
        ViewCommand command = new OnTimerCommand(seconds);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AuthMvpView view : this.views) {
            view.onTimer(seconds);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void setupCodeViewAccordingToSource(boolean isCallSource) {
        ViewCommand command = new SetupCodeViewAccordingToSourceCommand(isCallSource);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AuthMvpView view : this.views) {
            view.setupCodeViewAccordingToSource(isCallSource);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showCodeInput(String phone, String devCode) {
        ViewCommand command = new ShowCodeInputCommand(phone, devCode);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AuthMvpView view : this.views) {
            view.showCodeInput(phone, devCode);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The same message and callback go both to the live views and into the queued command, so live
     * delivery and later replay match.
     */
    @Override
    public void showError(String message, Function0<Unit> callback) {
        ViewCommand command = new ShowErrorCommand(message, callback);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AuthMvpView view : this.views) {
            view.showError(message, callback);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ViewCommand command = new ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AuthMvpView view : this.views) {
            view.showLoading();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Arguments are passed on in the order error type, then message, which matches the command's
     * fields.
     */
    @Override
    public void showSmsCodeError(ApiErrorType otherError, String errorMessage) {
        ViewCommand command = new ShowSmsCodeErrorCommand(otherError, errorMessage);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (AuthMvpView view : this.views) {
            view.showSmsCodeError(otherError, errorMessage);
        }
        this.viewCommands.afterApply(command);
    }
}
