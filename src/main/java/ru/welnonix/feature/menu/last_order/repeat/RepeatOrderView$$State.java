/*
 * Passes each RepeatOrderView call from the presenter to every attached view, and keeps a command
 * queue so that views attaching later receive the calls they missed. Each method builds a
 * ViewCommand that holds the call's arguments and lets viewCommands record it under the command's
 * strategy. If no view is attached, the method stops there. Otherwise it makes the same call on
 * each attached view in turn and then lets viewCommands finish with afterApply. The nested command
 * classes replay their call through callView when the queue is applied to a view that attaches.
 */
package ru.welnonix.feature.menu.last_order.repeat;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.common.message_controller.data.Message;

/**
 * MvpViewState holds the attached views and the command queue. This class implements
 * RepeatOrderView itself, so the presenter calls it as if it were the view.
 */
public class RepeatOrderView$$State extends MvpViewState<RepeatOrderView> implements RepeatOrderView {

    public class ChangeAddressCommand extends ViewCommand<RepeatOrderView> {
        ChangeAddressCommand() {
            // The tag and AddToEndSingleStrategy keep only the latest changeAddress command, at
            // the end of the queue, so a view that attaches later is told once to change the
            // address.
            super("changeAddress", AddToEndSingleStrategy.class);
        }

        public void callView(RepeatOrderView repeatOrderView) {
            repeatOrderView.changeAddress();
        }

        @Override
        public void apply(RepeatOrderView view) {
            // The queue calls apply when it replays this command to an attached view; apply
            // forwards to callView.
            callView(view);
        }
    }

