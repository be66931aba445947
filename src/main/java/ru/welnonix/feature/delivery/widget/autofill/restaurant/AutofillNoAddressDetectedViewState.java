/*
 * Relays requestGoogleApiExceptionResolve from the presenter to every attached
 * AutofillNoAddressDetectedView. It queues the call as a command that carries the resolution
 * status, so the command can be delivered to a view that attaches later.
 */
package ru.welnonix.feature.delivery.widget.autofill.restaurant;

import app.location.LocationProcessing;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Replays the commands of AutofillNoAddressDetectedView; each runs once.
 */
public class AutofillNoAddressDetectedViewState extends MvpViewState<AutofillNoAddressDetectedView> implements AutofillNoAddressDetectedView {
  @Override
  public void requestGoogleApiExceptionResolve(LocationProcessing.ResolutionStatus status) {
    RequestGoogleApiExceptionResolveCommand requestGoogleApiExceptionResolveCommand = new RequestGoogleApiExceptionResolveCommand(status);
    viewCommands.beforeApply(requestGoogleApiExceptionResolveCommand);

    // Without a view the method stops before afterApply, so the queued command keeps its status
    // and is applied when a view attaches; after it is applied, the one-execution strategy drops
    // it.
    if (hasNotView()) {
      return;
    }

    for (AutofillNoAddressDetectedView view : views) {
      view.requestGoogleApiExceptionResolve(status);
    }

    viewCommands.afterApply(requestGoogleApiExceptionResolveCommand);
  }

  public class RequestGoogleApiExceptionResolveCommand extends ViewCommand<AutofillNoAddressDetectedView> {
    /**
     * Kept on the command so that a replay passes the same status that was given to the call.
     */
    public final LocationProcessing.ResolutionStatus status;

    RequestGoogleApiExceptionResolveCommand(LocationProcessing.ResolutionStatus status) {
      super("requestGoogleApiExceptionResolve", OneExecutionStateStrategy.class);
      this.status = status;
    }

    @Override
    public void apply(AutofillNoAddressDetectedView mvpView) {
      mvpView.requestGoogleApiExceptionResolve(status);
    }
  }
}
