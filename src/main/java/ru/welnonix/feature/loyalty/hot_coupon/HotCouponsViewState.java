/*
 * Each call on this class builds a ViewCommand that carries its arguments and hands it to
 * viewCommands so its strategy can record it, then repeats the call on every attached view. When a
 * view attaches, MvpViewState replays the recorded commands through each command's apply, which
 * makes the same view call again. What gets recorded is decided by the strategy passed in each
 * command's constructor, not by the interface annotation. Keep the two in step when a method is
 * added or changed.
 */
package ru.welnonix.feature.loyalty.hot_coupon;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.common.ui.alert.Alert;
import ru.welnonix.model.other.DeliveryOrderType;

/**
 * Replays the list, loaders and basket badge to a newly attached view; alerts and errors run once,
 * navigation only reaches a view that is attached.
 */
public class HotCouponsViewState extends MvpViewState<HotCouponsView> implements HotCouponsView {
    /**
     * Every method follows the same four steps, and their order matters. The command is recorded
     * before the early return, so a call made while no view is attached can still be replayed
     * later under its strategy.
     */
    @Override
    public void updateBasketView(boolean canOpenBasket, boolean isVisible, DeliveryOrderType orderType) {
        UpdateBasketViewCommand command = new UpdateBasketViewCommand(canOpenBasket, isVisible, orderType);
        // beforeApply lets the strategy record or drop the command. AddToEndSingleStrategy keeps
        // only the latest command per tag, so only the newest basket state survives for replay.
        viewCommands.beforeApply(command);
        // With no view, afterApply is skipped. That is what keeps a OneExecutionStateStrategy
        // command queued until a view attaches.
        if (hasNotView()) {
            return;
        }

        // views can hold more than one view, and each one gets the same arguments.
        for (HotCouponsView view : views) {
            view.updateBasketView(canOpenBasket, isVisible, orderType);
        }
        // afterApply lets the strategy clean up once the views have run the call.
        // OneExecutionStateStrategy removes its command here, so it is not replayed again.
        viewCommands.afterApply(command);
    }

