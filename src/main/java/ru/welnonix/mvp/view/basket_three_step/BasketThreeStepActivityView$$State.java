/*
 * Records and relays every command a presenter sends to the three-step basket screen, so that
 * views attached later can be brought to the same state. Each interface method builds a command
 * object holding its arguments, hands it to the shared viewCommands queue through beforeApply,
 * calls the same method on every attached view, and then calls afterApply. The command's strategy
 * class decides whether the queue keeps it. When a view attaches, the queue replays the stored
 * commands through each command's apply method. Commands are recorded before the view check, so
 * they are kept even when no view is attached.
 */
package ru.welnonix.mvp.view.basket_three_step;

import com.google.android.gms.maps.model.LatLng;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.data.model.AcquiringType;
import ru.welnonix.domain.model.payment.IPaymentMethod;

/**
 * Implements the view interface itself, so the presenter calls this object exactly as it would
 * call a real view.
 */
public class BasketThreeStepActivityView$$State extends MvpViewState<BasketThreeStepActivityView> implements BasketThreeStepActivityView {
  public class ShowErrorCommand extends ViewCommand<BasketThreeStepActivityView> {
    public final String message;

    public final Function0<Unit> callback;

    ShowErrorCommand(String message, Function0<Unit> callback) {
      // Under AddToEndSingleStrategy only the newest command with the tag "showError" stays
      // queued. The callback is held until a later error replaces it, and a reattached view
      // receives that same callback reference.
      super("showError", AddToEndSingleStrategy.class);
      this.message = message;
      this.callback = callback;
    }

    @Override
    public void apply(BasketThreeStepActivityView mvpView) {
      mvpView.showError(message, callback);
    }
  }

  public class HideLoadingCommand extends ViewCommand<BasketThreeStepActivityView> {
    HideLoadingCommand() {
      // With SkipStrategy the command is never queued. If no view is attached at call time, the
      // change in loading state is lost, and a view attached later is not told about it.
      super("hideLoading", SkipStrategy.class);
    }

    @Override
    public void apply(BasketThreeStepActivityView mvpView) {
      mvpView.hideLoading();
    }
  }

  public class ShowLoadingCommand extends ViewCommand<BasketThreeStepActivityView> {
    ShowLoadingCommand() {
      super("showLoading", SkipStrategy.class);
    }

    @Override
    public void apply(BasketThreeStepActivityView mvpView) {
      mvpView.showLoading();
    }
  }

  public class PreselectPaymentTypeByCommand extends ViewCommand<BasketThreeStepActivityView> {
    public final IPaymentMethod card;

    PreselectPaymentTypeByCommand(IPaymentMethod card) {
      // Only the most recently preselected card is replayed, because each new call replaces the
      // earlier entry tagged "preselectPaymentTypeBy".
      super("preselectPaymentTypeBy", AddToEndSingleStrategy.class);
      this.card = card;
    }

    @Override
    public void apply(BasketThreeStepActivityView mvpView) {
      mvpView.preselectPaymentTypeBy(card);
    }
  }

  public class StartAuthorizationToOpenNextStepCommand extends ViewCommand<BasketThreeStepActivityView> {
    public final int position;

    StartAuthorizationToOpenNextStepCommand(int position) {
      // This tag differs from "showAuthorizedStep", so both commands can sit in the queue
      // together. After startAuthorizationToOpenNextStep(2) and then showAuthorizedStep(2), a
      // reattached view receives both calls in that order.
      super("startAuthorizationToOpenNextStep", AddToEndSingleStrategy.class);
      this.position = position;
    }

    @Override
    public void apply(BasketThreeStepActivityView mvpView) {
      mvpView.startAuthorizationToOpenNextStep(position);
    }
  }

  public class ShowAuthorizedStepCommand extends ViewCommand<BasketThreeStepActivityView> {
    public final int position;

    ShowAuthorizedStepCommand(int position) {
      super("showAuthorizedStep", AddToEndSingleStrategy.class);
      this.position = position;
    }

    @Override
    public void apply(BasketThreeStepActivityView mvpView) {
      mvpView.showAuthorizedStep(position);
    }
  }

  public class ShowLocationPopupCommand extends ViewCommand<BasketThreeStepActivityView> {
    public final boolean hasPermission;

    ShowLocationPopupCommand(boolean hasPermission) {
      // OneExecutionStateStrategy delivers the popup once. If no view is attached, the command
      // waits in the queue until the next view attaches, and it is removed after that delivery.
      super("showLocationPopup", OneExecutionStateStrategy.class);
      this.hasPermission = hasPermission;
    }

    @Override
    public void apply(BasketThreeStepActivityView mvpView) {
      mvpView.showLocationPopup(hasPermission);
    }
  }

