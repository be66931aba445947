/*
 * Sits between a presenter and its AddUserNameView instances. Each view method records a Moxy
 * command in the queue, passes the call to every attached view, and then marks the command as
 * applied. Commands that stay in the queue are replayed through their apply methods when a view
 * attaches again, so the screen's state survives a detach. Loading toggles use SkipStrategy and
 * are never kept. The other commands use AddToEndSingleStrategy, so a newer command replaces a
 * queued one of the same class.
 */
package ru.welnonix.mvp.view.profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class AddUserNameView$$State extends MvpViewState<AddUserNameView> implements AddUserNameView {

    @Override
    public void closeScreen() {
        CloseScreenCommand closeScreenCommand = new CloseScreenCommand();
        // beforeApply runs before the no-view check, so the command is queued even while nothing
        // is attached and reaches the next view that attaches.
        this.viewCommands.beforeApply(closeScreenCommand);

        if (hasNotView()) {
            return;
        }

        // Each attached view gets the call. With two views attached, both receive closeScreen
        // once.
        for (AddUserNameView view : this.views) {
            view.closeScreen();
        }

        // This line is reached only when at least one view got the call, because the early return
        // above skips it.
        this.viewCommands.afterApply(closeScreenCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // SkipStrategy keeps nothing in the queue, so a view that attaches later is not told to
        // hide its loading indicator.
        this.viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (AddUserNameView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void showAuthScreen() {
        ShowAuthScreenCommand showAuthScreenCommand = new ShowAuthScreenCommand();
        this.viewCommands.beforeApply(showAuthScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (AddUserNameView view : this.views) {
            view.showAuthScreen();
        }

        this.viewCommands.afterApply(showAuthScreenCommand);
    }

    @Override
    public void showError(String message, Function0<Unit> callback) {
        // The command captures both the message and the callback, so a replay hands the view the
        // same callback object the presenter passed.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message, callback);
        this.viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (AddUserNameView view : this.views) {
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

        for (AddUserNameView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    public class ShowErrorCommand extends ViewCommand<AddUserNameView> {
        public final String message;
        public final Function0<Unit> callback;

        ShowErrorCommand(String message, Function0<Unit> callback){
            // Under AddToEndSingleStrategy a second error replaces the first in the queue, so a
            // reattached view is shown only the latest message.
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void apply(AddUserNameView mvpView) {
            mvpView.showError(this.message, this.callback);
        }
    }

    public class HideLoadingCommand extends ViewCommand<AddUserNameView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(AddUserNameView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<AddUserNameView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(AddUserNameView mvpView) {
            mvpView.showLoading();
        }
    }

    public class ShowAuthScreenCommand extends ViewCommand<AddUserNameView> {
        ShowAuthScreenCommand() {
            super("showAuthScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddUserNameView mvpView) {
            mvpView.showAuthScreen();
        }
    }

    public class CloseScreenCommand extends ViewCommand<AddUserNameView> {
        CloseScreenCommand() {
            // Because it stays queued after it is applied, a view that attaches after closeScreen
            // gets closeScreen again on replay.
            super("closeScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddUserNameView mvpView) {
            mvpView.closeScreen();
        }
    }
}
