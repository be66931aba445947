/*
 * Wraps the repeat-order screen's calls as commands, so they reach the attached views at once and
 * can be replayed to views that attach later. Each method updates viewCommands through
 * beforeApply, calls every view in views when any is attached, and then calls afterApply. Apart
 * from showLoading and hideLoading, which use SkipStrategy and are never stored, every command
 * keeps only its most recent call. A newly attached view therefore gets the latest order content,
 * price, address texts, lock flag, error and navigation request.
 */
package ru.welnonix.mvp.view;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.model.api.api_interface.IPrice;
import ru.welnonix.refactor.tmp.repository.wrapper.BasketItemWrapper;

public class RepeatOrderView$$State extends MvpViewState<RepeatOrderView> implements RepeatOrderView {
    @Override
    public void changeRestaurant() {
        // Queued even when no view is attached, so the restaurant change is delivered once a view
        // appears.
        RepeatOrderView$$State.ChangeRestaurantCommand changeRestaurantCommand = new RepeatOrderView$$State.ChangeRestaurantCommand();
        this.viewCommands.beforeApply(changeRestaurantCommand);
        if (this.hasNotView())
            return;

        for (RepeatOrderView view : this.views) {
            view.changeRestaurant();
        }

        this.viewCommands.afterApply(changeRestaurantCommand);
    }

    @Override
    public void closeView() {
        RepeatOrderView$$State.CloseViewCommand closeViewCommand = new RepeatOrderView$$State.CloseViewCommand();
        this.viewCommands.beforeApply(closeViewCommand);
        if (this.hasNotView())
            return;

        for (RepeatOrderView view : this.views) {
            view.closeView();
        }

        this.viewCommands.afterApply(closeViewCommand);
    }

    @Override
    public void hideLoading() {
        RepeatOrderView$$State.HideLoadingCommand hideLoadingCommand = new RepeatOrderView$$State.HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView())
            return;

