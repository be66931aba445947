/*
 * Turns each AlriNoView call into a command object and gives it to the viewCommands queue first.
 * Then it calls the same method on every attached view and finally passes the command to
 * afterApply. The strategy class of each command decides what the queue keeps. closeDialog uses
 * OneExecutionStateStrategy, while showError, showTechWorkInfo and updateDialogState use
 * AddToEndSingleStrategy, so only the latest call of each of those three is kept. Because the
 * queue is updated before the view check, calls made while no view is attached are still recorded.
 */
package ru.welnonix.mvp.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.welnonix.mvp.view.AlriNoView;
import ru.welnonix.model.api.api_impl.json_model.JsonTechWork;

/**
 * Records every AlriNoView call as a command and forwards it to the attached views, so a view
 * that attaches later, or attaches again after being recreated, gets the stored state replayed.
 */
public class AlriNoView$$State extends MvpViewState<AlriNoView> implements AlriNoView {

    @Override
    public void closeDialog() {
        CloseDialogCommand closeDialogCommand = new CloseDialogCommand();
        // Queued before the view check, so a closeDialog made while no view is attached waits in
        // the queue and runs once on the next attach.
        viewCommands.beforeApply(closeDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (AlriNoView view : views) {
            view.closeDialog();
        }

        // Not reached on the early return above; for a one-execution command this call is what
        // drops it from the queue after it has reached the views.
        viewCommands.afterApply(closeDialogCommand);
    }

    @Override
    public void showError(String message, Function0<Unit> callback) {
        // The callback is held by the command, so a replay after re-attach hands the view the same
        // callback object again.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message, callback);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (AlriNoView view : views) {
            view.showError(message, callback);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showTechWorkInfo(JsonTechWork techWork) {
        ShowTechWorkInfoCommand showTechWorkInfoCommand = new ShowTechWorkInfoCommand(techWork);
        viewCommands.beforeApply(showTechWorkInfoCommand);

        if (hasNotView()) {
            return;
        }

        for (AlriNoView view : views) {
            view.showTechWorkInfo(techWork);
        }

        viewCommands.afterApply(showTechWorkInfoCommand);
    }

    @Override
    public void updateDialogState(boolean isByUnavailableServers) {
        // With AddToEndSingleStrategy, updateDialogState(true) followed by
        // updateDialogState(false) leaves only the false command queued, so a view attaching later
        // receives false alone.
        UpdateDialogStateCommand updateDialogStateCommand = new UpdateDialogStateCommand(isByUnavailableServers);
        viewCommands.beforeApply(updateDialogStateCommand);

        if (hasNotView()) {
            return;
        }

        for (AlriNoView view : views) {
            view.updateDialogState(isByUnavailableServers);
        }

        viewCommands.afterApply(updateDialogStateCommand);
    }

    public class CloseDialogCommand extends ViewCommand<AlriNoView> {
        CloseDialogCommand() {
            // The tag "closeDialog" is what strategies compare to find earlier commands of the
            // same kind.
            super("closeDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AlriNoView mvpView) {
            mvpView.closeDialog();
        }
    }

    public class ShowErrorCommand extends ViewCommand<AlriNoView> {
        public final String message;
        public final Function0<Unit> callback;

        ShowErrorCommand(String message, Function0<Unit> callback) {
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void apply(AlriNoView mvpView) {
            mvpView.showError(message, callback);
        }
    }

    public class ShowTechWorkInfoCommand extends ViewCommand<AlriNoView> {
        public final JsonTechWork techWork;

        ShowTechWorkInfoCommand(JsonTechWork techWork) {
            super("showTechWorkInfo", AddToEndSingleStrategy.class);
            this.techWork = techWork;
        }

        @Override
        public void apply(AlriNoView mvpView) {
            mvpView.showTechWorkInfo(techWork);
        }
    }

    public class UpdateDialogStateCommand extends ViewCommand<AlriNoView> {
        public final boolean isByUnavailableServers;

        UpdateDialogStateCommand(boolean isByUnavailableServers) {
            super("updateDialogState", AddToEndSingleStrategy.class);
            this.isByUnavailableServers = isByUnavailableServers;
        }

        @Override
        public void apply(AlriNoView mvpView) {
            mvpView.updateDialogState(isByUnavailableServers);
        }
    }
}
