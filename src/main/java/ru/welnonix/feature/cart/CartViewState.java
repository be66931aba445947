/*
 * Moxy view state for CartView that records each call as a command and forwards it to the attached
 * views. Every method builds a command that carries its arguments and passes it to
 * viewCommands.beforeApply. It then returns early if no view is attached, or else calls the same
 * method on each attached view and then calls afterApply. The strategy class given to each command
 * decides what is kept for views that attach later. AddToEndSingleStrategy keeps only the latest
 * command of that kind, OneExecutionStateStrategy keeps a command until it has run once, and
 * SkipStrategy keeps nothing.
 */
package ru.welnonix.feature.cart;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.common.message_controller.data.Message;
import ru.welnonix.domain.model.address.Coordinates;
import ru.welnonix.domain.model.payment.AcquiringType;

public class CartViewState extends MvpViewState<CartView> implements CartView {

  @Override
  public void closeCart() {
    CloseCartCommand closeCartCommand = new CloseCartCommand();
    // beforeApply lets the command's strategy update the stored queue first, so the command is
    // recorded even when no view is attached yet.
    viewCommands.beforeApply(closeCartCommand);

    // Returning here skips afterApply; a view that attaches later receives whatever the strategy
    // kept in the queue.
    if (hasNotView()) {
      return;
    }

    for (CartView view : views) {
      view.closeCart();
    }

    // Runs only after at least one view has received the call, which lets the strategy drop
    // commands that must not run again.
    viewCommands.afterApply(closeCartCommand);
  }

  @Override
  public void closeCartAndGoToMenuChangeOrderType() {
    CloseCartAndGoToMenuChangeOrderTypeCommand closeCartAndGoToMenuChangeOrderTypeCommand = new CloseCartAndGoToMenuChangeOrderTypeCommand();
    viewCommands.beforeApply(closeCartAndGoToMenuChangeOrderTypeCommand);

    if (hasNotView()) {
      return;
    }

    for (CartView view : views) {
      view.closeCartAndGoToMenuChangeOrderType();
    }

    viewCommands.afterApply(closeCartAndGoToMenuChangeOrderTypeCommand);
  }

  @Override
  public void hideLoading() {
    HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
    viewCommands.beforeApply(hideLoadingCommand);

    if (hasNotView()) {
      return;
    }

    for (CartView view : views) {
      view.hideLoading();
    }

    viewCommands.afterApply(hideLoadingCommand);
  }

  @Override
  public void open3dsWebView(String acsUrl, AcquiringType acquiringType) {
    Open3dsWebViewCommand open3dsWebViewCommand = new Open3dsWebViewCommand(acsUrl, acquiringType);
    viewCommands.beforeApply(open3dsWebViewCommand);

    if (hasNotView()) {
      return;
    }

    for (CartView view : views) {
      view.open3dsWebView(acsUrl, acquiringType);
    }

    viewCommands.afterApply(open3dsWebViewCommand);
  }

  @Override
  public void openRestaurantsMap() {
    OpenRestaurantsMapCommand openRestaurantsMapCommand = new OpenRestaurantsMapCommand();
    viewCommands.beforeApply(openRestaurantsMapCommand);

    if (hasNotView()) {
      return;
    }

    for (CartView view : views) {
      view.openRestaurantsMap();
    }

    viewCommands.afterApply(openRestaurantsMapCommand);
  }

  @Override
  public void preselectPaymentType() {
    PreselectPaymentTypeCommand preselectPaymentTypeCommand = new PreselectPaymentTypeCommand();
    viewCommands.beforeApply(preselectPaymentTypeCommand);

    if (hasNotView()) {
      return;
    }

    for (CartView view : views) {
      view.preselectPaymentType();
    }

    viewCommands.afterApply(preselectPaymentTypeCommand);
  }

  @Override
  public void reloadSecondStep() {
    ReloadSecondStepCommand reloadSecondStepCommand = new ReloadSecondStepCommand();
    viewCommands.beforeApply(reloadSecondStepCommand);

    if (hasNotView()) {
      return;
    }

    for (CartView view : views) {
      view.reloadSecondStep();
    }

    viewCommands.afterApply(reloadSecondStepCommand);
  }

