/*
 * Forwards delay-picker calls to all attached views and records each one as a ViewCommand whose
 * strategy decides whether it is replayed to views that attach later. Each call passes through
 * beforeApply first, reaches the views only when one is attached, and ends with afterApply. The
 * nested command classes hold the arguments and pick the strategy.
 */
package ru.welnonix.mvp.view;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;


public class CookingDelayPickerView$$State extends MvpViewState<CookingDelayPickerView> implements CookingDelayPickerView {
    @Override
    public void closeDialog() {
        CookingDelayPickerView$$State.CloseDialogCommand command = new CookingDelayPickerView$$State.CloseDialogCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (CookingDelayPickerView view : this.views) {
            view.closeDialog();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        CookingDelayPickerView$$State.HideLoadingCommand command = new CookingDelayPickerView$$State.HideLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (CookingDelayPickerView view : this.views) {
            view.hideLoading();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void initPicker(List<Integer> hours, List<Integer> minutes) {
        // Both lists are stored by reference in one command, and a later initPicker call replaces
        // it, so a view attaching later is set up only with the most recent hours and minutes.
        CookingDelayPickerView$$State.InitPickerCommand command = new CookingDelayPickerView$$State.InitPickerCommand(hours, minutes);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (CookingDelayPickerView view : this.views) {
            view.initPicker(hours, minutes);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // Loading state uses SkipStrategy, so a view attached after this call does not receive the
        // showLoading call.
        CookingDelayPickerView$$State.ShowLoadingCommand command = new CookingDelayPickerView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (CookingDelayPickerView view : this.views) {
            view.showLoading();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showTimeSaved(boolean pickError) {
        // Recorded with OneExecutionStateStrategy: if no view is attached, the result waits in the
        // history, is delivered once to the next view that attaches, and is then dropped in
        // afterApply.
        CookingDelayPickerView$$State.ShowTimeSavedCommand command = new CookingDelayPickerView$$State.ShowTimeSavedCommand(pickError);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        // Every attached view gets the same flag in this loop, and afterApply below runs only when
        // the loop was reached.
        for (CookingDelayPickerView view : this.views) {
            view.showTimeSaved(pickError);
        }
        this.viewCommands.afterApply(command);
    }

    public class HideLoadingCommand extends ViewCommand<CookingDelayPickerView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(CookingDelayPickerView view) {
            view.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<CookingDelayPickerView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(CookingDelayPickerView view) {
            view.showLoading();
        }
    }

    public class ShowTimeSavedCommand extends ViewCommand<CookingDelayPickerView> {
        public final boolean pickError;

        ShowTimeSavedCommand(boolean pickError) {
            super("showTimeSaved", OneExecutionStateStrategy.class);
            this.pickError = pickError;
        }

        @Override
        public void apply(CookingDelayPickerView view) {
            view.showTimeSaved(this.pickError);
        }
    }

    /**
     * Kept under AddToEndSingleStrategy, so the close request stays in the history and is applied
     * again to a view that attaches after it.
     */
    public class CloseDialogCommand extends ViewCommand<CookingDelayPickerView> {
        CloseDialogCommand() {
            super("closeDialog", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CookingDelayPickerView view) {
            view.closeDialog();
        }
    }

    /**
     * apply reads the fields at replay time, so the view receives the very list objects passed in,
     * including any changes made to them since.
     */
    public class InitPickerCommand extends ViewCommand<CookingDelayPickerView> {
        public final List<Integer> hours;
        public final List<Integer> minutes;

        InitPickerCommand(List<Integer> hours, List<Integer> minutes) {
            super("initPicker", AddToEndSingleStrategy.class);
            this.hours = hours;
            this.minutes = minutes;
        }

        @Override
        public void apply(CookingDelayPickerView view) {
            view.initPicker(this.hours, this.minutes);
        }
    }

}
