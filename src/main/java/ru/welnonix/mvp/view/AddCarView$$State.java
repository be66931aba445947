/*
 * Records and forwards calls to the add-car screen, so results of work that finishes while the
 * screen is detached are still shown when it returns. Each method hands a command to viewCommands
 * through beforeApply and stops if no view is attached. Otherwise it calls every attached view and
 * then afterApply. The car-list and field-error commands are replayed on attach, while the loading
 * commands are not.
 */
package ru.welnonix.mvp.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class AddCarView$$State extends MvpViewState<AddCarView> implements AddCarView {

    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (AddCarView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void onCarListChanged() {
        // onCarListChanged is queued with AddToEndSingleStrategy. If the list changes twice while
        // detached, the returning view gets a single onCarListChanged call.
        OnCarListChangedCommand command = new OnCarListChangedCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (AddCarView view : this.views) {
            view.onCarListChanged();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void onEditFieldsError() {
        // onEditFieldsError and onModelFieldError use different tags, so neither replaces the
        // other in the queue. Both are replayed, ordered by when each was last issued.
        OnEditFieldsErrorCommand command = new OnEditFieldsErrorCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (AddCarView view : this.views) {
            view.onEditFieldsError();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void onModelFieldError() {
        OnModelFieldErrorCommand command = new OnModelFieldErrorCommand();
        this.viewCommands.beforeApply(command);

        // With no view attached, the error remains queued and afterApply is not reached until a
        // later call finds a view.
        if (this.hasNotView()) {
            return;
        }

        for (AddCarView view : this.views) {
            view.onModelFieldError();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (AddCarView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(command);
    }

    public class HideLoadingCommand extends ViewCommand<AddCarView> {
        HideLoadingCommand() {
            // SkipStrategy keeps this command out of the queue entirely, so hideLoading reaches
            // only the views attached at the moment of the call.
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(AddCarView view) {
            view.hideLoading();
        }
    }

    public class OnCarListChangedCommand extends ViewCommand<AddCarView> {
        OnCarListChangedCommand() {
            // The tag is the method name, which is what lets a repeated onCarListChanged replace
            // its own earlier entry and nothing else.
            super("onCarListChanged", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddCarView view) {
            view.onCarListChanged();
        }
    }

    public class OnEditFieldsErrorCommand extends ViewCommand<AddCarView> {
        OnEditFieldsErrorCommand() {
            super("onEditFieldsError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddCarView view) {
            view.onEditFieldsError();
        }
    }

    public class OnModelFieldErrorCommand extends ViewCommand<AddCarView> {
        OnModelFieldErrorCommand() {
            super("onModelFieldError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddCarView view) {
            view.onModelFieldError();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<AddCarView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(AddCarView view) {
            view.showLoading();
        }
    }
}