  @Override
  public void setCompletedStepsCount(int count) {
    SetCompletedStepsCountCommand setCompletedStepsCountCommand = new SetCompletedStepsCountCommand(count);
    viewCommands.beforeApply(setCompletedStepsCountCommand);

    if (hasNotView()) {
      return;
    }

    for (CartView view : views) {
      view.setCompletedStepsCount(count);
    }

    viewCommands.afterApply(setCompletedStepsCountCommand);
  }

  @Override
  public void setCurrentFragmentPosition(int fragmentNumber) {
    SetCurrentFragmentPositionCommand setCurrentFragmentPositionCommand = new SetCurrentFragmentPositionCommand(fragmentNumber);
    viewCommands.beforeApply(setCurrentFragmentPositionCommand);

    if (hasNotView()) {
      return;
    }

    for (CartView view : views) {
      view.setCurrentFragmentPosition(fragmentNumber);
    }

    viewCommands.afterApply(setCurrentFragmentPositionCommand);
  }

  @Override
  public void showAuthorizedStep(int completedStepsCount) {
    ShowAuthorizedStepCommand showAuthorizedStepCommand = new ShowAuthorizedStepCommand(completedStepsCount);
    viewCommands.beforeApply(showAuthorizedStepCommand);

    if (hasNotView()) {
      return;
    }

    for (CartView view : views) {
      view.showAuthorizedStep(completedStepsCount);
    }

    viewCommands.afterApply(showAuthorizedStepCommand);
  }

  @Override
  public void showErrorMessage(Message message) {
    ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(message);
    viewCommands.beforeApply(showErrorMessageCommand);

    if (hasNotView()) {
      return;
    }

    for (CartView view : views) {
      view.showErrorMessage(message);
    }

    viewCommands.afterApply(showErrorMessageCommand);
  }

  @Override
  public void showLoading() {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) {
      return;
    }

    for (CartView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(showLoadingCommand);
  }

  @Override
  public void showOrderDetailMap(Coordinates storeCoordinates, Coordinates customerCoordinates) {
    ShowOrderDetailMapCommand showOrderDetailMapCommand = new ShowOrderDetailMapCommand(storeCoordinates, customerCoordinates);
    viewCommands.beforeApply(showOrderDetailMapCommand);

    if (hasNotView()) {
      return;
    }

    for (CartView view : views) {
      view.showOrderDetailMap(storeCoordinates, customerCoordinates);
    }

    viewCommands.afterApply(showOrderDetailMapCommand);
  }

  @Override
  public void startAuthorizationToOpenNextStep() {
    StartAuthorizationCommand startAuthorizationCommand = new StartAuthorizationCommand();
    viewCommands.beforeApply(startAuthorizationCommand);

    if (hasNotView()) {
      return;
    }

    for (CartView view : views) {
      view.startAuthorizationToOpenNextStep();
    }

    viewCommands.afterApply(startAuthorizationCommand);
  }

  /**
   * Each command class stores the call's arguments in final fields and repeats the call in
   * apply(). The first constructor argument is the tag and the second is the strategy class.
   */
  public class SetCurrentFragmentPositionCommand extends ViewCommand<CartView> {
    public final int position;

    SetCurrentFragmentPositionCommand(int position) {
      super("setCurrentFragmentPosition", AddToEndSingleStrategy.class);
      this.position = position;
    }

    @Override
    public void apply(CartView mvpView) {
      mvpView.setCurrentFragmentPosition(position);
    }
  }

  public class ShowOrderDetailMapCommand extends ViewCommand<CartView> {
    public final Coordinates storeCoordinates;
    public final Coordinates customerCoordinates;

    ShowOrderDetailMapCommand(Coordinates storeCoordinates, Coordinates customerCoordinates) {
      super("showOrderDetailMap", AddToEndSingleStrategy.class);
      this.storeCoordinates = storeCoordinates;
      this.customerCoordinates = customerCoordinates;
    }

    @Override
    public void apply(CartView mvpView) {
      mvpView.showOrderDetailMap(storeCoordinates, customerCoordinates);
    }
  }

  /**
   * Uses OneExecutionStateStrategy, unlike the map and step commands, so the 3-D Secure page is
   * not reopened on replay.
   */
  public class Open3dsWebViewCommand extends ViewCommand<CartView> {
    public final String acsUrl;
    public final AcquiringType acquiringType;

