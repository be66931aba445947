/*
 * Moxy view state between the presenter and the menu views. Each MenuView call becomes a
 * ViewCommand. The command is offered to the queue with beforeApply, delivered to every attached
 * view, then passed to afterApply. When no view is attached, the call stops after beforeApply, so
 * only commands that their strategy stored are replayed to a view attaching later. The strategy
 * class given to each command's constructor decides this: SkipStrategy never stores,
 * AddToEndSingleStrategy keeps only the newest command with the same tag, AddToEndStrategy keeps
 * every call, and OneExecutionStateStrategy keeps a command until it has been applied once.
 */
package ru.welnonix.feature.menu.list;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import message.MessageSettings;

import ru.welnonix.common.message_controller.data.Message;
import ru.welnonix.domain.model.menu.IDish;

/**
 * Implements MenuView itself, so the presenter calls these methods as if on a view; the real views
 * sit in the inherited views collection, and the queue sits in viewCommands.
 */
public class MenuViewState extends MvpViewState<MenuView> implements MenuView {
    @Override
    public void blockScreen() {
        BlockScreenCommand blockScreenCommand = new BlockScreenCommand();
        // beforeApply runs first and unconditionally, so the command's strategy can store it even
        // when no view is attached to receive it.
        this.viewCommands.beforeApply(blockScreenCommand);
        // With no view attached, the method returns here: the loop and afterApply are skipped, and
        // the command survives only if beforeApply stored it.
        if (this.hasNotView()) {
            return;
        }
        // Each attached view gets the same call with the same arguments; the command object is not
        // applied here, only recorded.
        for (MenuView view : views) {
            view.blockScreen();
        }

        // afterApply lets the strategy update the queue after delivery, for example by dropping a
        // command that should run only once.
        this.viewCommands.afterApply(blockScreenCommand);
    }

    @Override
    public void changeTimerState(boolean start) {
        // Uses SkipStrategy, so a timer change issued while no view is attached is lost rather
        // than replayed.
        ChangeTimerStateCommand changeTimerStateCommand = new ChangeTimerStateCommand(start);
        this.viewCommands.beforeApply(changeTimerStateCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MenuView view : views) {
            view.changeTimerState(start);
        }

        this.viewCommands.afterApply(changeTimerStateCommand);
    }

    @Override
    public void hideLoading() {
        // Queued while no view is attached, applied to the next view that attaches, then dropped,
        // so a recreated view does not repeat it.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MenuView view : views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onOpenCoronaLoyaltyClick(String coronaLink) {
        OpenCoronaLoyaltyClickCommand onOpenCoronaLoyaltyClickCommand = new OpenCoronaLoyaltyClickCommand(coronaLink);
        this.viewCommands.beforeApply(onOpenCoronaLoyaltyClickCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MenuView view : views) {
            view.onOpenCoronaLoyaltyClick(coronaLink);
        }

        this.viewCommands.afterApply(onOpenCoronaLoyaltyClickCommand);
    }

    @Override
    public void openChangeOrderTimeDialog() {
        // With SkipStrategy, the dialog opens only on views attached at the moment of the call.
        OpenChangeOrderTimeDialogCommand openChangeOrderTimeDialogCommand = new OpenChangeOrderTimeDialogCommand();
        this.viewCommands.beforeApply(openChangeOrderTimeDialogCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MenuView view : views) {
            view.openChangeOrderTimeDialog();
        }

        this.viewCommands.afterApply(openChangeOrderTimeDialogCommand);
    }

    @Override
    public void openCouponDetails(IDish dish, boolean isCouponActivated) {
        // Both the dish and the activation flag go into the command, but SkipStrategy means it
        // reaches only views attached at call time.
        OpenCouponDetailsCommand openCouponDetailsCommand = new OpenCouponDetailsCommand(dish, isCouponActivated);
        this.viewCommands.beforeApply(openCouponDetailsCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MenuView view : views) {
            view.openCouponDetails(dish, isCouponActivated);
        }

        this.viewCommands.afterApply(openCouponDetailsCommand);
    }

    @Override
    public void openDeepLink(String link) {
        // A deep link requested while no view is attached is dropped, not opened later when a view
        // attaches.
        OpenDeepLinkCommand openDeepLinkCommand = new OpenDeepLinkCommand(link);
        this.viewCommands.beforeApply(openDeepLinkCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MenuView view : views) {
            view.openDeepLink(link);
        }

        this.viewCommands.afterApply(openDeepLinkCommand);
    }

    @Override
    public void openDish(IDish dish, String source, String viewMode, boolean openViaDeeplink) {
        OpenDishCommand openDishCommand = new OpenDishCommand(dish, source, viewMode, openViaDeeplink);
        this.viewCommands.beforeApply(openDishCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MenuView view : views) {
            view.openDish(dish, source, viewMode, openViaDeeplink);
        }

        this.viewCommands.afterApply(openDishCommand);
    }