        for (RepeatOrderView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void lockRepeat(boolean lock) {
        // Example: lockRepeat(true) and then lockRepeat(false) leave just the false command
        // queued, so a reattached view ends up unlocked.
        RepeatOrderView$$State.LockRepeatCommand lockRepeatCommand = new RepeatOrderView$$State.LockRepeatCommand(lock);
        this.viewCommands.beforeApply(lockRepeatCommand);
        if (this.hasNotView())
            return;

        for (RepeatOrderView view : this.views) {
            view.lockRepeat(lock);
        }

        this.viewCommands.afterApply(lockRepeatCommand);
    }

    @Override
    public void setOrderContent(List<? extends BasketItemWrapper> goods) {
        RepeatOrderView$$State.SetOrderContentCommand setOrderContentCommand = new RepeatOrderView$$State.SetOrderContentCommand(goods);
        // The goods list is stored before any view exists. A view that attaches later still
        // receives the last content that was set.
        this.viewCommands.beforeApply(setOrderContentCommand);
        if (this.hasNotView())
            return;

        for (RepeatOrderView view : this.views) {
            view.setOrderContent(goods);
        }

        this.viewCommands.afterApply(setOrderContentCommand);
    }

    @Override
    public void showAddDeliveryAddress() {
        RepeatOrderView$$State.ShowAddDeliveryAddressCommand showAddDeliveryAddressCommand = new RepeatOrderView$$State.ShowAddDeliveryAddressCommand();
        this.viewCommands.beforeApply(showAddDeliveryAddressCommand);
        if (this.hasNotView())
            return;

        for (RepeatOrderView view : this.views) {
            view.showAddDeliveryAddress();
        }

        this.viewCommands.afterApply(showAddDeliveryAddressCommand);
    }

    @Override
    public void showAddressPickerPopup() {
        RepeatOrderView$$State.ShowAddressPickerPopupCommand showAddressPickerPopupCommand = new RepeatOrderView$$State.ShowAddressPickerPopupCommand();
        this.viewCommands.beforeApply(showAddressPickerPopupCommand);
        if (this.hasNotView())
            return;

        for (RepeatOrderView view : this.views) {
            view.showAddressPickerPopup();
        }

        this.viewCommands.afterApply(showAddressPickerPopupCommand);
    }

    @Override
    public void showError(String str) {
        RepeatOrderView$$State.ShowErrorCommand showErrorCommand = new RepeatOrderView$$State.ShowErrorCommand(str);
        this.viewCommands.beforeApply(showErrorCommand);
        if (this.hasNotView())
            return;

        for (RepeatOrderView view : this.views) {
            view.showError(str);
        }

        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showLoading() {
        RepeatOrderView$$State.ShowLoadingCommand showLoadingCommand = new RepeatOrderView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView())
            return;

        for (RepeatOrderView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void updateAddressTexts(String address, String orderQueue, boolean isDelivery) {
        // The address, the order queue text and the delivery flag form one command, so they are
        // always replayed together and never mixed between calls.
        RepeatOrderView$$State.UpdateAddressTextsCommand updateAddressTextsCommand = new RepeatOrderView$$State.UpdateAddressTextsCommand(address, orderQueue, isDelivery);
        this.viewCommands.beforeApply(updateAddressTextsCommand);
        if (this.hasNotView())
            return;

        for (RepeatOrderView view : this.views) {
            view.updateAddressTexts(address, orderQueue, isDelivery);
        }

        this.viewCommands.afterApply(updateAddressTextsCommand);
    }

    @Override
    public void updateTotalPrice(IPrice price) {
        RepeatOrderView$$State.UpdateTotalPriceCommand updateTotalPriceCommand = new RepeatOrderView$$State.UpdateTotalPriceCommand(price);
        this.viewCommands.beforeApply(updateTotalPriceCommand);
        if (this.hasNotView())
            return;

        for (RepeatOrderView view : this.views) {
            view.updateTotalPrice(price);
        }

        this.viewCommands.afterApply(updateTotalPriceCommand);
    }

    /**
     * Keeps the IPrice reference passed in, and only the newest total replaces earlier ones in the
     * queue.
     */
    public class UpdateTotalPriceCommand extends ViewCommand<RepeatOrderView> {
        public final IPrice price;

        UpdateTotalPriceCommand(IPrice price) {
            super("updateTotalPrice", AddToEndSingleStrategy.class);
            this.price = price;
        }

        @Override
        public void apply(RepeatOrderView view) {
            view.updateTotalPrice(this.price);
        }
    }

    public class UpdateAddressTextsCommand extends ViewCommand<RepeatOrderView> {
        public final String address;
        public final String orderQueue;
        public final boolean isDelivery;

        UpdateAddressTextsCommand(String address, String orderQueue, boolean isDelivery) {
            super("updateAddressTexts", AddToEndSingleStrategy.class);
            this.address = address;
            this.orderQueue = orderQueue;
            this.isDelivery = isDelivery;
        }

        @Override
        public void apply(RepeatOrderView view) {
            view.updateAddressTexts(this.address, this.orderQueue, this.isDelivery);
        }
    }

    /**
     * SkipStrategy keeps showLoading out of the queue, so a reattached view does not get a loading
     * indicator replayed. hideLoading is handled the same way.
     */
    public class ShowLoadingCommand extends ViewCommand<RepeatOrderView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(RepeatOrderView view) {
            view.showLoading();
        }
    }

    /**
     * The last error text stays queued, so a view that attaches later shows it again until another
     * showError replaces it.
     */
    public class ShowErrorCommand extends ViewCommand<RepeatOrderView> {
        public final String string;

        ShowErrorCommand(String string) {
            super("showError", AddToEndSingleStrategy.class);
            this.string = string;
        }

        @Override
        public void apply(RepeatOrderView view) {
            view.showError(this.string);
        }
    }

    /**
     * The address picker request stays queued with AddToEndSingleStrategy. A view that reattaches
     * receives it again together with the other retained commands.
     */
    public class ShowAddressPickerPopupCommand extends ViewCommand<RepeatOrderView> {
        ShowAddressPickerPopupCommand() {
            super("showAddressPickerPopup", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RepeatOrderView view) {
            view.showAddressPickerPopup();
        }
    }

    public class ShowAddDeliveryAddressCommand extends ViewCommand<RepeatOrderView> {
        ShowAddDeliveryAddressCommand() {
            super("showAddDeliveryAddress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RepeatOrderView view) {
            view.showAddDeliveryAddress();
        }
    }

    /**
     * Holds the goods list passed to setOrderContent, and its apply gives that same list to the
     * view.
     */
    public class SetOrderContentCommand extends ViewCommand<RepeatOrderView> {
        public final List<? extends BasketItemWrapper> goods;

        SetOrderContentCommand(List<? extends BasketItemWrapper> goods) {
            super("setOrderContent", AddToEndSingleStrategy.class);
            this.goods = goods;
        }

        @Override
        public void apply(RepeatOrderView view) {
            view.setOrderContent(this.goods);
        }
    }

    public class LockRepeatCommand extends ViewCommand<RepeatOrderView> {
        public final boolean lock;

        LockRepeatCommand(boolean lock) {
            super("lockRepeat", AddToEndSingleStrategy.class);
            this.lock = lock;
        }

        @Override
        public void apply(RepeatOrderView view) {
            view.lockRepeat(this.lock);
        }
    }

    public class HideLoadingCommand extends ViewCommand<RepeatOrderView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(RepeatOrderView view) {
            view.hideLoading();
        }
    }

    /**
     * closeView is kept like any other single command, so a view attaching after the call also
     * receives closeView.
     */
    public class CloseViewCommand extends ViewCommand<RepeatOrderView> {
        CloseViewCommand() {
            super("closeView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RepeatOrderView view) {
            view.closeView();
        }
    }

    /**
     * Carries no data. Repeated calls collapse into one queued command, so a new view gets at most
     * one changeRestaurant.
     */
    public class ChangeRestaurantCommand extends ViewCommand<RepeatOrderView> {
        ChangeRestaurantCommand() {
            super("changeRestaurant", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RepeatOrderView view) {
            view.changeRestaurant();
        }
    }
}
