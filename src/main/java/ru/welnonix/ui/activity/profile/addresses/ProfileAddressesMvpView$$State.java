/*
 * Records and relays every call the addresses presenter makes on its view through Moxy's command
 * queue. Each method wraps its arguments in a command and lets viewCommands.beforeApply store or
 * drop it according to the command's strategy. It then delivers the call to every attached view
 * and finishes with afterApply. Because the command is recorded before the attached-view check, a
 * call made while no view is attached is kept unless its strategy skips it. Views attached later
 * get the stored commands replayed through each command's apply.
 */
package ru.welnonix.ui.activity.profile.addresses;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.mvp.UserDeliveryAddressPresentation;

public class ProfileAddressesMvpView$$State extends MvpViewState<ProfileAddressesMvpView> implements ProfileAddressesMvpView {
  @Override
  public void hideLoading() {
    HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
    // Must come before the hasNotView check: with no view attached, the stored command is the only
    // thing a later view receives.
    this.viewCommands.beforeApply(hideLoadingCommand);

    // Returning here also skips afterApply, so a one-execution command stays queued until a view
    // gets it.
    if (this.hasNotView())
      return;

    for (ProfileAddressesMvpView view : views)
      view.hideLoading();

    // Runs after delivery so that a strategy can remove a command that has now reached a view.
    this.viewCommands.afterApply(hideLoadingCommand);
  }

  @Override
  public void showAddDeliveryAddressScreen() {
    ShowAddDeliveryAddressScreenCommand showAddDeliveryAddressScreenCommand = new ShowAddDeliveryAddressScreenCommand();
    this.viewCommands.beforeApply(showAddDeliveryAddressScreenCommand);

    if (this.hasNotView())
      return;

    for (ProfileAddressesMvpView view : views)
      view.showAddDeliveryAddressScreen();

    this.viewCommands.afterApply(showAddDeliveryAddressScreenCommand);
  }

  @Override
  public void showDeliveryAddressDeleted(UserDeliveryAddressPresentation address) {
    ShowDeliveryAddressDeletedCommand showDeliveryAddressDeletedCommand = new ShowDeliveryAddressDeletedCommand(address);
    this.viewCommands.beforeApply(showDeliveryAddressDeletedCommand);

    if (this.hasNotView())
      return;

    for (ProfileAddressesMvpView view : views)
      view.showDeliveryAddressDeleted(address);

    this.viewCommands.afterApply(showDeliveryAddressDeletedCommand);
  }

  @Override
  public void showDeliveryAddresses(List<UserDeliveryAddressPresentation> addresses,
      boolean isLimitReached) {
    // Under AddToEndSingleStrategy an earlier showDeliveryAddresses command is replaced. Calling
    // this with lists of 3 and then 4 addresses while detached leaves only the 4-address command
    // to replay.
    ShowDeliveryAddressesCommand showDeliveryAddressesCommand = new ShowDeliveryAddressesCommand(addresses, isLimitReached);
    this.viewCommands.beforeApply(showDeliveryAddressesCommand);

    if (this.hasNotView())
      return;

    for (ProfileAddressesMvpView view : views)
      view.showDeliveryAddresses(addresses, isLimitReached);

    this.viewCommands.afterApply(showDeliveryAddressesCommand);
  }

  @Override
  public void showEditAddressScreen(long addressId) {
    ShowEditAddressScreenCommand showEditAddressScreenCommand = new ShowEditAddressScreenCommand(addressId);
    this.viewCommands.beforeApply(showEditAddressScreenCommand);

    if (this.hasNotView())
      return;

    for (ProfileAddressesMvpView view : views)
      view.showEditAddressScreen(addressId);

    this.viewCommands.afterApply(showEditAddressScreenCommand);
  }

  @Override
  public void showLoading() {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
    this.viewCommands.beforeApply(showLoadingCommand);

    if (this.hasNotView())
      return;

    for (ProfileAddressesMvpView view : views)
      view.showLoading();

    this.viewCommands.afterApply(showLoadingCommand);
  }

  /**
   * SkipStrategy never stores the command, so hideLoading and showLoading reach only the views
   * attached at the moment of the call; a view attached later gets neither.
   */
  public class HideLoadingCommand extends ViewCommand<ProfileAddressesMvpView> {
    HideLoadingCommand() {
      super("hideLoading", SkipStrategy.class);
    }

    @Override
    public void apply(ProfileAddressesMvpView mvpView) {
      mvpView.hideLoading();
    }
  }

  public class ShowAddDeliveryAddressScreenCommand extends ViewCommand<ProfileAddressesMvpView> {
    ShowAddDeliveryAddressScreenCommand() {
      super("showAddDeliveryAddressScreen", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(ProfileAddressesMvpView mvpView) {
      mvpView.showAddDeliveryAddressScreen();
    }
  }

  /**
   * Kept with AddToEndSingleStrategy, so the latest deleted address is replayed to each view that
   * attaches later, not just to the first one.
   */
  public class ShowDeliveryAddressDeletedCommand extends ViewCommand<ProfileAddressesMvpView> {
    public final UserDeliveryAddressPresentation address;

    ShowDeliveryAddressDeletedCommand(UserDeliveryAddressPresentation address) {
      super("showDeliveryAddressDeleted", AddToEndSingleStrategy.class);
      this.address = address;
    }

    @Override
    public void apply(ProfileAddressesMvpView mvpView) {
      mvpView.showDeliveryAddressDeleted(address);
    }
  }

  public class ShowDeliveryAddressesCommand extends ViewCommand<ProfileAddressesMvpView> {
    public final List<UserDeliveryAddressPresentation> addresses;

    public final boolean isLimitReached;

    ShowDeliveryAddressesCommand(List<UserDeliveryAddressPresentation> addresses,
        boolean isLimitReached) {
      super("showDeliveryAddresses", AddToEndSingleStrategy.class);
      this.addresses = addresses;
      this.isLimitReached = isLimitReached;
    }

    @Override
    public void apply(ProfileAddressesMvpView mvpView) {
      mvpView.showDeliveryAddresses(addresses, isLimitReached);
    }
  }

  /**
   * OneExecutionStateStrategy keeps this command only until a view has applied it. Requesting the
   * edit screen for, say, id 42 while detached therefore opens it once, on the next attach.
   */
  public class ShowEditAddressScreenCommand extends ViewCommand<ProfileAddressesMvpView> {
    public final long addressId;

    ShowEditAddressScreenCommand(long addressId) {
      super("showEditAddressScreen", OneExecutionStateStrategy.class);
      this.addressId = addressId;
    }

    @Override
    public void apply(ProfileAddressesMvpView mvpView) {
      mvpView.showEditAddressScreen(addressId);
    }
  }

  public class ShowLoadingCommand extends ViewCommand<ProfileAddressesMvpView> {
    ShowLoadingCommand() {
      super("showLoading", SkipStrategy.class);
    }

    @Override
    public void apply(ProfileAddressesMvpView mvpView) {
      mvpView.showLoading();
    }
  }
}