    @Override
    public void openMarathonDetailsScreen() {
        OpenMarathonDetailsScreenCommand openMarathonDetailsScreenCommand = new OpenMarathonDetailsScreenCommand();
        this.viewCommands.beforeApply(openMarathonDetailsScreenCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MenuView view : views) {
            view.openMarathonDetailsScreen();
        }

        this.viewCommands.afterApply(openMarathonDetailsScreenCommand);
    }

    @Override
    public void scrollToFirstCategory() {
        // AddToEndSingleStrategy keeps at most one of these in the queue, so a reattaching view
        // scrolls once, however many calls were made while it was away.
        ScrollToFirstCategoryCommand scrollToFirstCategoryCommand = new ScrollToFirstCategoryCommand();
        this.viewCommands.beforeApply(scrollToFirstCategoryCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MenuView view : views) {
            view.scrollToFirstCategory();
        }

        this.viewCommands.afterApply(scrollToFirstCategoryCommand);
    }

    @Override
    public void scrollToTop() {
        // Unlike scrollToFirstCategory, this uses AddToEndStrategy: three calls made while
        // detached are replayed as three scrolls each time a view attaches.
        ScrollToTopCommand scrollToTopCommand = new ScrollToTopCommand();
        this.viewCommands.beforeApply(scrollToTopCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MenuView view : views) {
            view.scrollToTop();
        }

        this.viewCommands.afterApply(scrollToTopCommand);
    }

    @Override
    public void setState(MenuState state) {
        // Only the latest state stays in the queue: a view attaching after states A and then B
        // receives only B.
        SetStateCommand setStateCommand = new SetStateCommand(state);
        this.viewCommands.beforeApply(setStateCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MenuView view : views) {
            view.setState(state);
        }

        this.viewCommands.afterApply(setStateCommand);
    }

    @Override
    public void showErrorMessage(Message message) {
        // Error messages use SkipStrategy and are shown only to views attached at the moment of
        // the call.
        ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(message);
        this.viewCommands.beforeApply(showErrorMessageCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MenuView view : views) {
            view.showErrorMessage(message);
        }

        this.viewCommands.afterApply(showErrorMessageCommand);
    }

    @Override
    public void showInfoMessage(Message message, MessageSettings messageSettings) {
        // The settings are stored in the command's dialogParams field and passed through
        // unchanged, null included.
        ShowInfoMessageCommand showInfoMessageCommand = new ShowInfoMessageCommand(message, messageSettings);
        this.viewCommands.beforeApply(showInfoMessageCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MenuView view : views) {
            view.showInfoMessage(message, messageSettings);
        }

        this.viewCommands.afterApply(showInfoMessageCommand);
    }

    @Override
    public void showLoading() {
        // Like hideLoading, this uses OneExecutionStateStrategy: a queued show followed by a
        // queued hide both play once, in that order, on the next attach.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MenuView view : views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void startAuthForMarathon() {
        StartAuthForMarathonCommand startAuthForMarathonCommand = new StartAuthForMarathonCommand();
        this.viewCommands.beforeApply(startAuthForMarathonCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MenuView view : views) {
            view.startAuthForMarathon();
        }

        this.viewCommands.afterApply(startAuthForMarathonCommand);
    }

    @Override
    public void unblockScreen() {
        // blockScreen and unblockScreen have different tags, so the queue can hold one of each;
        // after block, unblock, block, it holds unblock then block, and the screen ends blocked.
        UnblockScreenCommand unblockScreenCommand = new UnblockScreenCommand();
        this.viewCommands.beforeApply(unblockScreenCommand);
        if (this.hasNotView()) {
            return;
        }
        for (MenuView view : views) {
            view.unblockScreen();
        }

        this.viewCommands.afterApply(unblockScreenCommand);
    }

    /**
     * Declared as an inner class rather than a static one, so each command holds a reference to
     * the MenuViewState that created it.
     */
    public class ChangeTimerStateCommand extends ViewCommand<MenuView> {
        public final boolean start;

        ChangeTimerStateCommand(boolean start) {
            // The first argument is the command's tag, here the view method's name; the second
            // chooses how the queue treats it.
            super("changeTimerState", SkipStrategy.class);
            this.start = start;
        }

        @Override
        public void apply(MenuView view) {
            view.changeTimerState(start);
        }
    }

    public class OpenChangeOrderTimeDialogCommand extends ViewCommand<MenuView> {
        OpenChangeOrderTimeDialogCommand() {
            super("openChangeOrderTimeDialog", SkipStrategy.class);
        }

        @Override
        public void apply(MenuView view) {
            view.openChangeOrderTimeDialog();
        }
    }

    public class OpenCouponDetailsCommand extends ViewCommand<MenuView> {
        public final IDish dish;
        public final boolean isCouponActivated;

        OpenCouponDetailsCommand(IDish dish, boolean isCouponActivated) {
            super("openCouponDetails", SkipStrategy.class);
            this.dish = dish;
            this.isCouponActivated = isCouponActivated;
        }

        @Override
        public void apply(MenuView view) {
            view.openCouponDetails(dish, isCouponActivated);
        }
    }

