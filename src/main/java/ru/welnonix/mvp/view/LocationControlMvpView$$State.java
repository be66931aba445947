/*
 * Records location-flow calls on a LocationControlMvpView and forwards each one to every attached
 * view, queuing some of them for views that attach later. Each method builds a ViewCommand, calls
 * beforeApply on the inherited queue, calls the same method on each view if any is attached, then
 * calls afterApply. Loading calls are skipped when no view is attached. The dialog-closing and
 * resolution commands keep their newest instance. The permission request uses
 * OneExecutionStateStrategy, so it is queued only until a view has received it.
 */
package ru.welnonix.mvp.view;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.data.repository.repository_interface.ILocationProcessing;

public class LocationControlMvpView$$State extends MvpViewState<LocationControlMvpView> implements LocationControlMvpView {
    /**
     * Cancelling and closing with an OK result are separate command classes. Both can be queued at
     * once, and they are replayed in the order they were last issued.
     */
    @Override
    public void cancelLocationDialog() {
        CancelLocationDialogCommand cancelLocationDialogCommand = new CancelLocationDialogCommand();
        this.viewCommands.beforeApply(cancelLocationDialogCommand);
        // Returning here skips afterApply. Under AddToEndSingleStrategy, afterApply removes
        // nothing, so the cancel stays queued either way.
        if (this.hasNotView()) {
            return;
        } else {
            LocationControlMvpView view;
            for (Iterator iterator = this.views.iterator(); iterator.hasNext(); view.cancelLocationDialog()) {
                view = (LocationControlMvpView) iterator.next();
            }
        }

        this.viewCommands.afterApply(cancelLocationDialogCommand);
    }

    @Override
    public void closeDialogWithOkResult() {
        CloseDialogWithOkResultCommand closeDialogWithOkResultCommand = new CloseDialogWithOkResultCommand();
        this.viewCommands.beforeApply(closeDialogWithOkResultCommand);
        if (this.hasNotView()) {
            return;
        } else {
            LocationControlMvpView view;
            for (Iterator iterator = this.views.iterator(); iterator.hasNext(); view.closeDialogWithOkResult()) {
                view = (LocationControlMvpView) iterator.next();
            }
        }

        this.viewCommands.afterApply(closeDialogWithOkResultCommand);
    }

    /**
     * Not queued: a hide issued while detached never reaches a later view.
     */
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView()) {
            return;
        } else {
            LocationControlMvpView view;
            for (Iterator iterator = this.views.iterator(); iterator.hasNext(); view.hideLoading()) {
                view = (LocationControlMvpView) iterator.next();
            }
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    /**
     * The ResolutionCallback is stored in the command, so a view attaching later receives that
     * same callback object. A newer request replaces it.
     */
    @Override
    public void requestGoogleApiExceptionResolve(ILocationProcessing.ResolutionCallback status) {
        RequestGoogleApiExceptionResolveCommand apiExceptionResolveCommand = new RequestGoogleApiExceptionResolveCommand(status);
        this.viewCommands.beforeApply(apiExceptionResolveCommand);
        if (this.hasNotView()) {
            return;
        } else {
            LocationControlMvpView view;
            for (Iterator iterator = this.views.iterator(); iterator.hasNext(); view.requestGoogleApiExceptionResolve(status)) {
                view = (LocationControlMvpView) iterator.next();
            }
        }

        this.viewCommands.afterApply(apiExceptionResolveCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        } else {
            LocationControlMvpView view;
            for (Iterator iterator = this.views.iterator(); iterator.hasNext(); view.showLoading()) {
                view = (LocationControlMvpView) iterator.next();
            }
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void showSystemPermissionRequest() {
        // Kept only until one view has received it, so the system permission request is issued once.
        ShowSystemPermissionRequestCommand showSystemPermissionRequestCommand = new ShowSystemPermissionRequestCommand();
        this.viewCommands.beforeApply(showSystemPermissionRequestCommand);
        if (this.hasNotView()) {
            return;
        } else {
            LocationControlMvpView view;
            for (Iterator iterator = this.views.iterator(); iterator.hasNext(); view.showSystemPermissionRequest()) {
                view = (LocationControlMvpView) iterator.next();
            }
        }

        // This afterApply is the step that removes the command from the queue once the attached
        // views have been called. The early return above skips it, so the command waits for a view
        // to attach.
        this.viewCommands.afterApply(showSystemPermissionRequestCommand);
    }

    public class CancelLocationDialogCommand extends ViewCommand<LocationControlMvpView> {
        CancelLocationDialogCommand() {
            super("cancelLocationDialog", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(LocationControlMvpView view) {
            view.cancelLocationDialog();
        }
    }

    public class CloseDialogWithOkResultCommand extends ViewCommand<LocationControlMvpView> {
        CloseDialogWithOkResultCommand() {
            super("closeDialogWithOkResult", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(LocationControlMvpView view) {
            view.closeDialogWithOkResult();
        }
    }

    public class HideLoadingCommand extends ViewCommand<LocationControlMvpView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(LocationControlMvpView view) {
            view.hideLoading();
        }
    }

    /**
     * The field keeps the name status even though its type is ResolutionCallback. apply hands it
     * to the view unchanged.
     */
    public class RequestGoogleApiExceptionResolveCommand extends ViewCommand<LocationControlMvpView> {
        public final ILocationProcessing.ResolutionCallback status;

        RequestGoogleApiExceptionResolveCommand(ILocationProcessing.ResolutionCallback status) {
            super("requestGoogleApiExceptionResolve", AddToEndSingleStrategy.class);
            this.status = status;
        }

        @Override
        public void apply(LocationControlMvpView view) {
            view.requestGoogleApiExceptionResolve(this.status);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<LocationControlMvpView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(LocationControlMvpView view) {
            view.showLoading();
        }
    }

    /**
     * OneExecutionStateStrategy makes this command the only one in this class that leaves the
     * queue after it is delivered.
     */
    public class ShowSystemPermissionRequestCommand extends ViewCommand<LocationControlMvpView> {
        ShowSystemPermissionRequestCommand() {
            super("showSystemPermissionRequest", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LocationControlMvpView view) {
            view.showSystemPermissionRequest();
        }
    }
}
