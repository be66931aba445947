/*
 * Moxy view state placed between the presenter and the attached picker views. Each view method
 * wraps its arguments in a command and records it with beforeApply. It then forwards the call to
 * every attached view and finishes with afterApply. With no view attached, only beforeApply runs,
 * so the command stays queued until the next attached view receives it through its apply. The
 * strategy named in each command's constructor decides how long a command stays in the queue.
 */
package ru.welnonix.feature.cart.common;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CookingDelayPickerViewState extends MvpViewState implements CookingDelayPickerView {
    @Override
    public void hideLoading() {
        CookingDelayPickerViewState.HideLoadingCommand hideLoadingCommand = new CookingDelayPickerViewState.HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        // hasNotView is true when no view is attached; then both the loop and afterApply are
        // skipped and the command only stays recorded.
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                CookingDelayPickerView view = (CookingDelayPickerView)iterator.next();
                view.hideLoading();
            }
            // afterApply runs after every view has received the call, so the strategy can drop
            // commands that should execute only once.
            this.viewCommands.afterApply(hideLoadingCommand);
        }
    }

    @Override
    public void initPicker(List items) {
        CookingDelayPickerViewState.InitPickerCommand initPickerCommand = new CookingDelayPickerViewState.InitPickerCommand(items);
        this.viewCommands.beforeApply(initPickerCommand);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                CookingDelayPickerView view = (CookingDelayPickerView)iterator.next();
                view.initPicker(items);
            }

            this.viewCommands.afterApply(initPickerCommand);
        }
    }

    @Override
    public void onCookNowSelected() {
        CookingDelayPickerViewState.OnCookNowSelectedCommand onCookNowSelectedCommand = new CookingDelayPickerViewState.OnCookNowSelectedCommand();
        this.viewCommands.beforeApply(onCookNowSelectedCommand);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                CookingDelayPickerView view = (CookingDelayPickerView)iterator.next();
                view.onCookNowSelected();
            }
            this.viewCommands.afterApply(onCookNowSelectedCommand);
        }
    }

    @Override
    public void showLoading() {
        CookingDelayPickerViewState.ShowLoadingCommand showLoadingCommand = new CookingDelayPickerViewState.ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                CookingDelayPickerView view = (CookingDelayPickerView)iterator.next();
                view.showLoading();
            }
            this.viewCommands.afterApply(showLoadingCommand);
        }
    }

    @Override
    public void showTimeSaved(boolean timeSaved) {
        CookingDelayPickerViewState.ShowTimeSavedCommand showTimeSavedCommand = new CookingDelayPickerViewState.ShowTimeSavedCommand(timeSaved);
        this.viewCommands.beforeApply(showTimeSavedCommand);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                CookingDelayPickerView view = (CookingDelayPickerView)iterator.next();
                view.showTimeSaved(timeSaved);
            }
            this.viewCommands.afterApply(showTimeSavedCommand);
        }
    }

    public class InitPickerCommand extends ViewCommand<CookingDelayPickerView> {
        /**
         * Kept so apply can pass the same list to a view that attaches later.
         */
        public final List items;

        InitPickerCommand(List items) {
            // AddToEndSingleStrategy keeps only the newest command with the initPicker tag, so a
            // newly attached view gets the latest list and not every earlier one.
            super("initPicker", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(CookingDelayPickerView mvpView) {
            mvpView.initPicker(this.items);
        }
    }

    public class OnCookNowSelectedCommand extends ViewCommand<CookingDelayPickerView> {
        OnCookNowSelectedCommand() {
            // Same strategy under its own tag, so the latest cook-now selection is replayed to
            // each view that attaches.
            super("onCookNowSelected", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CookingDelayPickerView mvpView) {
            mvpView.onCookNowSelected();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<CookingDelayPickerView> {
        ShowLoadingCommand() {
            // OneExecutionStateStrategy removes the command once it has reached a view, so a later
            // attach does not show loading again.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CookingDelayPickerView mvpView) {
            mvpView.showLoading();
        }
    }

    public class ShowTimeSavedCommand extends ViewCommand<CookingDelayPickerView> {
        public final boolean timeSaved;

        ShowTimeSavedCommand(boolean timeSaved) {
            // Also one-shot: the saved notice with this flag is delivered once and then leaves the
            // queue.
            super("showTimeSaved", OneExecutionStateStrategy.class);
            this.timeSaved = timeSaved;
        }

        @Override
        public void apply(CookingDelayPickerView mvpView) {
            mvpView.showTimeSaved(this.timeSaved);
        }
    }

    public class HideLoadingCommand extends ViewCommand<CookingDelayPickerView> {
        HideLoadingCommand() {
            // One-shot like showLoading, so a hide already delivered is not replayed to a later
            // view.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CookingDelayPickerView mvpView) {
            mvpView.hideLoading();
        }
    }
}