    @Override
    public void changeAddress() {
        ChangeAddressCommand changeAddressCommand = new ChangeAddressCommand();
        // beforeApply runs before the view check, so the command is stored even while no view is
        // attached and can be replayed later.
        this.viewCommands.beforeApply(changeAddressCommand);
        // With no view attached the call ends here, and the stored command reaches the next view
        // that attaches.
        if (hasNotView()) {
            return;
        }
        // Every attached view gets the same call, in the order the views collection iterates.
        Iterator<RepeatOrderView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().changeAddress();
        }
        // afterApply lets the strategy act once delivery is done; a one-time command leaves the
        // queue at this point.
        this.viewCommands.afterApply(changeAddressCommand);
    }

    public class ChangeRestaurantCommand extends ViewCommand<RepeatOrderView> {
        ChangeRestaurantCommand() {
            super("changeRestaurant", AddToEndSingleStrategy.class);
        }

        public void callView(RepeatOrderView repeatOrderView) {
            repeatOrderView.changeRestaurant();
        }

        @Override
        public void apply(RepeatOrderView view) {
            callView(view);
        }
    }

    @Override
    public void changeRestaurant() {
        ChangeRestaurantCommand changeRestaurantCommand = new ChangeRestaurantCommand();
        this.viewCommands.beforeApply(changeRestaurantCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<RepeatOrderView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().changeRestaurant();
        }
        this.viewCommands.afterApply(changeRestaurantCommand);
    }

    public class CloseViewCommand extends ViewCommand<RepeatOrderView> {
        CloseViewCommand() {
            super("closeView", AddToEndSingleStrategy.class);
        }

        public void callView(RepeatOrderView repeatOrderView) {
            repeatOrderView.closeView();
        }

        @Override
        public void apply(RepeatOrderView view) {
            callView(view);
        }
    }

    @Override
    public void closeView() {
        CloseViewCommand closeViewCommand = new CloseViewCommand();
        this.viewCommands.beforeApply(closeViewCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<RepeatOrderView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().closeView();
        }
        this.viewCommands.afterApply(closeViewCommand);
    }

    public class HideLoadingCommand extends ViewCommand<RepeatOrderView> {
        HideLoadingCommand() {
            // OneExecutionStateStrategy keeps hideLoading queued only until one view has received
            // it, so a view recreated afterwards does not get the old command again.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void callView(RepeatOrderView repeatOrderView) {
            repeatOrderView.hideLoading();
        }

        @Override
        public void apply(RepeatOrderView view) {
            callView(view);
        }
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<RepeatOrderView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().hideLoading();
        }
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    public class OpenCartCommand extends ViewCommand<RepeatOrderView> {
        OpenCartCommand() {
            super("openCart", AddToEndSingleStrategy.class);
        }

        public void callView(RepeatOrderView repeatOrderView) {
            repeatOrderView.openCart();
        }

        @Override
        public void apply(RepeatOrderView view) {
            callView(view);
        }
    }

    @Override
    public void openCart() {
        OpenCartCommand openCartCommand = new OpenCartCommand();
        this.viewCommands.beforeApply(openCartCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<RepeatOrderView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().openCart();
        }
        this.viewCommands.afterApply(openCartCommand);
    }

    public class ShowAddDeliveryAddressCommand extends ViewCommand<RepeatOrderView> {
        ShowAddDeliveryAddressCommand() {
            super("showAddDeliveryAddress", AddToEndSingleStrategy.class);
        }

        public void callView(RepeatOrderView repeatOrderView) {
            repeatOrderView.showAddDeliveryAddress();
        }

        @Override
        public void apply(RepeatOrderView view) {
            callView(view);
        }
    }

    @Override
    public void showAddDeliveryAddress() {
        ShowAddDeliveryAddressCommand showAddDeliveryAddressCommand = new ShowAddDeliveryAddressCommand();
        this.viewCommands.beforeApply(showAddDeliveryAddressCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<RepeatOrderView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showAddDeliveryAddress();
        }
        this.viewCommands.afterApply(showAddDeliveryAddressCommand);
    }

    public class ShowInfoMessageCommand extends ViewCommand<RepeatOrderView> {
        /**
         * The message is kept on the command so that a replay passes the same message to the view.
         */
        public final Message message;

        ShowInfoMessageCommand(Message message) {
            // SkipStrategy stores nothing, so a message sent while no view is attached is lost and
            // a view that attaches later never sees it.
            super("showInfoMessage", SkipStrategy.class);
            this.message = message;
        }

        public void callView(RepeatOrderView repeatOrderView) {
            repeatOrderView.showInfoMessage(this.message);
        }

        @Override
        public void apply(RepeatOrderView view) {
            callView(view);
        }
    }

    @Override
    public void showInfoMessage(Message message) {
        ShowInfoMessageCommand showInfoMessageCommand = new ShowInfoMessageCommand(message);
        this.viewCommands.beforeApply(showInfoMessageCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<RepeatOrderView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showInfoMessage(message);
        }
        this.viewCommands.afterApply(showInfoMessageCommand);
    }

    public class ShowLoadingCommand extends ViewCommand<RepeatOrderView> {
        ShowLoadingCommand() {
            // This command uses the same one-time strategy as hideLoading: sent without a view,
            // showLoading waits in the queue until the next view takes it, and then it is dropped.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void callView(RepeatOrderView repeatOrderView) {
            repeatOrderView.showLoading();
        }

        @Override
        public void apply(RepeatOrderView view) {
            callView(view);
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<RepeatOrderView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().showLoading();
        }
        this.viewCommands.afterApply(showLoadingCommand);
    }

    public class UpdateScreenStateCommand extends ViewCommand<RepeatOrderView> {
        public final RepeatOrderViewState screenState;

        UpdateScreenStateCommand(RepeatOrderViewState screenState) {
            // Only the latest screen state stays queued, so a recreated view is restored to the
            // last state rather than stepping through each earlier one.
            super("updateScreenState", AddToEndSingleStrategy.class);
            this.screenState = screenState;
        }

        public void callView(RepeatOrderView repeatOrderView) {
            repeatOrderView.updateScreenState(this.screenState);
        }

        @Override
        public void apply(RepeatOrderView view) {
            callView(view);
        }
    }

    @Override
    public void updateScreenState(RepeatOrderViewState screenState) {
        // The command stores the given state object directly, so the attached views and any later
        // replay receive that same instance.
        UpdateScreenStateCommand updateScreenStateCommand = new UpdateScreenStateCommand(screenState);
        this.viewCommands.beforeApply(updateScreenStateCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<RepeatOrderView> it = this.views.iterator();
        while (it.hasNext()) {
            it.next().updateScreenState(screenState);
        }
        this.viewCommands.afterApply(updateScreenStateCommand);
    }
}
