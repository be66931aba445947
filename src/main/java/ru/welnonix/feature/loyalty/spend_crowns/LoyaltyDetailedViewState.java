/*
 * Buffers every call of the loyalty detail view interface and forwards it to the views attached to
 * this Moxy view state. Each method wraps its arguments in a command and lets the command queue
 * record it through beforeApply, according to the command's strategy. When at least one view is
 * attached, it then calls the same method on each view, followed by afterApply. The strategy named
 * in each command's constructor decides what a view sees when it attaches later: AddToEndSingle
 * keeps only the newest command of its kind, AddToEnd keeps every one, OneExecution is replayed
 * once and then dropped, and Skip is never stored.
 */
package ru.welnonix.feature.loyalty.spend_crowns;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.domain.model.menu.IDish;

public class LoyaltyDetailedViewState extends MvpViewState implements LoyaltyDetailedView {
    @Override
    public void blockScreen() {
        LoyaltyDetailedViewState.BlockScreenCommand command = new LoyaltyDetailedViewState.BlockScreenCommand();
        // The command is queued before the view check, so a strategy that stores it can replay it
        // to a view that attaches later.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        LoyaltyDetailedView view;
        // The body assigns the next attached view and the update clause calls it, so each view
        // gets the call once, in iteration order.
        for (Iterator iterator = this.views.iterator(); iterator.hasNext(); view.blockScreen()) {
            view = (LoyaltyDetailedView)iterator.next();
        }

        // For this AddToEndSingle command afterApply leaves the entry queued, so a view that
        // attaches later gets the screen blocked again.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        LoyaltyDetailedViewState.HideLoadingCommand command = new LoyaltyDetailedViewState.HideLoadingCommand();
        this.viewCommands.beforeApply(command);
        // Returning here skips afterApply, so this OneExecution command stays queued and is
        // applied once to the next attached view instead of being lost.
        if (this.hasNotView()) {
            return;
        }

        LoyaltyDetailedView view;
        for (Iterator iterator = this.views.iterator(); iterator.hasNext(); view.hideLoading()) {
            view = (LoyaltyDetailedView)iterator.next();
        }

        // afterApply removes this OneExecution command once the attached views have run it, so it
        // is not replayed on a later attach.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void openAuthScreen() {
        LoyaltyDetailedViewState.OpenAuthScreenCommand command = new LoyaltyDetailedViewState.OpenAuthScreenCommand();
        this.viewCommands.beforeApply(command);
        // Skip commands are not stored, so a request made while no view is attached is dropped
        // here rather than replayed on attach.
        if (this.hasNotView()) {
            return;
        }

        LoyaltyDetailedView view;
        for (Iterator iterator = this.views.iterator(); iterator.hasNext(); view.openAuthScreen()) {
            view = (LoyaltyDetailedView)iterator.next();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void openCouponScreen(IDish dish, boolean enabled) {
        // The flag is passed through unchanged to the queued command and to every attached view.
        LoyaltyDetailedViewState.OpenCouponScreenCommand command = new LoyaltyDetailedViewState.OpenCouponScreenCommand(dish, enabled);
        this.viewCommands.beforeApply(command);
        // As with hideLoading, the coupon command stays queued while detached, so a view that
        // attaches later still opens the coupon screen for this dish.
        if (this.hasNotView()) {
            return;
        }

        LoyaltyDetailedView view;
        for (Iterator iterator = this.views.iterator(); iterator.hasNext(); view.openCouponScreen(dish, enabled)) {
            view = (LoyaltyDetailedView)iterator.next();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void openMenu() {
        LoyaltyDetailedViewState.OpenMenuCommand command = new LoyaltyDetailedViewState.OpenMenuCommand();
        this.viewCommands.beforeApply(command);
        // Same Skip behaviour as openAuthScreen: a menu request made while detached is dropped.
        if (this.hasNotView()) {
            return;
        }

        LoyaltyDetailedView view;
        for (Iterator iterator = this.views.iterator(); iterator.hasNext(); view.openMenu()) {
            view = (LoyaltyDetailedView)iterator.next();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void scrollToTop() {
        // AddToEnd keeps every call, so a view attaching later replays one scroll for each earlier
        // call, in order with the other queued commands.
        LoyaltyDetailedViewState.ScrollToTopCommand command = new LoyaltyDetailedViewState.ScrollToTopCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        LoyaltyDetailedView view;
        for (Iterator iterator = this.views.iterator(); iterator.hasNext(); view.scrollToTop()) {
            view = (LoyaltyDetailedView)iterator.next();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setState(MainLoyaltyDetailedUiState state) {
        // AddToEndSingle replaces any earlier setState entry, so calling setState(A) and then
        // setState(B) while detached replays only B on attach.
        LoyaltyDetailedViewState.SetStateCommand command = new LoyaltyDetailedViewState.SetStateCommand(state);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        LoyaltyDetailedView view;
        for (Iterator iterator = this.views.iterator(); iterator.hasNext(); view.setState(state)) {
            view = (LoyaltyDetailedView)iterator.next();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // showLoading and hideLoading are both OneExecution, so a show followed by a hide made
        // while detached are both replayed in call order, and the hide runs last.
        LoyaltyDetailedViewState.ShowLoadingCommand command = new LoyaltyDetailedViewState.ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        LoyaltyDetailedView view;
        for (Iterator iterator = this.views.iterator(); iterator.hasNext(); view.showLoading()) {
            view = (LoyaltyDetailedView)iterator.next();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void unblockScreen() {
        // blockScreen and unblockScreen are separate commands, so each keeps its own newest entry;
        // after block then unblock, the queue replays block first and unblock last.
        LoyaltyDetailedViewState.UnblockScreenCommand command = new LoyaltyDetailedViewState.UnblockScreenCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        LoyaltyDetailedView view;
        for (Iterator iterator = this.views.iterator(); iterator.hasNext(); view.unblockScreen()) {
            view = (LoyaltyDetailedView)iterator.next();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void updatePaddingForDownCartBtn() {
        LoyaltyDetailedViewState.UpdatePaddingForDownCartBtnCommand command = new LoyaltyDetailedViewState.UpdatePaddingForDownCartBtnCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        LoyaltyDetailedView view;
        for (Iterator iterator = this.views.iterator(); iterator.hasNext(); view.updatePaddingForDownCartBtn()) {
            view = (LoyaltyDetailedView)iterator.next();
        }

        this.viewCommands.afterApply(command);
    }
    
    /**
     * Command for blockScreen; only its latest call stays queued for views that attach later.
     */
    public class BlockScreenCommand extends ViewCommand<LoyaltyDetailedView> {
        BlockScreenCommand() {
            // The string is the command's tag in the queue; the strategy class picks the replay
            // rule.
            super("blockScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(LoyaltyDetailedView view) {
            view.blockScreen();
        }
    }

    public class HideLoadingCommand extends ViewCommand<LoyaltyDetailedView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoyaltyDetailedView view) {
            view.hideLoading();
        }
    }

    public class OpenAuthScreenCommand extends ViewCommand<LoyaltyDetailedView> {
        OpenAuthScreenCommand() {
            super("openAuthScreen", SkipStrategy.class);
        }

        @Override
        public void apply(LoyaltyDetailedView view) {
            view.openAuthScreen();
        }
    }

    /**
     * The coupon request is applied to a view once, with its own dish and flag, and then removed.
     */
    public class OpenCouponScreenCommand extends ViewCommand<LoyaltyDetailedView> {
        /**
         * The arguments are held in final fields so a later replay uses the values from the
         * original call.
         */
        public final IDish dish;
        public final boolean enabled;

        OpenCouponScreenCommand(IDish dish, boolean enabled) {
            super("openCouponScreen", OneExecutionStateStrategy.class);
            this.dish = dish;
            this.enabled = enabled;
        }

        @Override
        public void apply(LoyaltyDetailedView view) {
            view.openCouponScreen(this.dish, this.enabled);
        }
    }

    public class OpenMenuCommand extends ViewCommand<LoyaltyDetailedView> {
        OpenMenuCommand() {
            super("openMenu", SkipStrategy.class);
        }

        @Override
        public void apply(LoyaltyDetailedView view) {
            view.openMenu();
        }
    }

    public class ScrollToTopCommand extends ViewCommand<LoyaltyDetailedView> {
        ScrollToTopCommand() {
            super("scrollToTop", AddToEndStrategy.class);
        }

        @Override
        public void apply(LoyaltyDetailedView view) {
            view.scrollToTop();
        }
    }

    public class SetStateCommand extends ViewCommand<LoyaltyDetailedView> {
        /**
         * Holds the state object from the original call, so a replay re-applies that same state.
         */
        public final MainLoyaltyDetailedUiState state;

        SetStateCommand(MainLoyaltyDetailedUiState state) {
            super("setState", AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(LoyaltyDetailedView view) {
            view.setState(this.state);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<LoyaltyDetailedView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoyaltyDetailedView view) {
            view.showLoading();
        }
    }

    public class UnblockScreenCommand extends ViewCommand<LoyaltyDetailedView> {
        UnblockScreenCommand() {
            super("unblockScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(LoyaltyDetailedView view) {
            view.unblockScreen();
        }
    }

    public class UpdatePaddingForDownCartBtnCommand extends ViewCommand<LoyaltyDetailedView> {
        UpdatePaddingForDownCartBtnCommand() {
            super("updatePaddingForDownCartBtn", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(LoyaltyDetailedView view) {
            view.updatePaddingForDownCartBtn();
        }
    }
}
