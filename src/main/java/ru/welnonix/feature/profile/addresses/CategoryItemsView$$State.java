/*
 * Moxy view state for the address list. Each view method wraps its arguments in a command and lets
 * the command's strategy update the stored queue. It then forwards the call to every attached view
 * and lets the strategy keep or drop the command. When a view attaches later, the kept commands
 * are replayed through their apply methods. The list and loader commands use AddToEndSingle and
 * stay in the queue; the popup, navigation and message commands use OneExecution.
 */
package ru.welnonix.feature.profile.addresses;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.welnonix.common.message_controller.data.Message;
import ru.welnonix.domain.model.delivery.UserDeliveryAddressPresentation;

/**
 * Replays the address list and the loading state to a newly attached view; navigation and messages
 * run once.
 */
public class CategoryItemsView$$State extends MvpViewState<CategoryItemsView> implements CategoryItemsView {
    @Override
    public void showDeliveryAddresses(List<UserDeliveryAddressPresentation> addresses, boolean isLimitReached) {
        ShowDeliveryAddressesCommand command = new ShowDeliveryAddressesCommand(addresses, isLimitReached);
        // The command enters the queue before the view check, so a call made while no view is
        // attached is still replayed once one attaches.
        viewCommands.beforeApply(command);
        // With no view there is nothing to call now, and afterApply is skipped, so even a one-shot
        // command waits in the queue for the next view.
        if (hasNotView()) {
            return;
        }

        // Attached views get the call directly here, not through apply.
        for (CategoryItemsView view : views) {
            view.showDeliveryAddresses(addresses, isLimitReached);
        }
        // This is where OneExecution removes the command again; AddToEndSingle leaves it in place.
        viewCommands.afterApply(command);
    }

    @Override
    public void showDeleteAddressPopup(UserDeliveryAddressPresentation address) {
        ShowDeleteAddressPopupCommand command = new ShowDeleteAddressPopupCommand(address);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (CategoryItemsView view : views) {
            view.showDeleteAddressPopup(address);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openEditAddressScreen(long addressId) {
        OpenEditAddressScreenCommand command = new OpenEditAddressScreenCommand(addressId);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (CategoryItemsView view : views) {
            view.openEditAddressScreen(addressId);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openAddDeliveryAddressScreen() {
        OpenAddDeliveryAddressScreenCommand command = new OpenAddDeliveryAddressScreenCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (CategoryItemsView view : views) {
            view.openAddDeliveryAddressScreen();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showInfoMessage(Message message) {
        // A message sent while no view is attached is not lost; it is shown once, on the next
        // view.
        ShowInfoMessageCommand command = new ShowInfoMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (CategoryItemsView view : views) {
            view.showInfoMessage(message);
        }
        viewCommands.afterApply(command);
    }

    /**
     * showLoading and hideLoading carry different tags, so the queue keeps the latest of each in
     * call order. For example, show, hide, show leaves hide then show, and a replay ends with the
     * loader visible.
     */
    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (CategoryItemsView view : views) {
            view.showLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (CategoryItemsView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Its tag is the method name, and AddToEndSingle removes an earlier command with the same tag,
     * so only the latest address list and its limit flag are replayed.
     */
    public class ShowDeliveryAddressesCommand extends ViewCommand<CategoryItemsView> {
        public final List<UserDeliveryAddressPresentation> addresses;
        public final boolean isLimitReached;

        ShowDeliveryAddressesCommand(List<UserDeliveryAddressPresentation> addresses, boolean isLimitReached) {
            super("showDeliveryAddresses", AddToEndSingleStrategy.class);
            this.addresses = addresses;
            this.isLimitReached = isLimitReached;
        }

        /**
         * Replay path: the queue calls this on a newly attached view with the stored arguments.
         */
        @Override
        public void apply(CategoryItemsView view) {
            view.showDeliveryAddresses(addresses, isLimitReached);
        }
    }

    public class ShowDeleteAddressPopupCommand extends ViewCommand<CategoryItemsView> {
        public final UserDeliveryAddressPresentation address;

        ShowDeleteAddressPopupCommand(UserDeliveryAddressPresentation address) {
            // The popup is shown once, either on the view present at the call or on the first one
            // to attach, and not again after recreation.
            super("showDeleteAddressPopup", OneExecutionStateStrategy.class);
            this.address = address;
        }

        @Override
        public void apply(CategoryItemsView view) {
            view.showDeleteAddressPopup(address);
        }
    }

    public class OpenEditAddressScreenCommand extends ViewCommand<CategoryItemsView> {
        public final long addressId;

        OpenEditAddressScreenCommand(long addressId) {
            // The id is stored, so an edit requested while no view is attached still opens when
            // one attaches.
            super("openEditAddressScreen", OneExecutionStateStrategy.class);
            this.addressId = addressId;
        }

        @Override
        public void apply(CategoryItemsView view) {
            view.openEditAddressScreen(addressId);
        }
    }

    public class OpenAddDeliveryAddressScreenCommand extends ViewCommand<CategoryItemsView> {
        OpenAddDeliveryAddressScreenCommand() {
            super("openAddDeliveryAddressScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CategoryItemsView view) {
            view.openAddDeliveryAddressScreen();
        }
    }

    public class ShowInfoMessageCommand extends ViewCommand<CategoryItemsView> {
        public final Message message;

        ShowInfoMessageCommand(Message message) {
            super("showInfoMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CategoryItemsView view) {
            view.showInfoMessage(message);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<CategoryItemsView> {
        ShowLoadingCommand() {
            super("showLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CategoryItemsView view) {
            view.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<CategoryItemsView> {
        HideLoadingCommand() {
            super("hideLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CategoryItemsView view) {
            view.hideLoading();
        }
    }
}
