/*
 * Records FillUpProfileView calls as Moxy commands and relays them to the attached views, so a
 * view that attaches later is brought up to date by replaying the queue. Each method queues first,
 * returns early when no view is attached, and otherwise calls every view and then marks the
 * command applied. Only onUserDataUpdated and showError stay in the queue. The loading commands
 * use SkipStrategy and are dropped.
 */
package ru.welnonix.mvp.view.profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class FillUpProfileView$$State extends MvpViewState<FillUpProfileView> implements FillUpProfileView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (FillUpProfileView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onUserDataUpdated() {
        OnUserDataUpdatedCommand onUserDataUpdatedCommand = new OnUserDataUpdatedCommand();
        // While no view is attached the command still sits in the queue, so onUserDataUpdated is
        // delivered once a view attaches.
        this.viewCommands.beforeApply(onUserDataUpdatedCommand);

        if (hasNotView()) {
            return;
        }

        for (FillUpProfileView view : this.views) {
            view.onUserDataUpdated();
        }

        this.viewCommands.afterApply(onUserDataUpdatedCommand);
    }

    @Override
    public void showError(String message, Function0<Unit> callback) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message, callback);
        this.viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (FillUpProfileView view : this.views) {
            view.showError(message, callback);
        }

        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // Nothing is stored for showLoading, so a view that attaches in the middle of a request
        // does not show the indicator.
        this.viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (FillUpProfileView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    public class ShowErrorCommand extends ViewCommand<FillUpProfileView> {
        public final String message;
        public final Function0<Unit> callback;

        ShowErrorCommand(String message, Function0<Unit> callback){
            // Replay passes the same message and callback the presenter gave, taken from these
            // public final fields.
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void apply(FillUpProfileView mvpView) {
            mvpView.showError(this.message, this.callback);
        }
    }

    public class HideLoadingCommand extends ViewCommand<FillUpProfileView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(FillUpProfileView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<FillUpProfileView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(FillUpProfileView mvpView) {
            mvpView.showLoading();
        }
    }

    public class OnUserDataUpdatedCommand extends ViewCommand<FillUpProfileView> {
        OnUserDataUpdatedCommand() {
            // AddToEndSingleStrategy keeps at most one OnUserDataUpdatedCommand, so two updates
            // made while detached replay as a single call.
            super("onUserDataUpdated", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FillUpProfileView mvpView) {
            mvpView.onUserDataUpdated();
        }
    }
}
