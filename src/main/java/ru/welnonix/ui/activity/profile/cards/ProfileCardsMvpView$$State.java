/*
 * Moxy view state for the saved-cards screen. Each ProfileCardsView call becomes a command that
 * viewCommands.beforeApply stores or discards according to its strategy; the call is then
 * delivered to every attached view and closed with afterApply. With no view attached, the method
 * returns right after recording, and stored commands are replayed through apply when a view
 * attaches. The five commands use three strategies, which decide whether a call survives
 * detachment: loading changes do not survive, the card list and the last error are kept, and the
 * 3DS request is kept until it has been delivered once.
 */
package ru.welnonix.ui.activity.profile.cards;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.data.model.AcquiringType;
import ru.welnonix.domain.model.payment.IPaymentMethod;

public class ProfileCardsMvpView$$State extends MvpViewState<ProfileCardsView> implements ProfileCardsView{
  @Override
  public void hideLoading() {
    HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
    this.viewCommands.beforeApply(hideLoadingCommand);

    if (this.hasNotView())
      return;

    for (ProfileCardsView view : views)
      view.hideLoading();

    this.viewCommands.afterApply(hideLoadingCommand);
  }

  @Override
  public void open3dsWebView(String url,
                             AcquiringType asquiring) {
    // The command is built before the view check, so the 3DS URL survives a call made while the
    // screen is detached.
    Open3dsWebViewCommand open3dsWebViewCommand = new Open3dsWebViewCommand(url, asquiring);
    this.viewCommands.beforeApply(open3dsWebViewCommand);

    if (this.hasNotView())
      return;

    for (ProfileCardsView view : views)
      view.open3dsWebView(url, asquiring);

    this.viewCommands.afterApply(open3dsWebViewCommand);
  }

  @Override
  public void showCards(List<? extends IPaymentMethod> cards) {
    // A newer card list replaces the stored one. After showCards with 2 cards and then with 3, a
    // view attaching later sees only the 3.
    ShowCardsCommand showCardsCommand = new ShowCardsCommand(cards);
    this.viewCommands.beforeApply(showCardsCommand);

    if (this.hasNotView())
      return;

    for (ProfileCardsView view : views)
      view.showCards(cards);

    this.viewCommands.afterApply(showCardsCommand);
  }

  @Override
  public void showError(String message,
                        Function0<Unit> action) {
    // The action is stored together with the message, so a view attaching after the error still
    // receives the same message and the same action.
    ShowErrorCommand showErrorCommand = new ShowErrorCommand(message, action);
    this.viewCommands.beforeApply(showErrorCommand);

    if (this.hasNotView())
      return;

    for (ProfileCardsView view : views)
      view.showError(message, action);

    this.viewCommands.afterApply(showErrorCommand);
  }

  @Override
  public void showLoading() {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
    this.viewCommands.beforeApply(showLoadingCommand);

    if (this.hasNotView())
      return;

    for (ProfileCardsView view : views)
      view.showLoading();

    this.viewCommands.afterApply(showLoadingCommand);
  }

  /**
   * SkipStrategy leaves nothing in the queue, so a loading indicator shown while detached is not
   * restored when a view reattaches.
   */
  public class HideLoadingCommand extends ViewCommand<ProfileCardsView> {
    HideLoadingCommand() {
      super("hideLoading", SkipStrategy.class);
    }

    @Override
    public void apply(ProfileCardsView mvpView) {
      mvpView.hideLoading();
    }
  }

  public class Open3dsWebViewCommand extends ViewCommand<ProfileCardsView> {
    public final String url;

    public final AcquiringType asquiring;

    Open3dsWebViewCommand(String url, AcquiringType asquiring) {
      // The 3DS command stays in the state only until a view has received it once.
      super("open3dsWebView", OneExecutionStateStrategy.class);
      this.url = url;
      this.asquiring = asquiring;
    }

    @Override
    public void apply(ProfileCardsView mvpView) {
      mvpView.open3dsWebView(url, asquiring);
    }
  }

  public class ShowCardsCommand extends ViewCommand<ProfileCardsView> {
    public final List<? extends IPaymentMethod> cards;

    ShowCardsCommand(List<? extends IPaymentMethod> cards) {
      super("showCards", AddToEndSingleStrategy.class);
      this.cards = cards;
    }

    @Override
    public void apply(ProfileCardsView mvpView) {
      mvpView.showCards(cards);
    }
  }

  public class ShowErrorCommand extends ViewCommand<ProfileCardsView> {
    public final String message;

    /**
     * Holds the action passed to showError and hands it back unchanged on every replay.
     */
    public final Function0<Unit> callback;

    ShowErrorCommand(String message, Function0<Unit> callback) {
      super("showError", AddToEndSingleStrategy.class);
      this.message = message;
      this.callback = callback;
    }

    @Override
    public void apply(ProfileCardsView mvpView) {
      mvpView.showError(message, callback);
    }
  }

  public class ShowLoadingCommand extends ViewCommand<ProfileCardsView> {
    ShowLoadingCommand() {
      super("showLoading", SkipStrategy.class);
    }

    @Override
    public void apply(ProfileCardsView mvpView) {
      mvpView.showLoading();
    }
  }
}