    @Override
    public void showBasketSum(long sum) {
        ShowBasketSumCommand command = new ShowBasketSumCommand(sum);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (HotCouponsView view : views) {
            view.showBasketSum(sum);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showBasketCounter(long basketSize) {
        ShowBasketCounterCommand command = new ShowBasketCounterCommand(basketSize);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (HotCouponsView view : views) {
            view.showBasketCounter(basketSize);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (HotCouponsView view : views) {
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

        for (HotCouponsView view : views) {
            view.hideLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String message, Function0<Unit> callback) {
        // The error and its callback are queued to run once. If no view is attached, they wait,
        // are shown on the next attach and are then removed.
        ShowErrorCommand command = new ShowErrorCommand(message, callback);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (HotCouponsView view : views) {
            view.showError(message, callback);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showHotCoupons(List<CouponWithRemainingTime> hotCoupons, boolean isRetry) {
        // Only the latest list is kept. A view that attaches after many one-second ticks gets just
        // the newest remaining times, together with the isRetry flag of that last call.
        ShowHotCouponsCommand command = new ShowHotCouponsCommand(hotCoupons, isRetry);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (HotCouponsView view : views) {
            view.showHotCoupons(hotCoupons, isRetry);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSwrLoading() {
        // The show and hide commands have different tags, so one of each can sit in the queue.
        // After show, hide, show, the queue holds hide then show, and a replay ends with the
        // loader shown.
        ShowSwrLoadingCommand command = new ShowSwrLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (HotCouponsView view : views) {
            view.showSwrLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideSwrLoading() {
        HideSwrLoadingCommand command = new HideSwrLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (HotCouponsView view : views) {
            view.hideSwrLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showAlert(Alert alert) {
        ShowAlertCommand command = new ShowAlertCommand(alert);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (HotCouponsView view : views) {
            view.showAlert(alert);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openAuthScreen() {
        // SkipStrategy records nothing. With no view attached, the navigation call is dropped and
        // never replayed after the view comes back.
        OpenAuthScreenCommand command = new OpenAuthScreenCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (HotCouponsView view : views) {
            view.openAuthScreen();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openCouponDetails() {
        OpenCouponDetailsCommand command = new OpenCouponDetailsCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (HotCouponsView view : views) {
            view.openCouponDetails();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openMenu() {
        OpenMenuCommand command = new OpenMenuCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (HotCouponsView view : views) {
            view.openMenu();
        }
        viewCommands.afterApply(command);
    }

    /**
     * These command classes are what viewCommands stores. apply repeats the original view call
     * with the arguments captured at construction.
     */
    public class UpdateBasketViewCommand extends ViewCommand<HotCouponsView> {
        public final boolean canOpenBasket;
        public final boolean isVisible;
        public final DeliveryOrderType orderType;

        UpdateBasketViewCommand(boolean canOpenBasket, boolean isVisible, DeliveryOrderType orderType) {
            // The tag is the method name. AddToEndSingleStrategy compares tags, so a new command
            // replaces an earlier one with the same tag.
            super("updateBasketView", AddToEndSingleStrategy.class);
            this.canOpenBasket = canOpenBasket;
            this.isVisible = isVisible;
            this.orderType = orderType;
        }

        @Override
        public void apply(HotCouponsView view) {
            view.updateBasketView(canOpenBasket, isVisible, orderType);
        }
    }

    public class ShowBasketSumCommand extends ViewCommand<HotCouponsView> {
        public final long sum;

        ShowBasketSumCommand(long sum) {
            super("showBasketSum", AddToEndSingleStrategy.class);
            this.sum = sum;
        }

        @Override
        public void apply(HotCouponsView view) {
            view.showBasketSum(sum);
        }
    }

    public class ShowBasketCounterCommand extends ViewCommand<HotCouponsView> {
        public final long basketSize;

        ShowBasketCounterCommand(long basketSize) {
            super("showBasketCounter", AddToEndSingleStrategy.class);
            this.basketSize = basketSize;
        }

        @Override
        public void apply(HotCouponsView view) {
            view.showBasketCounter(basketSize);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<HotCouponsView> {
        ShowLoadingCommand() {
            super("showLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(HotCouponsView view) {
            view.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<HotCouponsView> {
        HideLoadingCommand() {
            super("hideLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(HotCouponsView view) {
            view.hideLoading();
        }
    }

    public class ShowErrorCommand extends ViewCommand<HotCouponsView> {
        public final String message;
        public final Function0<Unit> callback;

        ShowErrorCommand(String message, Function0<Unit> callback) {
            // OneExecutionStateStrategy lets the error reach the views on one pass only, after
            // which it leaves the queue.
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void apply(HotCouponsView view) {
            view.showError(message, callback);
        }
    }

    public class ShowHotCouponsCommand extends ViewCommand<HotCouponsView> {
        public final List<CouponWithRemainingTime> hotCoupons;
        public final boolean isRetry;

        ShowHotCouponsCommand(List<CouponWithRemainingTime> hotCoupons, boolean isRetry) {
            // The list is stored as the reference passed in, and a replay shows that same list
            // object.
            super("showHotCoupons", AddToEndSingleStrategy.class);
            this.hotCoupons = hotCoupons;
            this.isRetry = isRetry;
        }

        @Override
        public void apply(HotCouponsView view) {
            view.showHotCoupons(hotCoupons, isRetry);
        }
    }

    public class ShowSwrLoadingCommand extends ViewCommand<HotCouponsView> {
        ShowSwrLoadingCommand() {
            super("showSwrLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(HotCouponsView view) {
            view.showSwrLoading();
        }
    }

    public class HideSwrLoadingCommand extends ViewCommand<HotCouponsView> {
        HideSwrLoadingCommand() {
            super("hideSwrLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(HotCouponsView view) {
            view.hideSwrLoading();
        }
    }

    public class ShowAlertCommand extends ViewCommand<HotCouponsView> {
        public final Alert alert;

        ShowAlertCommand(Alert alert) {
            // Like the error, the alert is queued until it has run once, so an alert raised while
            // no view is attached still appears on attach.
            super("showAlert", OneExecutionStateStrategy.class);
            this.alert = alert;
        }

        @Override
        public void apply(HotCouponsView view) {
            view.showAlert(alert);
        }
    }

    /**
     * The three navigation commands use SkipStrategy, matching the interface annotations, so a
     * replay never reopens a screen.
     */
    public class OpenAuthScreenCommand extends ViewCommand<HotCouponsView> {
        OpenAuthScreenCommand() {
            super("openAuthScreen", SkipStrategy.class);
        }

        @Override
        public void apply(HotCouponsView view) {
            view.openAuthScreen();
        }
    }

    public class OpenCouponDetailsCommand extends ViewCommand<HotCouponsView> {
        OpenCouponDetailsCommand() {
            super("openCouponDetails", SkipStrategy.class);
        }

        @Override
        public void apply(HotCouponsView view) {
            view.openCouponDetails();
        }
    }

    public class OpenMenuCommand extends ViewCommand<HotCouponsView> {
        OpenMenuCommand() {
            super("openMenu", SkipStrategy.class);
        }

        @Override
        public void apply(HotCouponsView view) {
            view.openMenu();
        }
    }
}
