/*
 * Stands between the presenter and the attached AutofillNearestRestaurantView instances. Each call
 * wraps itself in a command, hands it to Moxy's command queue, forwards it to every attached view
 * and then tells the queue it was applied. The two command classes let Moxy replay a queued call
 * on a view that attaches later.
 */
package ru.welnonix.feature.delivery.widget.autofill.restaurant;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Replays the commands of AutofillNearestRestaurantView; each runs once.
 */
public class AutofillNearestRestaurantViewState extends MvpViewState<AutofillNearestRestaurantView> implements AutofillNearestRestaurantView {
  @Override
  public void closeScreen() {
    CloseScreenCommand closeScreenCommand = new CloseScreenCommand();
    // With the one-execution strategy the queue keeps the command until afterApply. Returning
    // early when no view is attached leaves it there, so the next view to attach still gets it
    // once.
    viewCommands.beforeApply(closeScreenCommand);

    if (hasNotView()) {
      return;
    }

    for (AutofillNearestRestaurantView view : views) {
      view.closeScreen();
    }

    viewCommands.afterApply(closeScreenCommand);
  }

  @Override
  public void startToChangeRestaurant() {
    StartToChangeRestaurantCommand startToChangeRestaurantCommand = new StartToChangeRestaurantCommand();
    viewCommands.beforeApply(startToChangeRestaurantCommand);

    if (hasNotView()) {
      return;
    }

    for (AutofillNearestRestaurantView view : views) {
      view.startToChangeRestaurant();
    }

    viewCommands.afterApply(startToChangeRestaurantCommand);
  }

  public class CloseScreenCommand extends ViewCommand<AutofillNearestRestaurantView> {
    CloseScreenCommand() {
      super("closeScreen", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(AutofillNearestRestaurantView mvpView) {
      mvpView.closeScreen();
    }
  }

  public class StartToChangeRestaurantCommand extends ViewCommand<AutofillNearestRestaurantView> {
    StartToChangeRestaurantCommand() {
      super("startToChangeRestaurant", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(AutofillNearestRestaurantView mvpView) {
      mvpView.startToChangeRestaurant();
    }
  }
}
