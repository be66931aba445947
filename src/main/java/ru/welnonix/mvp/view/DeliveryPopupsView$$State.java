/*
 * Relays delivery popup and address calls to every attached view without keeping any of them for
 * later views. Each method builds a command and passes it to beforeApply, which stores nothing
 * under SkipStrategy. The call therefore reaches only the views attached at that moment, and the
 * method returns early when none are. Every nested command class here passes SkipStrategy, so
 * restoring state on attach replays none of these popups or loading changes.
 */
package ru.welnonix.mvp.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.SkipStrategy;

public class DeliveryPopupsView$$State extends MvpViewState<DeliveryPopupsView> implements DeliveryPopupsView {
    @Override
    public void closeLocationSearchPopup() {
        // A close request made while no view is attached is lost, and a view that attaches later
        // never receives it.
        DeliveryPopupsView$$State.CloseLocationSearchPopupCommand command = new DeliveryPopupsView$$State.CloseLocationSearchPopupCommand();
        this.viewCommands.beforeApply(command);
        // Returning early skips the loop and afterApply; since SkipStrategy recorded nothing, the
        // call then has no further effect.
        if (this.hasNotView()) {
            return;
        }
        for (DeliveryPopupsView view : this.views) {
            view.closeLocationSearchPopup();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        DeliveryPopupsView$$State.HideLoadingCommand command = new DeliveryPopupsView$$State.HideLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (DeliveryPopupsView view : this.views) {
            view.hideLoading();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showAddAddress() {
        // Each attached view is called in turn, so with two views attached both receive
        // showAddAddress.
        DeliveryPopupsView$$State.ShowAddAddressCommand command = new DeliveryPopupsView$$State.ShowAddAddressCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (DeliveryPopupsView view : this.views) {
            view.showAddAddress();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showAddressHasDeliveryPopup(String address) {
        // The address is handed straight to each view and also held in the command, but the
        // command is not stored, so no later view sees it.
        DeliveryPopupsView$$State.ShowAddressHasDeliveryPopupCommand command = new DeliveryPopupsView$$State.ShowAddressHasDeliveryPopupCommand(address);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (DeliveryPopupsView view : this.views) {
            view.showAddressHasDeliveryPopup(address);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showAddressNoDeliveryPopup(String address) {
        // Follows the same path as the has-delivery popup, and the address reaches only views
        // attached now.
        DeliveryPopupsView$$State.ShowAddressNoDeliveryPopupCommand command = new DeliveryPopupsView$$State.ShowAddressNoDeliveryPopupCommand(address);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (DeliveryPopupsView view : this.views) {
            view.showAddressNoDeliveryPopup(address);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showAuthToAddAddress() {
        // Not kept for replay, so this prompt is delivered only to the views attached when it is
        // called.
        DeliveryPopupsView$$State.ShowAuthToAddAddressCommand command = new DeliveryPopupsView$$State.ShowAuthToAddAddressCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (DeliveryPopupsView view : this.views) {
            view.showAuthToAddAddress();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // Loading is not remembered, so a view attaching after this call does not receive
        // showLoading unless the call is made again.
        DeliveryPopupsView$$State.ShowLoadingCommand command = new DeliveryPopupsView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (DeliveryPopupsView view : this.views) {
            view.showLoading();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLocationSearchPopup() {
        // The search popup request goes to each attached view, and when none are attached the
        // request is dropped.
        DeliveryPopupsView$$State.ShowLocationSearchPopupCommand command = new DeliveryPopupsView$$State.ShowLocationSearchPopupCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (DeliveryPopupsView view : this.views) {
            view.showLocationSearchPopup();
        }
        this.viewCommands.afterApply(command);
    }

    public class HideLoadingCommand extends ViewCommand<DeliveryPopupsView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(DeliveryPopupsView view) {
            view.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<DeliveryPopupsView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(DeliveryPopupsView view) {
            view.showLoading();
        }
    }

    public class ShowAddAddressCommand extends ViewCommand<DeliveryPopupsView> {
        ShowAddAddressCommand() {
            super("showAddAddress", SkipStrategy.class);
        }

        @Override
        public void apply(DeliveryPopupsView view) {
            view.showAddAddress();
        }
    }

    public class ShowAuthToAddAddressCommand extends ViewCommand<DeliveryPopupsView> {
        ShowAuthToAddAddressCommand() {
            super("showAuthToAddAddress", SkipStrategy.class);
        }

        @Override
        public void apply(DeliveryPopupsView view) {
            view.showAuthToAddAddress();
        }
    }

    public class CloseLocationSearchPopupCommand extends ViewCommand<DeliveryPopupsView> {
        CloseLocationSearchPopupCommand() {
            super("closeLocationSearchPopup", SkipStrategy.class);
        }

        @Override
        public void apply(DeliveryPopupsView view) {
            view.closeLocationSearchPopup();
        }
    }

    /**
     * Pairs with CloseLocationSearchPopupCommand; both use SkipStrategy, so the history never
     * holds an open or a close for the search popup.
     */
    public class ShowLocationSearchPopupCommand extends ViewCommand<DeliveryPopupsView> {
        ShowLocationSearchPopupCommand() {
            super("showLocationSearchPopup", SkipStrategy.class);
        }

        @Override
        public void apply(DeliveryPopupsView view) {
            view.showLocationSearchPopup();
        }
    }

    /**
     * The address is held in a public final field for apply, which passes it unchanged to the
     * view.
     */
    public class ShowAddressNoDeliveryPopupCommand extends ViewCommand<DeliveryPopupsView> {
        public final String address;

        ShowAddressNoDeliveryPopupCommand(String address) {
            super("showAddressNoDeliveryPopup", SkipStrategy.class);
            this.address = address;
        }

        @Override
        public void apply(DeliveryPopupsView view) {
            view.showAddressNoDeliveryPopup(this.address);
        }
    }

    /**
     * Built and applied just like the no-delivery command, differing only in its tag and the view
     * method it calls.
     */
    public class ShowAddressHasDeliveryPopupCommand extends ViewCommand<DeliveryPopupsView> {
        public final String address;

        ShowAddressHasDeliveryPopupCommand(String address) {
            super("showAddressHasDeliveryPopup", SkipStrategy.class);
            this.address = address;
        }

        @Override
        public void apply(DeliveryPopupsView view) {
            view.showAddressHasDeliveryPopup(this.address);
        }
    }

}
