/*
 * Carries calls for the basket delivery step view to its attached views while keeping a replayable
 * record. Each method wraps its arguments in a command and lets the command's strategy edit the
 * shared viewCommands queue through beforeApply. It then calls the matching method on every
 * attached view and finishes with afterApply. Loading commands are never kept, and the add-address
 * screen request is kept until it runs once. Errors and address lists keep only their latest call
 * for views that attach later.
 */
package ru.welnonix.mvp.view.basket_three_step;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.presentation.address.AddressesPresentation;

public class BasketDetailStepDeliveryView$$State extends MvpViewState<BasketDetailStepDeliveryView> implements BasketDetailStepDeliveryView {

    /**
     * SkipStrategy keeps this out of the queue, so a view attaching later is never told to hide a
     * loader.
     */
    public class HideLoadingCommand extends ViewCommand<BasketDetailStepDeliveryView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(BasketDetailStepDeliveryView view) {
            view.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<BasketDetailStepDeliveryView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(BasketDetailStepDeliveryView view) {
            view.showLoading();
        }
    }

    /**
     * Only the newest error and its callback stay queued. Two errors raised while detached leave
     * just the second one to be shown on attach.
     */
    public class ShowErrorCommand extends ViewCommand<BasketDetailStepDeliveryView> {
        public final Function0<Unit> callback;
        public final String message;

        ShowErrorCommand(String message, Function0<Unit> callback) {
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void apply(BasketDetailStepDeliveryView view) {
            view.showError(this.message, this.callback);
        }
    }

    /**
     * isLimitReached is stored alongside the addresses, so a replay shows the list with the same
     * limit flag as the original call.
     */
    public class ShowDeliveryAddressesCommand extends ViewCommand<BasketDetailStepDeliveryView> {
        public final AddressesPresentation addressesPresentation;
        public final boolean isLimitReached;

        ShowDeliveryAddressesCommand(AddressesPresentation addressesPresentation, boolean isLimitReached) {
            super("showDeliveryAddresses", AddToEndSingleStrategy.class);
            this.addressesPresentation = addressesPresentation;
            this.isLimitReached = isLimitReached;
        }

        @Override
        public void apply(BasketDetailStepDeliveryView view) {
            view.showDeliveryAddresses(this.addressesPresentation, this.isLimitReached);
        }
    }

    /**
     * Replacement goes by command class, so a show command and an update command can both be
     * queued and are replayed in queue order. After show, update and show again, the queue holds
     * update then show, so a newly attached view gets the update before the full list.
     */
    public class UpdateDeliveryAddressesCommand extends ViewCommand<BasketDetailStepDeliveryView> {
        public final AddressesPresentation addressesPresentation;

        UpdateDeliveryAddressesCommand(AddressesPresentation addressesPresentation) {
            super("updateDeliveryAddresses", AddToEndSingleStrategy.class);
            this.addressesPresentation = addressesPresentation;
        }

        @Override
        public void apply(BasketDetailStepDeliveryView view) {
            view.updateDeliveryAddresses(this.addressesPresentation);
        }
    }

    /**
     * OneExecutionStateStrategy keeps the request only until one application. That application
     * happens at call time, or on the next attach if no view is present, so reattaching does not
     * open the screen again.
     */
    public class ShowAddDeliveryAddressScreenCommand extends ViewCommand<BasketDetailStepDeliveryView> {
        ShowAddDeliveryAddressScreenCommand() {
            super("showAddDeliveryAddressScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BasketDetailStepDeliveryView view) {
            view.showAddDeliveryAddressScreen();
        }
    }

    @Override
    public void hideLoading() {
        BasketDetailStepDeliveryView$$State.HideLoadingCommand hideLoadingCommand = new BasketDetailStepDeliveryView$$State.HideLoadingCommand();
        // Offering the command to the queue before the attach check keeps the stored state current
        // even with no views present.
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (!this.hasNotView()) {
            Iterator viewsIterator = this.views.iterator();

            while(viewsIterator.hasNext()) {
                ((BasketDetailStepDeliveryView)viewsIterator.next()).hideLoading();
            }

            this.viewCommands.afterApply(hideLoadingCommand);
        }

    }

    @Override
    public void showLoading() {
        BasketDetailStepDeliveryView$$State.ShowLoadingCommand showLoadingCommand = new BasketDetailStepDeliveryView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (!this.hasNotView()) {
            Iterator viewsIterator = this.views.iterator();

            while(viewsIterator.hasNext()) {
                ((BasketDetailStepDeliveryView)viewsIterator.next()).showLoading();
            }

            this.viewCommands.afterApply(showLoadingCommand);
        }

    }

    @Override
    public void showError(String message, Function0<Unit> callback) {
        BasketDetailStepDeliveryView$$State.ShowErrorCommand showErrorCommand = new BasketDetailStepDeliveryView$$State.ShowErrorCommand(message, callback);
        this.viewCommands.beforeApply(showErrorCommand);
        if (!this.hasNotView()) {
            Iterator viewsIterator = this.views.iterator();

            while(viewsIterator.hasNext()) {
                ((BasketDetailStepDeliveryView)viewsIterator.next()).showError(message, callback);
            }

            this.viewCommands.afterApply(showErrorCommand);
        }

    }

    @Override
    public void showDeliveryAddresses(AddressesPresentation addressesPresentation, boolean isLimitReached) {
        BasketDetailStepDeliveryView$$State.ShowDeliveryAddressesCommand showDeliveryAddressesCommand = new BasketDetailStepDeliveryView$$State.ShowDeliveryAddressesCommand(addressesPresentation, isLimitReached);
        this.viewCommands.beforeApply(showDeliveryAddressesCommand);
        if (!this.hasNotView()) {
            Iterator viewsIterator = this.views.iterator();

            while(viewsIterator.hasNext()) {
                ((BasketDetailStepDeliveryView)viewsIterator.next()).showDeliveryAddresses(addressesPresentation, isLimitReached);
            }

            this.viewCommands.afterApply(showDeliveryAddressesCommand);
        }

    }

    @Override
    public void updateDeliveryAddresses(AddressesPresentation addressesPresentation) {
        BasketDetailStepDeliveryView$$State.UpdateDeliveryAddressesCommand updateDeliveryAddressesCommand = new BasketDetailStepDeliveryView$$State.UpdateDeliveryAddressesCommand(addressesPresentation);
        this.viewCommands.beforeApply(updateDeliveryAddressesCommand);
        if (!this.hasNotView()) {
            Iterator viewsIterator = this.views.iterator();

            while(viewsIterator.hasNext()) {
                ((BasketDetailStepDeliveryView)viewsIterator.next()).updateDeliveryAddresses(addressesPresentation);
            }

            this.viewCommands.afterApply(updateDeliveryAddressesCommand);
        }

    }

    @Override
    public void showAddDeliveryAddressScreen() {
        BasketDetailStepDeliveryView$$State.ShowAddDeliveryAddressScreenCommand showAddDeliveryAddressScreenCommand = new BasketDetailStepDeliveryView$$State.ShowAddDeliveryAddressScreenCommand();
        this.viewCommands.beforeApply(showAddDeliveryAddressScreenCommand);
        // When views is non-empty, every view opens the screen in this loop and afterApply then
        // removes the command. When it is empty, the request waits in the queue.
        if (!this.hasNotView()) {
            Iterator viewsIterator = this.views.iterator();

            while(viewsIterator.hasNext()) {
                ((BasketDetailStepDeliveryView)viewsIterator.next()).showAddDeliveryAddressScreen();
            }

            this.viewCommands.afterApply(showAddDeliveryAddressScreenCommand);
        }

    }
}
