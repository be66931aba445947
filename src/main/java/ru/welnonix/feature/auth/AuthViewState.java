/*
 * Moxy view state for AuthView. Each AuthView call becomes a command object that is recorded in
 * viewCommands according to its strategy and then forwarded to every attached view. Commands left
 * in the queue are replayed to views that attach later, such as after the screen is recreated, so
 * the presenter can call these methods whether or not a view is present. The strategy decides what
 * survives: one-execution commands run once, add-to-end-single keeps only the latest of each kind,
 * and skip commands reach only the views attached at that moment.
 */
package ru.welnonix.feature.auth;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.common.message_controller.data.Message;

public class AuthViewState extends MvpViewState<AuthView> implements AuthView {

    /**
     * One-execution: kept until delivered once, then dropped. A loading change issued while no
     * view is attached is shown on the next attach and not again.
     */
    public class HideLoadingCommand extends ViewCommand<AuthView> {

        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.hideLoading();
        }
    }

    @Override
    public void hideLoading() {

        HideLoadingCommand command = new HideLoadingCommand();
        // beforeApply must run before the views are touched, so the strategy records the command
        // even when no view is attached.
        viewCommands.beforeApply(command);

        // With no view attached, afterApply is skipped, which leaves a one-execution command
        // pending for replay.
        if (hasNotView()) return;

        for (AuthView view : views) {
            view.hideLoading();
        }

        // afterApply lets the strategy drop the command once it has been delivered.
        viewCommands.afterApply(command);
    }

    public class OnCodeValidNewUserCommand extends ViewCommand<AuthView> {

        OnCodeValidNewUserCommand() {
            super("onCodeValidNewUser", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.onCodeValidNewUser();
        }
    }

    @Override
    public void onCodeValidNewUser() {

        OnCodeValidNewUserCommand command = new OnCodeValidNewUserCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AuthView view : views) {
            view.onCodeValidNewUser();
        }

        viewCommands.afterApply(command);
    }

    public class OnCodeValidOldUserCommand extends ViewCommand<AuthView> {

        OnCodeValidOldUserCommand() {
            super("onCodeValidOldUser", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.onCodeValidOldUser();
        }
    }

    @Override
    public void onCodeValidOldUser() {

        OnCodeValidOldUserCommand command = new OnCodeValidOldUserCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AuthView view : views) {
            view.onCodeValidOldUser();
        }

        viewCommands.afterApply(command);
    }

    public class OnTimerCommand extends ViewCommand<AuthView> {

        public final long millis;

        OnTimerCommand(long millis) {
            // Add-to-end-single: a new onTimer replaces any earlier one. For example, ticks of
            // 30000 then 29000 leave only 29000 queued for a re-attached view.
            super("onTimer", AddToEndSingleStrategy.class);
            this.millis = millis;
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.onTimer(millis);
        }
    }

    @Override
    public void onTimer(long millis) {

        OnTimerCommand command = new OnTimerCommand(millis);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AuthView view : views) {
            view.onTimer(millis);
        }

        viewCommands.afterApply(command);
    }

    public class SetCodeNotSendingCommand extends ViewCommand<AuthView> {

        SetCodeNotSendingCommand() {
            // Skip: never stored, so a view that is not attached at the time of the call never
            // receives it.
            super("setCodeNotSending", SkipStrategy.class);
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.setCodeNotSending();
        }
    }

    @Override
    public void setCodeNotSending() {

        SetCodeNotSendingCommand command = new SetCodeNotSendingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AuthView view : views) {
            view.setCodeNotSending();
        }

        viewCommands.afterApply(command);
    }

    public class ShowCodeInputCommand extends ViewCommand<AuthView> {

        public final String phone;
        /**
         * code holds the second argument, which AuthView names phoneNumber. Both strings are
         * replayed in the order they were passed.
         */
        public final String code;

        ShowCodeInputCommand(String phone, String code) {
            super("showCodeInput", AddToEndSingleStrategy.class);
            this.phone = phone;
            this.code = code;
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.showCodeInput(phone, code);
        }
    }

    @Override
    public void showCodeInput(String phone, String code) {

        ShowCodeInputCommand command = new ShowCodeInputCommand(phone, code);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AuthView view : views) {
            view.showCodeInput(phone, code);
        }

        viewCommands.afterApply(command);
    }

    public class ShowInfoMessageCommand extends ViewCommand<AuthView> {

        public final Message infoMessage;

        ShowInfoMessageCommand(Message infoMessage) {
            // Skip strategy, so a message sent while no view is attached is lost rather than shown
            // later.
            super("showInfoMessage", SkipStrategy.class);
            this.infoMessage = infoMessage;
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.showInfoMessage(infoMessage);
        }
    }

    @Override
    public void showInfoMessage(Message infoMessage) {

        ShowInfoMessageCommand command = new ShowInfoMessageCommand(infoMessage);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AuthView view : views) {
            view.showInfoMessage(infoMessage);
        }

        viewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<AuthView> {

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void showLoading() {

        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (AuthView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    public class ShowSmsCodeErrorCommand extends ViewCommand<AuthView> {

        public final String smsError;
        public final boolean isFatal;

        ShowSmsCodeErrorCommand(String smsError, boolean isFatal) {
            // Only the latest error, with its isFatal flag, is replayed to a re-attached view.
            super("showSmsCodeError", AddToEndSingleStrategy.class);
            this.smsError = smsError;
            this.isFatal = isFatal;
        }

        @Override
        public void apply(AuthView mvpView) {
            mvpView.showSmsCodeError(smsError, isFatal);
        }
    }

    @Override
    public void showSmsCodeError(String smsError, boolean isFatal) {

        ShowSmsCodeErrorCommand command = new ShowSmsCodeErrorCommand(smsError, isFatal);
        viewCommands.beforeApply(command);

        // An error raised with no view attached still waits in the queue, because beforeApply has
        // already stored it.
        if (hasNotView()) return;

        for (AuthView view : views) {
            view.showSmsCodeError(smsError, isFatal);
        }

        viewCommands.afterApply(command);
    }
}
