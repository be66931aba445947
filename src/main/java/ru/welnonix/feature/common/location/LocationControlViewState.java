/*
 * Queues the presenter's LocationControlView calls as commands, passes each to every attached view
 * and replays the kept ones to views that attach later. The resolution request and
 * closeDialogWithOkResult use AddToEndSingleStrategy, so the latest of each stays queued and is
 * replayed on every reattach. The permission request and loading commands use
 * OneExecutionStateStrategy and are removed after one delivery. A call made with no view attached
 * is still queued by beforeApply, so it reaches the next view.
 */
package ru.welnonix.feature.common.location;

import app.location.LocationProcessing;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

// A generated ViewState class for the viewState in ru.welnonix.feature.common.location.LocationControlView
public class LocationControlViewState extends MvpViewState<LocationControlView> implements LocationControlView {
  @Override
  public void showSystemPermissionRequest() {
    ShowSystemPermissionRequestCommand showSystemPermissionRequestCommand = new ShowSystemPermissionRequestCommand();
    viewCommands.beforeApply(showSystemPermissionRequestCommand);

    // Returning here skips afterApply, so the permission request stays queued and is shown once to
    // the next view that attaches.
    if (hasNotView()) {
      return;
    }

    for (LocationControlView view : views) {
      view.showSystemPermissionRequest();
    }

    viewCommands.afterApply(showSystemPermissionRequestCommand);
  }

  @Override
  public void requestGoogleApiExceptionResolve(
      LocationProcessing.ResolutionStatus resultStatus) {
    // The status object is stored in the command, so a view attaching later receives this same
    // status.
    RequestGoogleApiExceptionResolveCommand requestGoogleApiExceptionResolveCommand = new RequestGoogleApiExceptionResolveCommand(resultStatus);
    viewCommands.beforeApply(requestGoogleApiExceptionResolveCommand);

    if (hasNotView()) {
      return;
    }

    for (LocationControlView view : views) {
      view.requestGoogleApiExceptionResolve(resultStatus);
    }

    viewCommands.afterApply(requestGoogleApiExceptionResolveCommand);
  }

  @Override
  public void closeDialogWithOkResult() {
    CloseDialogWithOkResultCommand closeDialogWithOkResultCommand = new CloseDialogWithOkResultCommand();
    viewCommands.beforeApply(closeDialogWithOkResultCommand);

    if (hasNotView()) {
      return;
    }

    for (LocationControlView view : views) {
      // As an AddToEndSingle command this stays queued after delivery, so a view attached
      // afterwards is also closed with an OK result.
      view.closeDialogWithOkResult();
    }

    viewCommands.afterApply(closeDialogWithOkResultCommand);
  }

  @Override
  public void hideLoading() {
    HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
    viewCommands.beforeApply(hideLoadingCommand);

    if (hasNotView()) {
      return;
    }

    for (LocationControlView view : views) {
      view.hideLoading();
    }

    viewCommands.afterApply(hideLoadingCommand);
  }

  @Override
  public void showLoading() {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
    // Both loading commands can wait in the queue together and replay in call order; for example,
    // showLoading then hideLoading leaves the view hidden.
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) {
      return;
    }

    for (LocationControlView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(showLoadingCommand);
  }

  public class RequestGoogleApiExceptionResolveCommand extends ViewCommand<LocationControlView> {
    /**
     * Kept so replay gives each later view the status this call received; a newer request of the
     * same kind replaces the whole command.
     */
    public final LocationProcessing.ResolutionStatus resultStatus;

    RequestGoogleApiExceptionResolveCommand(LocationProcessing.ResolutionStatus resultStatus) {
      super("requestGoogleApiExceptionResolve", AddToEndSingleStrategy.class);
      this.resultStatus = resultStatus;
    }

    @Override
    public void apply(LocationControlView mvpView) {
      mvpView.requestGoogleApiExceptionResolve(resultStatus);
    }
  }

  /**
   * Applied once and then removed, so a reattached view does not repeat the permission request.
   */
  public class ShowSystemPermissionRequestCommand extends ViewCommand<LocationControlView> {
    ShowSystemPermissionRequestCommand() {
      super("showSystemPermissionRequest", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(LocationControlView mvpView) {
      mvpView.showSystemPermissionRequest();
    }
  }

  public class CloseDialogWithOkResultCommand extends ViewCommand<LocationControlView> {
    CloseDialogWithOkResultCommand() {
      super("closeDialogWithOkResult", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(LocationControlView mvpView) {
      mvpView.closeDialogWithOkResult();
    }
  }

  public class HideLoadingCommand extends ViewCommand<LocationControlView> {
    HideLoadingCommand() {
      // Delivered only once, so a reattached view does not repeat a hide it already received.
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(LocationControlView mvpView) {
      mvpView.hideLoading();
    }
  }

  public class ShowLoadingCommand extends ViewCommand<LocationControlView> {
    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(LocationControlView mvpView) {
      mvpView.showLoading();
    }
  }
}