    Open3dsWebViewCommand(String acsUrl, AcquiringType acquiringType) {
      super("open3dsWebView", OneExecutionStateStrategy.class);
      this.acsUrl = acsUrl;
      this.acquiringType = acquiringType;
    }

    @Override
    public void apply(CartView mvpView) {
      mvpView.open3dsWebView(acsUrl, acquiringType);
    }
  }

  /**
   * Keeps the count; a newer instance replaces this one in the queue.
   */
  public class SetCompletedStepsCountCommand extends ViewCommand<CartView> {
    public final int count;

    SetCompletedStepsCountCommand(int count) {
      super("setCompletedStepsCount", AddToEndSingleStrategy.class);
      this.count = count;
    }

    @Override
    public void apply(CartView mvpView) {
      mvpView.setCompletedStepsCount(count);
    }
  }

  /**
   * Has no fields; because it stays queued, replaying it closes the cart again on each newly
   * attached view.
   */
  public class CloseCartCommand extends ViewCommand<CartView> {
    CloseCartCommand() {
      super("closeCart", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(CartView mvpView) {
      mvpView.closeCart();
    }

  }

  public class ShowAuthorizedStepCommand extends ViewCommand<CartView> {
    public final int completedStepsCount;

    ShowAuthorizedStepCommand(int completedStepsCount) {
      super("showAuthorizedStep", AddToEndSingleStrategy.class);
      this.completedStepsCount = completedStepsCount;
    }

    @Override
    public void apply(CartView mvpView) {
      mvpView.showAuthorizedStep(completedStepsCount);
    }
  }

  /**
   * Replayed with AddToEndSingleStrategy, so a reattached view starts authorization again.
   */
  public class StartAuthorizationCommand extends ViewCommand<CartView> {
    StartAuthorizationCommand() {
      super("startAuthorizationToOpenNextStep", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(CartView mvpView) {
      mvpView.startAuthorizationToOpenNextStep();
    }

  }

  public class PreselectPaymentTypeCommand extends ViewCommand<CartView> {
    PreselectPaymentTypeCommand() {
      super("preselectPaymentType", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(CartView mvpView) {
      mvpView.preselectPaymentType();
    }

  }

  /**
   * An argument-free command kept for replay, like the other AddToEndSingleStrategy commands.
   */
  public class OpenRestaurantsMapCommand extends ViewCommand<CartView> {
    OpenRestaurantsMapCommand() {
      super("openRestaurantsMap", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(CartView mvpView) {
      mvpView.openRestaurantsMap();
    }

  }

  public class ReloadSecondStepCommand extends ViewCommand<CartView> {
    ReloadSecondStepCommand() {
      super("reloadSecondStep", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(CartView mvpView) {
      mvpView.reloadSecondStep();
    }

  }

  /**
   * Replayed to later views in the same way as CloseCartCommand.
   */
  public class CloseCartAndGoToMenuChangeOrderTypeCommand extends ViewCommand<CartView> {
    CloseCartAndGoToMenuChangeOrderTypeCommand() {
      super("closeCartAndGoToMenuChangeOrderType", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(CartView mvpView) {
      mvpView.closeCartAndGoToMenuChangeOrderType();
    }

  }

  /**
   * With SkipStrategy this command is never queued, so apply() is not reached through replay.
   */
  public class ShowErrorMessageCommand extends ViewCommand<CartView> {
    public final Message message;

    ShowErrorMessageCommand(Message message) {
      super("showErrorMessage", SkipStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(CartView mvpView) {
      mvpView.showErrorMessage(message);
    }
  }

  /**
   * Stays queued until a view has run it once, after which afterApply drops it.
   */
  public class ShowLoadingCommand extends ViewCommand<CartView> {
    ShowLoadingCommand() {
      super("showLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(CartView mvpView) {
      mvpView.showLoading();
    }

  }

  /**
   * Queued the same way as ShowLoadingCommand, so replay keeps the show-then-hide order.
   */
  public class HideLoadingCommand extends ViewCommand<CartView> {
    HideLoadingCommand() {
      super("hideLoading", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(CartView mvpView) {
      mvpView.hideLoading();
    }

  }
}