  public class CloseBasketCommand extends ViewCommand<BasketThreeStepActivityView> {
    CloseBasketCommand() {
      super("closeBasket", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(BasketThreeStepActivityView mvpView) {
      mvpView.closeBasket();
    }
  }

  public class SetCompletedStepsCountCommand extends ViewCommand<BasketThreeStepActivityView> {
    public final int count;

    SetCompletedStepsCountCommand(int count) {
      // Repeated calls keep only the latest count. After setCompletedStepsCount(1) and then
      // setCompletedStepsCount(2), replay calls setCompletedStepsCount(2) only.
      super("setCompletedStepsCount", AddToEndSingleStrategy.class);
      this.count = count;
    }

    @Override
    public void apply(BasketThreeStepActivityView mvpView) {
      mvpView.setCompletedStepsCount(count);
    }
  }

  public class ShowEditAddressScreenCommand extends ViewCommand<BasketThreeStepActivityView> {
    public final long addressId;

    ShowEditAddressScreenCommand(long addressId) {
      // Like the location popup, the request to open the edit screen is delivered once. It stays
      // queued only while no view has received it.
      super("showEditAddressScreen", OneExecutionStateStrategy.class);
      this.addressId = addressId;
    }

    @Override
    public void apply(BasketThreeStepActivityView mvpView) {
      mvpView.showEditAddressScreen(addressId);
    }
  }

  public class Open3dsWebViewCommand extends ViewCommand<BasketThreeStepActivityView> {
    public final String url;

    public final AcquiringType asquiring;

    Open3dsWebViewCommand(String url, AcquiringType asquiring) {
      // The 3DS command stays in the state only until a view has received it once.
      super("open3dsWebView", OneExecutionStateStrategy.class);
      this.url = url;
      this.asquiring = asquiring;
    }

    @Override
    public void apply(BasketThreeStepActivityView mvpView) {
      mvpView.open3dsWebView(url, asquiring);
    }
  }

  public class ShowOrderDetailMapCommand extends ViewCommand<BasketThreeStepActivityView> {
    public final LatLng currentCoordinates;

    public final LatLng restaurantCoordinates;

    ShowOrderDetailMapCommand(LatLng currentCoordinates, LatLng restaurantCoordinates) {
      // Both coordinates are stored in one command, so replay always restores the latest pair
      // together and never mixes values from different calls.
      super("showOrderDetailMap", AddToEndSingleStrategy.class);
      this.currentCoordinates = currentCoordinates;
      this.restaurantCoordinates = restaurantCoordinates;
    }

    @Override
    public void apply(BasketThreeStepActivityView mvpView) {
      mvpView.showOrderDetailMap(currentCoordinates, restaurantCoordinates);
    }
  }

  public class HideErrorFragmentCommand extends ViewCommand<BasketThreeStepActivityView> {
    HideErrorFragmentCommand() {
      // Hiding does not remove the queued "showError" entry because its tag is different. A
      // reattached view therefore replays showError and then hideErrorFragment, in the order they
      // were called.
      super("hideErrorFragment", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(BasketThreeStepActivityView mvpView) {
      mvpView.hideErrorFragment();
    }
  }

  public class SetCurrentFragmentPositionCommand extends ViewCommand<BasketThreeStepActivityView> {
    public final int position;

    SetCurrentFragmentPositionCommand(int position) {
      // Only the latest position is kept for replay.
      super("setCurrentFragmentPosition", AddToEndSingleStrategy.class);
      this.position = position;
    }

    @Override
    public void apply(BasketThreeStepActivityView mvpView) {
      mvpView.setCurrentFragmentPosition(position);
    }
  }

  @Override
  public void closeBasket() {
    CloseBasketCommand closeBasketCommand = new CloseBasketCommand();
    // The command is recorded before the view check, so a command issued while no view is attached
    // still reaches the next view to attach.
    viewCommands.beforeApply(closeBasketCommand);

    // Returning here also skips afterApply. One-execution commands therefore stay queued until a
    // view actually receives them.
    if (hasNotView()) return;

    // Attached views are called directly with the original arguments. The command's apply method
    // is used only when the queue replays it.
    for(BasketThreeStepActivityView view: views) {
      view.closeBasket();
    }

    // For one-execution commands, afterApply removes the command now that it has been delivered.
    // Single-per-tag commands stay queued for future replays.
    viewCommands.afterApply(closeBasketCommand);
  }

  @Override
  public void hideErrorFragment() {
    HideErrorFragmentCommand hideErrorFragmentCommand = new HideErrorFragmentCommand();
    viewCommands.beforeApply(hideErrorFragmentCommand);

    if (hasNotView()) return;

    for(BasketThreeStepActivityView view: views) {
      view.hideErrorFragment();
    }

    viewCommands.afterApply(hideErrorFragmentCommand);
  }

  @Override
  public void hideLoading() {
    HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
    // Because of SkipStrategy, the queue does not change here, and the call matters only to views
    // attached right now.
    viewCommands.beforeApply(hideLoadingCommand);

    if (hasNotView()) return;

    for(BasketThreeStepActivityView view: views) {
      view.hideLoading();
    }

    viewCommands.afterApply(hideLoadingCommand);
  }

  @Override
  public void open3dsWebView(String url, AcquiringType asquiring) {
    Open3dsWebViewCommand open3dsWebViewCommand = new Open3dsWebViewCommand(url, asquiring);
    viewCommands.beforeApply(open3dsWebViewCommand);

    if (hasNotView()) return;

    for(BasketThreeStepActivityView view: views) {
      view.open3dsWebView(url, asquiring);
    }

    // Reached only when at least one view got the 3DS page, so the command is dropped from the
    // queue here.
    viewCommands.afterApply(open3dsWebViewCommand);
  }

  @Override
  public void preselectPaymentTypeBy(IPaymentMethod card) {
    PreselectPaymentTypeByCommand preselectPaymentTypeByCommand = new PreselectPaymentTypeByCommand(card);
    viewCommands.beforeApply(preselectPaymentTypeByCommand);

    if (hasNotView()) return;

    for(BasketThreeStepActivityView view: views) {
      view.preselectPaymentTypeBy(card);
    }

    viewCommands.afterApply(preselectPaymentTypeByCommand);
  }

  @Override
  public void setCompletedStepsCount(int count) {
    SetCompletedStepsCountCommand setCompletedStepsCountCommand = new SetCompletedStepsCountCommand(count);
    viewCommands.beforeApply(setCompletedStepsCountCommand);

    if (hasNotView()) return;

    for(BasketThreeStepActivityView view: views) {
      view.setCompletedStepsCount(count);
    }

    viewCommands.afterApply(setCompletedStepsCountCommand);
  }

  @Override
  public void setCurrentFragmentPosition(int position) {
    SetCurrentFragmentPositionCommand setCurrentFragmentPositionCommand = new SetCurrentFragmentPositionCommand(position);
    viewCommands.beforeApply(setCurrentFragmentPositionCommand);

    if (hasNotView()) return;

    for(BasketThreeStepActivityView view: views) {
      view.setCurrentFragmentPosition(position);
    }

    viewCommands.afterApply(setCurrentFragmentPositionCommand);
  }

  @Override
  public void showAuthorizedStep(int position) {
    ShowAuthorizedStepCommand showAuthorizedStepCommand = new ShowAuthorizedStepCommand(position);
    viewCommands.beforeApply(showAuthorizedStepCommand);

    if (hasNotView()) return;

    for(BasketThreeStepActivityView view: views) {
      view.showAuthorizedStep(position);
    }

    viewCommands.afterApply(showAuthorizedStepCommand);
  }

  @Override
  public void showEditAddressScreen(long addressId) {
    ShowEditAddressScreenCommand showEditAddressScreenCommand = new ShowEditAddressScreenCommand(addressId);
    viewCommands.beforeApply(showEditAddressScreenCommand);

    if (hasNotView()) return;

    for(BasketThreeStepActivityView view: views) {
      view.showEditAddressScreen(addressId);
    }

    viewCommands.afterApply(showEditAddressScreenCommand);
  }

  @Override
  public void showError(String message, Function0<Unit> callback) {
    ShowErrorCommand showErrorCommand = new ShowErrorCommand(message, callback);
    // A new error replaces any earlier queued error together with its callback.
    viewCommands.beforeApply(showErrorCommand);

    if (hasNotView()) return;

    for(BasketThreeStepActivityView view: views) {
      view.showError(message, callback);
    }

    viewCommands.afterApply(showErrorCommand);
  }

  @Override
  public void showLoading() {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) return;

    for(BasketThreeStepActivityView view: views) {
      view.showLoading();
    }

    viewCommands.afterApply(showLoadingCommand);
  }

  @Override
  public void showLocationPopup(boolean hasPermission) {
    ShowLocationPopupCommand showLocationPopupCommand = new ShowLocationPopupCommand(hasPermission);
    viewCommands.beforeApply(showLocationPopupCommand);

    if (hasNotView()) return;

    for(BasketThreeStepActivityView view: views) {
      view.showLocationPopup(hasPermission);
    }

    // The popup command is removed only here, after delivery. With no views it waits in the queue
    // for the next view.
    viewCommands.afterApply(showLocationPopupCommand);
  }

  @Override
  public void showOrderDetailMap(LatLng currentCoordinates, LatLng restaurantCoordinates) {
    ShowOrderDetailMapCommand showOrderDetailMapCommand = new ShowOrderDetailMapCommand(currentCoordinates, restaurantCoordinates);
    viewCommands.beforeApply(showOrderDetailMapCommand);

    if (hasNotView()) return;

    for(BasketThreeStepActivityView view: views) {
      view.showOrderDetailMap(currentCoordinates, restaurantCoordinates);
    }

    viewCommands.afterApply(showOrderDetailMapCommand);
  }

  @Override
  public void startAuthorizationToOpenNextStep(int position) {
    StartAuthorizationToOpenNextStepCommand startAuthorizationToOpenNextStepCommand = new StartAuthorizationToOpenNextStepCommand(position);
    viewCommands.beforeApply(startAuthorizationToOpenNextStepCommand);

    if (hasNotView()) return;

    for(BasketThreeStepActivityView view: views) {
      view.startAuthorizationToOpenNextStep(position);
    }

    // As with the other single-per-tag commands, the latest position stays queued and is replayed
    // to any view that attaches later.
    viewCommands.afterApply(startAuthorizationToOpenNextStepCommand);
  }
}
