/*
 * Sits between callers and any attached AlriNoView instances, and records what they are told. Each
 * method builds a command, registers it with viewCommands.beforeApply, sends the call to every
 * attached view, then calls afterApply. If no view is attached, it returns right after
 * registering. Each command's strategy decides what a later-attaching view receives.
 * AddToEndSingleStrategy keeps only the latest showTechWork and updateDialogState.
 * OneExecutionStateStrategy commands for closing and loading run once, either now or on the next
 * attach, and are then dropped.
 */
package ru.welnonix.feature.common.tech_work;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.welnonix.domain.model.alrino.AlriNo;

public class AlriNoViewState extends MvpViewState<AlriNoView> implements AlriNoView {
    @Override
    public void closeDialog() {
        CloseDialogCommand closeDialogCommand
                = new CloseDialogCommand();
        // Registering before the view check means the command is queued even when no view is
        // present.
        viewCommands.beforeApply(closeDialogCommand);

        // Returning before afterApply leaves the command queued, so the next view to attach
        // receives it.
        if (hasNotView()) return;

        for (AlriNoView view : views) {
            view.closeDialog();
        }

        viewCommands.afterApply(closeDialogCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand
                = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (AlriNoView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand
                = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (AlriNoView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void showTechWork(AlriNo technicalWorks) {
        ShowTechWorkCommand showTechWorkCommand
                = new ShowTechWorkCommand(technicalWorks);
        viewCommands.beforeApply(showTechWorkCommand);

        if (hasNotView()) return;

        for (AlriNoView view : views) {
            view.showTechWork(technicalWorks);
        }

        viewCommands.afterApply(showTechWorkCommand);
    }

    @Override
    public void updateDialogState(boolean cancelable) {
        UpdateDialogStateCommand updateDialogStateCommand
                = new UpdateDialogStateCommand(cancelable);
        viewCommands.beforeApply(updateDialogStateCommand);

        if (hasNotView()) return;

        for (AlriNoView view : views) {
            view.updateDialogState(cancelable);
        }

        viewCommands.afterApply(updateDialogStateCommand);
    }

    /**
     * Each command carries its method name as its tag, and the strategy class says how it is kept.
     */
    public class CloseDialogCommand extends ViewCommand<AlriNoView> {
        CloseDialogCommand() {
            // One execution: once delivered, a recreated view is not told to close again.
            super("closeDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AlriNoView mvpView) {
            mvpView.closeDialog();
        }
    }

    public class HideLoadingCommand extends ViewCommand<AlriNoView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AlriNoView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<AlriNoView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AlriNoView mvpView) {
            mvpView.showLoading();
        }
    }

    public class ShowTechWorkCommand extends ViewCommand<AlriNoView> {
        /**
         * Kept on the command so the same works can be replayed to a view that attaches later.
         */
        public final AlriNo technicalWorks;

        ShowTechWorkCommand(AlriNo technicalWorks) {
            // AddToEndSingle: a newer showTechWork replaces the earlier one, so a re-attached view
            // sees only the latest works.
            super("showTechWork", AddToEndSingleStrategy.class);
            this.technicalWorks = technicalWorks;
        }

        @Override
        public void apply(AlriNoView mvpView) {
            mvpView.showTechWork(technicalWorks);
        }
    }

    public class UpdateDialogStateCommand extends ViewCommand<AlriNoView> {
        public final boolean cancelable;

        UpdateDialogStateCommand(boolean cancelable) {
            // A newer updateDialogState replaces the queued one, so only the last cancelable value
            // is replayed.
            super("updateDialogState", AddToEndSingleStrategy.class);
            this.cancelable = cancelable;
        }

        @Override
        public void apply(AlriNoView mvpView) {
            mvpView.updateDialogState(cancelable);
        }
    }
}