    public class ScrollToFirstCategoryCommand extends ViewCommand<MenuView> {
        ScrollToFirstCategoryCommand() {
            super("scrollToFirstCategory", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MenuView view) {
            view.scrollToFirstCategory();
        }
    }

    public class OpenDeepLinkCommand extends ViewCommand<MenuView> {
        public final String link;

        OpenDeepLinkCommand(String link) {
            super("openDeepLink", SkipStrategy.class);
            this.link = link;
        }

        @Override
        public void apply(MenuView view) {
            view.openDeepLink(link);
        }
    }

    public class OpenCoronaLoyaltyClickCommand extends ViewCommand<MenuView> {
        public final String coronaLink;

        OpenCoronaLoyaltyClickCommand(String coronaLink) {
            // The tag keeps the view method's full name, onOpenCoronaLoyaltyClick, even though the
            // class name drops the on prefix.
            super("onOpenCoronaLoyaltyClick", SkipStrategy.class);
            this.coronaLink = coronaLink;
        }

        @Override
        public void apply(MenuView view) {
            view.onOpenCoronaLoyaltyClick(coronaLink);
        }
    }

    public class OpenMarathonDetailsScreenCommand extends ViewCommand<MenuView> {
        OpenMarathonDetailsScreenCommand() {
            super("openMarathonDetailsScreen", SkipStrategy.class);
        }

        @Override
        public void apply(MenuView view) {
            view.openMarathonDetailsScreen();
        }
    }

    public class ScrollToTopCommand extends ViewCommand<MenuView> {
        ScrollToTopCommand() {
            super("scrollToTop", AddToEndStrategy.class);
        }

        @Override
        public void apply(MenuView view) {
            view.scrollToTop();
        }
    }

    public class OpenDishCommand extends ViewCommand<MenuView> {
        public final IDish dish;
        public final String source;
        public final String viewMode;
        public final boolean openViaDeeplink;

        OpenDishCommand(IDish dish, String source, String viewMode, boolean openViaDeeplink) {
            super("openDish", SkipStrategy.class);
            this.dish = dish;
            this.source = source;
            this.viewMode = viewMode;
            this.openViaDeeplink = openViaDeeplink;
        }

        @Override
        public void apply(MenuView view) {
            view.openDish(dish, source, viewMode, openViaDeeplink);
        }
    }

    public class BlockScreenCommand extends ViewCommand<MenuView> {
        BlockScreenCommand() {
            super("blockScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MenuView view) {
            view.blockScreen();
        }
    }

    public class HideLoadingCommand extends ViewCommand<MenuView> {
        HideLoadingCommand() {
            // Removed from the queue after it is applied once, so it is not replayed on later
            // attaches.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MenuView view) {
            view.hideLoading();
        }
    }

    public class SetStateCommand extends ViewCommand<MenuView> {
        public final MenuState state;

        SetStateCommand(MenuState state) {
            super("setState", AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(MenuView view) {
            view.setState(state);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<MenuView> {
        public final Message message;

        ShowErrorMessageCommand(Message message) {
            super("showErrorMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MenuView view) {
            view.showErrorMessage(message);
        }
    }

    public class ShowInfoMessageCommand extends ViewCommand<MenuView> {
        public final Message message;
        /**
         * Holds the MessageSettings argument under the name dialogParams; apply passes it back in
         * that position.
         */
        public final MessageSettings dialogParams;

        ShowInfoMessageCommand(Message message, MessageSettings messageSettings) {
            super("showInfoMessage", SkipStrategy.class);
            this.message = message;
            this.dialogParams = messageSettings;
        }

        @Override
        public void apply(MenuView view) {
            view.showInfoMessage(message, dialogParams);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<MenuView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MenuView view) {
            view.showLoading();
        }
    }

    public class StartAuthForMarathonCommand extends ViewCommand<MenuView> {
        StartAuthForMarathonCommand() {
            // An auth start requested while no view is attached is not retried later.
            super("startAuthForMarathon", SkipStrategy.class);
        }

        @Override
        public void apply(MenuView view) {
            view.startAuthForMarathon();
        }
    }

    public class UnblockScreenCommand extends ViewCommand<MenuView> {
        UnblockScreenCommand() {
            super("unblockScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MenuView view) {
            view.unblockScreen();
        }
    }

    @Override
    public void showError(String message, Function0<Unit> callback) {
        // showError is inherited by MenuView rather than declared in it, but it follows the same
        // beforeApply, deliver, afterApply order as the methods above.
        ShowErrorCommand command = new ShowErrorCommand(message, callback);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (MenuView view : views) {
            view.showError(message, callback);
        }
        viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<MenuView> {
        public final String message;
        public final Function0<Unit> callback;

        ShowErrorCommand(String message, Function0<Unit> callback) {
            // The callback stays in the queue with the message until one view has received the
            // error, then both are dropped.
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void apply(MenuView view) {
            // Replays the stored message and callback on a view that attaches after the call.
            view.showError(message, callback);
        }
    }
}
