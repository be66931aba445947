/*
 * Mirrors MainLoyaltyDetailedView calls into Moxy view commands, keeping a replay queue in the
 * inherited viewCommands and forwarding each call to every view in views. Each method builds a
 * command from its arguments and calls beforeApply so the strategy can update the queue. If no
 * view is attached it returns early; otherwise it delivers the call and runs afterApply. Coupon
 * navigation is one-shot, the loading calls are never stored, and the basket, info and error calls
 * keep only their latest value for replay. The view state therefore holds the last basket counter,
 * sum, visibility, info and error until newer calls replace them.
 */
package ru.welnonix.mvp.view;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.model.api.api_impl.KingClubCouponDish;
import ru.welnonix.model.other.DeliveryOrderType;

public class MainLoyaltyDetailedView$$State extends MvpViewState<MainLoyaltyDetailedView> implements MainLoyaltyDetailedView {

    @Override
    public void hideLoading() {
        MainLoyaltyDetailedView$$State.HideLoadingCommand hideLoadingCommand = new MainLoyaltyDetailedView$$State.HideLoadingCommand();
        // Skip strategy, so nothing is queued here; the order of beforeApply and the view check
        // does not matter for this command.
        this.viewCommands.beforeApply(hideLoadingCommand);

        if (this.hasNotView()) {
            return;
        }

        for (MainLoyaltyDetailedView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void openCouponScreen() {
        MainLoyaltyDetailedView$$State.OpenCouponScreenCommand openCouponScreenCommand = new MainLoyaltyDetailedView$$State.OpenCouponScreenCommand();
        // The one-shot command is queued before the view check. If the coupon screen is requested
        // while detached, it stays queued and opens on the next attach.
        this.viewCommands.beforeApply(openCouponScreenCommand);

        if (this.hasNotView()) {
            return;
        }

        for (MainLoyaltyDetailedView view : this.views) {
            view.openCouponScreen();
        }

        // Reached only after delivery; the one-execution strategy removes the command here, so the
        // early return above is what keeps it pending.
        this.viewCommands.afterApply(openCouponScreenCommand);
    }

    @Override
    public void showBasketCounter(long basketSize) {
        MainLoyaltyDetailedView$$State.ShowBasketCounterCommand showBasketCounterCommand = new MainLoyaltyDetailedView$$State.ShowBasketCounterCommand(basketSize);
        // Only the latest counter is kept. For example, showBasketCounter(2) then
        // showBasketCounter(3) while detached leaves one command, and the next view sees 3.
        this.viewCommands.beforeApply(showBasketCounterCommand);

        if (this.hasNotView()) {
            return;
        }

        for (MainLoyaltyDetailedView view : this.views) {
            view.showBasketCounter(basketSize);
        }

        this.viewCommands.afterApply(showBasketCounterCommand);
    }

    @Override
    public void showBasketSum(long basketSum) {
        MainLoyaltyDetailedView$$State.ShowBasketSumCommand showBasketSumCommand = new MainLoyaltyDetailedView$$State.ShowBasketSumCommand(basketSum);
        // Kept separately from the counter, so a replay restores both the last size and the last
        // sum.
        this.viewCommands.beforeApply(showBasketSumCommand);

        if (this.hasNotView()) {
            return;
        }

        for (MainLoyaltyDetailedView view : this.views) {
            view.showBasketSum(basketSum);
        }

        this.viewCommands.afterApply(showBasketSumCommand);
    }

    @Override
    public void showError(String message, Function0<Unit> callback) {
        MainLoyaltyDetailedView$$State.ShowErrorCommand showErrorCommand = new MainLoyaltyDetailedView$$State.ShowErrorCommand(message, callback);
        // The message and callback stay in the queue until the next showError replaces them, so
        // each view that attaches in between is shown the same error again.
        this.viewCommands.beforeApply(showErrorCommand);

        if (this.hasNotView()) {
            return;
        }

        for (MainLoyaltyDetailedView view : this.views) {
            view.showError(message, callback);
        }

        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showInfo(long balance, List<KingClubCouponDish> items) {
        MainLoyaltyDetailedView$$State.ShowInfoCommand showInfoCommand = new MainLoyaltyDetailedView$$State.ShowInfoCommand(balance, items);
        // The command holds a reference to the items list as passed, so a replay hands a later
        // view that same list object together with the last balance.
        this.viewCommands.beforeApply(showInfoCommand);

        if (this.hasNotView()) {
            return;
        }

        for (MainLoyaltyDetailedView view : this.views) {
            view.showInfo(balance, items);
        }

        this.viewCommands.afterApply(showInfoCommand);
    }

    @Override
    public void showLoading() {
        MainLoyaltyDetailedView$$State.ShowLoadingCommand showLoadingCommand = new MainLoyaltyDetailedView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (this.hasNotView()) {
            return;
        }

        for (MainLoyaltyDetailedView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void updateBasketView(boolean canOpenBasket, boolean isVisible, DeliveryOrderType orderType) {
        MainLoyaltyDetailedView$$State.UpdateBasketViewCommand updateBasketViewCommand = new MainLoyaltyDetailedView$$State.UpdateBasketViewCommand(canOpenBasket, isVisible, orderType);
        // All three arguments travel in one command and are replaced together; a newer
        // updateBasketView fully overwrites the previous visibility, openability and order type.
        this.viewCommands.beforeApply(updateBasketViewCommand);

        if (this.hasNotView()) {
            return;
        }

        for (MainLoyaltyDetailedView view : this.views) {
            view.updateBasketView(canOpenBasket, isVisible, orderType);
        }

        this.viewCommands.afterApply(updateBasketViewCommand);
    }

    /**
     * Holding the callback here keeps it reachable as long as this command stays queued.
     */
    public class ShowErrorCommand extends ViewCommand<MainLoyaltyDetailedView> {
        public final String message;
        public final Function0<Unit> callback;

        ShowErrorCommand(String message, Function0<Unit> callback) {
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void apply(MainLoyaltyDetailedView mvpView) {
            mvpView.showError(this.message, this.callback);
        }
    }

    /**
     * Skip strategy: only views attached at call time see this.
     */
    public class HideLoadingCommand extends ViewCommand<MainLoyaltyDetailedView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(MainLoyaltyDetailedView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Like hideLoading, this is never replayed, so a view attaching during a load starts without
     * the loading state.
     */
    public class ShowLoadingCommand extends ViewCommand<MainLoyaltyDetailedView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(MainLoyaltyDetailedView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * The fields are the exact values replayed, in the same argument order as the view method.
     */
    public class UpdateBasketViewCommand extends ViewCommand<MainLoyaltyDetailedView> {
        public final boolean canOpenBasket;
        public final boolean isVisible;
        public final DeliveryOrderType orderType;

        UpdateBasketViewCommand(boolean canOpenBasket, boolean isVisible, DeliveryOrderType orderType) {
            super("updateBasketView", AddToEndSingleStrategy.class);
            this.canOpenBasket = canOpenBasket;
            this.isVisible = isVisible;
            this.orderType = orderType;
        }

        @Override
        public void apply(MainLoyaltyDetailedView mvpView) {
            mvpView.updateBasketView(this.canOpenBasket, this.isVisible, this.orderType);
        }
    }

    /**
     * basketSize is a long passed through unchanged; no range check is made here.
     */
    public class ShowBasketCounterCommand extends ViewCommand<MainLoyaltyDetailedView> {
        public final long basketSize;

        ShowBasketCounterCommand(long basketSize) {
            super("showBasketCounter", AddToEndSingleStrategy.class);
            this.basketSize = basketSize;
        }

        @Override
        public void apply(MainLoyaltyDetailedView mvpView) {
            mvpView.showBasketCounter(this.basketSize);
        }
    }

    /**
     * Stores the sum for replay independently of the counter command.
     */
    public class ShowBasketSumCommand extends ViewCommand<MainLoyaltyDetailedView> {
        public final long basketSum;

        ShowBasketSumCommand(long basketSum) {
            super("showBasketSum", AddToEndSingleStrategy.class);
            this.basketSum = basketSum;
        }

        @Override
        public void apply(MainLoyaltyDetailedView mvpView) {
            mvpView.showBasketSum(this.basketSum);
        }
    }

    public class OpenCouponScreenCommand extends ViewCommand<MainLoyaltyDetailedView> {
        OpenCouponScreenCommand() {
            // Applied to a view once and then removed, so a later attach does not reopen it.
            super("openCouponScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MainLoyaltyDetailedView mvpView) {
            mvpView.openCouponScreen();
        }
    }

    /**
     * Stores balance and items together, so replay never pairs a balance with a list from a
     * different call.
     */
    public class ShowInfoCommand extends ViewCommand<MainLoyaltyDetailedView> {
        public final long balance;
        public final List<KingClubCouponDish> items;

        ShowInfoCommand(long balance, List<KingClubCouponDish> items) {
            super("showInfo", AddToEndSingleStrategy.class);
            this.balance = balance;
            this.items = items;
        }

        @Override
        public void apply(MainLoyaltyDetailedView mvpView) {
            mvpView.showInfo(this.balance, this.items);
        }
    }
}
