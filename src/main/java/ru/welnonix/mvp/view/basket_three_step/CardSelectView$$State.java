/*
 * Records and relays the commands a presenter sends to the card-selection view, so that views
 * attached later can rebuild its state. Each interface method wraps its arguments in a command,
 * passes it to the viewCommands queue through beforeApply, calls every attached view directly, and
 * then calls afterApply. The list of payment methods and the last error are kept for replay. The
 * loading calls are never queued.
 */
package ru.welnonix.mvp.view.basket_three_step;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.checkout.ui.custom_aux_view.PaymentsUIWrapper;

public class CardSelectView$$State extends MvpViewState<CardSelectView> implements CardSelectView {
  public class ShowErrorCommand extends ViewCommand<CardSelectView> {
    public final String message;

    public final Function0<Unit> callback;

    ShowErrorCommand(String message, Function0<Unit> callback) {
      super("showError", AddToEndSingleStrategy.class);
      this.message = message;
      this.callback = callback;
    }

    @Override
    public void apply(CardSelectView mvpView) {
      mvpView.showError(message, callback);
    }
  }

  public class HideLoadingCommand extends ViewCommand<CardSelectView> {
    HideLoadingCommand() {
      // SkipStrategy keeps nothing in the queue, so a loading change made while no view is
      // attached is lost.
      super("hideLoading", SkipStrategy.class);
    }

    @Override
    public void apply(CardSelectView mvpView) {
      mvpView.hideLoading();
    }
  }

  public class SetPaymentMethodsCommand extends ViewCommand<CardSelectView> {
    public final List<PaymentsUIWrapper> methods;

    SetPaymentMethodsCommand(List<PaymentsUIWrapper> methods) {
      // The list reference is stored as passed in. Only the latest list is replayed, because each
      // call replaces the earlier entry tagged "setPaymentMethods".
      super("setPaymentMethods", AddToEndSingleStrategy.class);
      this.methods = methods;
    }

    @Override
    public void apply(CardSelectView mvpView) {
      mvpView.setPaymentMethods(methods);
    }
  }

  public class ShowLoadingCommand extends ViewCommand<CardSelectView> {
    ShowLoadingCommand() {
      super("showLoading", SkipStrategy.class);
    }

    @Override
    public void apply(CardSelectView mvpView) {
      mvpView.showLoading();
    }
  }

  @Override
  public void hideLoading() {
    HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
    viewCommands.beforeApply(hideLoadingCommand);

    if (hasNotView()) return;

    for(CardSelectView view: views) {
      view.hideLoading();
    }

    viewCommands.afterApply(hideLoadingCommand);
  }

  @Override
  public void setPaymentMethods(List<PaymentsUIWrapper> methods) {
    SetPaymentMethodsCommand setPaymentMethodsCommand = new SetPaymentMethodsCommand(methods);
    // The command is recorded before the view check, so methods set while no view is attached are
    // shown when a view attaches.
    viewCommands.beforeApply(setPaymentMethodsCommand);

    if (hasNotView()) return;

    for(CardSelectView view: views) {
      view.setPaymentMethods(methods);
    }

    viewCommands.afterApply(setPaymentMethodsCommand);
  }

  @Override
  public void showError(String message, Function0<Unit> callback) {
    // Only the newest error and its callback stay queued for replay.
    ShowErrorCommand showErrorCommand = new ShowErrorCommand(message, callback);
    viewCommands.beforeApply(showErrorCommand);

    if (hasNotView()) return;

    for(CardSelectView view: views) {
      view.showError(message, callback);
    }

    viewCommands.afterApply(showErrorCommand);
  }

  @Override
  public void showLoading() {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) return;

    for(CardSelectView view: views) {
      view.showLoading();
    }

    // The queue is unchanged for this skip-strategy command, so afterApply has nothing to remove
    // here.
    viewCommands.afterApply(showLoadingCommand);
  }
}
