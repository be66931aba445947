/*
 * Stands between a presenter and its CarView instances. Every CarView call becomes a command that
 * is queued, passed to each attached view, and kept or dropped by its strategy, so a view that
 * attaches later receives the current state. Button, error and list commands use
 * AddToEndSingleStrategy, which keeps only the latest command of each kind; enableSaveButton(true)
 * then enableSaveButton(false) leaves only the false command for replay. Loading commands use
 * OneExecutionStateStrategy and leave the queue once delivered.
 */
package ru.welnonix.feature.common.car;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

// A generated ViewState class for the viewState in ru.welnonix.feature.common.car.CarView
public class CarViewState extends MvpViewState<CarView> implements CarView {
  @Override
  public void enableSaveButton(boolean enable) {
    EnableSaveButtonCommand enableSaveButtonCommand = new EnableSaveButtonCommand(enable);
    // beforeApply queues the command before the view check, so a call made while no view is
    // attached is still replayed later.
    viewCommands.beforeApply(enableSaveButtonCommand);

    if (hasNotView()) {
      return;
    }

    for (CarView view : views) {
      view.enableSaveButton(enable);
    }

    viewCommands.afterApply(enableSaveButtonCommand);
  }

  @Override
  public void enableDeleteButton(boolean enable) {
    EnableDeleteButtonCommand enableDeleteButtonCommand = new EnableDeleteButtonCommand(enable);
    viewCommands.beforeApply(enableDeleteButtonCommand);

    if (hasNotView()) {
      return;
    }

    for (CarView view : views) {
      view.enableDeleteButton(enable);
    }

    viewCommands.afterApply(enableDeleteButtonCommand);
  }

  @Override
  public void onModelFieldError() {
    OnModelFieldErrorCommand onModelFieldErrorCommand = new OnModelFieldErrorCommand();
    viewCommands.beforeApply(onModelFieldErrorCommand);

    // This command stays queued after delivery, so each view that attaches later is shown the
    // model field error again.
    if (hasNotView()) {
      return;
    }

    for (CarView view : views) {
      view.onModelFieldError();
    }

    viewCommands.afterApply(onModelFieldErrorCommand);
  }

  @Override
  public void onEditFieldsError() {
    OnEditFieldsErrorCommand onEditFieldsErrorCommand = new OnEditFieldsErrorCommand();
    viewCommands.beforeApply(onEditFieldsErrorCommand);

    if (hasNotView()) {
      return;
    }

    for (CarView view : views) {
      view.onEditFieldsError();
    }

    viewCommands.afterApply(onEditFieldsErrorCommand);
  }

  @Override
  public void onCarListChanged(List list) {
    // The command keeps the list reference as given, so replay to a later view passes the same
    // object, including any changes made to it since.
    OnCarListChangedCommand onCarListChangedCommand = new OnCarListChangedCommand(list);
    viewCommands.beforeApply(onCarListChangedCommand);

    if (hasNotView()) {
      return;
    }

    for (CarView view : views) {
      view.onCarListChanged(list);
    }

    viewCommands.afterApply(onCarListChangedCommand);
  }

  @Override
  public void hideLoading() {
    HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
    viewCommands.beforeApply(hideLoadingCommand);

    // Returning here skips afterApply, so the loading command stays queued and runs once on the
    // next view that attaches.
    if (hasNotView()) {
      return;
    }

    for (CarView view : views) {
      view.hideLoading();
    }

    viewCommands.afterApply(hideLoadingCommand);
  }

  @Override
  public void showLoading() {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
    // showLoading and hideLoading are separate kinds, so both can wait in the queue with no view
    // attached and replay in call order.
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) {
      return;
    }

    for (CarView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(showLoadingCommand);
  }

  public class EnableSaveButtonCommand extends ViewCommand<CarView> {
    /**
     * Stored so replay hands a later view the same enable value this call used.
     */
    public final boolean enable;

    EnableSaveButtonCommand(boolean enable) {
      super("enableSaveButton", AddToEndSingleStrategy.class);
      this.enable = enable;
    }

    @Override
    public void apply(CarView mvpView) {
      mvpView.enableSaveButton(enable);
    }
  }

  public class EnableDeleteButtonCommand extends ViewCommand<CarView> {
    public final boolean enable;

    EnableDeleteButtonCommand(boolean enable) {
      super("enableDeleteButton", AddToEndSingleStrategy.class);
      this.enable = enable;
    }

    @Override
    public void apply(CarView mvpView) {
      mvpView.enableDeleteButton(enable);
    }
  }

  public class OnModelFieldErrorCommand extends ViewCommand<CarView> {
    OnModelFieldErrorCommand() {
      super("onModelFieldError", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(CarView mvpView) {
      mvpView.onModelFieldError();
    }
  }

  public class OnEditFieldsErrorCommand extends ViewCommand<CarView> {
    OnEditFieldsErrorCommand() {
      super("onEditFieldsError", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(CarView mvpView) {
      mvpView.onEditFieldsError();
    }
  }

  public class OnCarListChangedCommand extends ViewCommand<CarView> {
    public final List list;

    OnCarListChangedCommand(List list) {
      super("onCarListChanged", AddToEndSingleStrategy.class);
      this.list = list;
    }

    @Override
    public void apply(CarView mvpView) {
      mvpView.onCarListChanged(list);
    }
  }

  public class HideLoadingCommand extends ViewCommand<CarView> {
    HideLoadingCommand() {
      // Removed from the queue after its first delivery, so a reattached view is not told to hide
      // loading again.
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(CarView mvpView) {
      mvpView.hideLoading();
    }
  }

  public class ShowLoadingCommand extends ViewCommand<CarView> {
    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(CarView mvpView) {
      mvpView.showLoading();
    }
  }
}
