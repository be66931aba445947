/*
 * A Moxy view state that stands between the presenter and its attached views. The call is wrapped
 * in a command, queued, sent to every attached view, and then marked as applied. Under
 * OneExecutionStateStrategy, marking it applied drops it from the queue, so a later view does not
 * receive it.
 */
package mvp;

import app.location.LocationProcessing;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Replays the commands of AutofillNoRestaurantDetectedView; each runs once.
 */
public class AutofillNoRestaurantDetectedViewState extends MvpViewState<AutofillNoRestaurantDetectedView> implements AutofillNoRestaurantDetectedView {
  @Override
  public void requestGoogleApiExceptionResolve(LocationProcessing.ResolutionStatus status) {
    RequestGoogleApiExceptionResolveCommand requestGoogleApiExceptionResolveCommand = new RequestGoogleApiExceptionResolveCommand(status);
    viewCommands.beforeApply(requestGoogleApiExceptionResolveCommand);

    // With no view attached, the command stays queued and reaches the next view that attaches.
    // afterApply is skipped so the command is not dropped first.
    if (hasNotView()) {
      return;
    }

    for (AutofillNoRestaurantDetectedView view : views) {
      view.requestGoogleApiExceptionResolve(status);
    }

    viewCommands.afterApply(requestGoogleApiExceptionResolveCommand);
  }

  public class RequestGoogleApiExceptionResolveCommand extends ViewCommand<AutofillNoRestaurantDetectedView> {
    public final LocationProcessing.ResolutionStatus status;

    RequestGoogleApiExceptionResolveCommand(LocationProcessing.ResolutionStatus status) {
      // The name tags the command in the queue, and the strategy class decides how beforeApply and
      // afterApply keep or drop it.
      super("requestGoogleApiExceptionResolve", OneExecutionStateStrategy.class);
      this.status = status;
    }

    @Override
    public void apply(AutofillNoRestaurantDetectedView mvpView) {
      // Runs when the queue replays this command to a newly attached view.
      mvpView.requestGoogleApiExceptionResolve(status);
    }
  }
}
