/*
 * Queues and forwards the address-picker popup's calls, so the address list, errors and navigation
 * survive a view being detached and attached again. Each method builds a command, applies its
 * strategy to the replay queue with beforeApply, and returns if no view is attached. Otherwise it
 * calls every attached view and finishes with afterApply. Loading commands are skipped from the
 * queue, and the other three are kept with AddToEndSingleStrategy.
 */
package ru.welnonix.mvp.view;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.model.api.api_impl.UserDeliveryAddress;

public class AddressPickerPopupView$$State extends MvpViewState<AddressPickerPopupView> implements AddressPickerPopupView {

    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (AddressPickerPopupView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void openAddressAdd() {
        OpenAddressAddCommand command = new OpenAddressAddCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (AddressPickerPopupView view : this.views) {
            view.openAddressAdd();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setAddresses(List<UserDeliveryAddress> addresses, UserDeliveryAddress selectedAddress) {
        // Both arguments go into one command, so the list and the selected address are always
        // replayed together. A later setAddresses replaces the earlier pair as a whole.
        SetAddressesCommand command = new SetAddressesCommand(addresses, selectedAddress);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (AddressPickerPopupView view : this.views) {
            view.setAddresses(addresses, selectedAddress);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showError(String text) {
        // The error text is queued, so it is shown again when a view attaches after the error
        // occurred.
        ShowErrorCommand command = new ShowErrorCommand(text);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (AddressPickerPopupView view : this.views) {
            view.showError(text);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // showLoading is never queued, so a popup opened after loading began does not show it
        // unless the call is repeated.
        ShowLoadingCommand command = new ShowLoadingCommand();
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        for (AddressPickerPopupView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(command);
    }

    public class HideLoadingCommand extends ViewCommand<AddressPickerPopupView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(AddressPickerPopupView view) {
            view.hideLoading();
        }
    }

    public class OpenAddressAddCommand extends ViewCommand<AddressPickerPopupView> {
        OpenAddressAddCommand() {
            // AddToEndSingleStrategy leaves this command queued after it is applied, so a view
            // that attaches again later also receives openAddressAdd.
            super("openAddressAdd", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AddressPickerPopupView view) {
            view.openAddressAdd();
        }
    }

    public class SetAddressesCommand extends ViewCommand<AddressPickerPopupView> {
        /**
         * Stored by reference, so apply passes the same list object that setAddresses received.
         */
        public final List<UserDeliveryAddress> addresses;

        /**
         * Replayed alongside addresses so that the selection always matches the list it was chosen
         * from.
         */
        public final UserDeliveryAddress selectedAddress;

        SetAddressesCommand(List<UserDeliveryAddress> addresses, UserDeliveryAddress selectedAddress) {
            super("setAddresses", AddToEndSingleStrategy.class);
            this.addresses = addresses;
            this.selectedAddress = selectedAddress;
        }

        @Override
        public void apply(AddressPickerPopupView view) {
            view.setAddresses(this.addresses, this.selectedAddress);
        }
    }

    public class ShowErrorCommand extends ViewCommand<AddressPickerPopupView> {
        public final String text;

        ShowErrorCommand(String text) {
            // Only another showError call replaces this entry, so the queued text is always the
            // most recent one.
            super("showError", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(AddressPickerPopupView view) {
            view.showError(this.text);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<AddressPickerPopupView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(AddressPickerPopupView view) {
            view.showLoading();
        }
    }
}
