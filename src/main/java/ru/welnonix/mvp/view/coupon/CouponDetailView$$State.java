/*
 * Records and forwards every CouponDetailView call made by a presenter. Each method wraps its
 * arguments in a ViewCommand and hands it to the Moxy command queue through beforeApply. It then
 * calls the same method on every attached view and finishes with afterApply. The strategy named in
 * each command's constructor decides what the queue keeps, so a view that attaches later is
 * brought up to date by replaying the kept commands through apply. The inherited views set and
 * viewCommands queue are the only shared state, and the order beforeApply, broadcast, afterApply
 * is kept in every method.
 */
package ru.welnonix.mvp.view.coupon;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.model.api.api_interface.ICouponDish;

/**
 * Implements the view interface itself, so a presenter can call it as its view whether or not a
 * real view is currently attached.
 */
public class CouponDetailView$$State extends MvpViewState<ru.welnonix.mvp.view.coupon.CouponDetailView> implements ru.welnonix.mvp.view.coupon.CouponDetailView {
    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        // beforeApply runs even when no view is attached, so a storing strategy can queue the
        // command for the next view; under SkipStrategy nothing is kept, and a showLoading made
        // while detached is simply lost.
        this.viewCommands.beforeApply(showLoadingCommand);
        // hasNotView is true when no view is attached; then the loop and afterApply are both
        // skipped, leaving the queue exactly as beforeApply left it.
        if (!this.hasNotView()) {
            Iterator<ru.welnonix.mvp.view.coupon.CouponDetailView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ru.welnonix.mvp.view.coupon.CouponDetailView couponDetailView = iterator.next();
                couponDetailView.showLoading();
            }

            // afterApply comes after the loop so a strategy acts on the command only once every
            // attached view has received the call.
            this.viewCommands.afterApply(showLoadingCommand);
        }

    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // Also under SkipStrategy, so a hideLoading made while detached is not replayed when a
        // view attaches.
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (!this.hasNotView()) {
            Iterator<ru.welnonix.mvp.view.coupon.CouponDetailView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ru.welnonix.mvp.view.coupon.CouponDetailView couponDetailView = iterator.next();
                couponDetailView.hideLoading();
            }

            this.viewCommands.afterApply(hideLoadingCommand);
        }

    }

    @Override
    public void startSelectGoodsActivity() {
        StartSelectGoodsActivityCommand startSelectGoodsActivityCommand = new StartSelectGoodsActivityCommand();
        // Under OneExecutionStateStrategy the command stays queued while no view is attached, so
        // the next view to attach receives it; after a delivery, afterApply removes it.
        this.viewCommands.beforeApply(startSelectGoodsActivityCommand);
        if (!this.hasNotView()) {
            Iterator<ru.welnonix.mvp.view.coupon.CouponDetailView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ru.welnonix.mvp.view.coupon.CouponDetailView couponDetailView = iterator.next();
                couponDetailView.startSelectGoodsActivity();
            }

            this.viewCommands.afterApply(startSelectGoodsActivityCommand);
        }

    }

    @Override
    public void showError(String message, Function0<Unit> reloadListener) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message, reloadListener);
        // AddToEndSingleStrategy drops any earlier ShowErrorCommand, so only the latest message
        // and reload listener are replayed; the listener stays referenced by the queued command
        // until a later showError replaces it.
        this.viewCommands.beforeApply(showErrorCommand);
        if (!this.hasNotView()) {
            Iterator<ru.welnonix.mvp.view.coupon.CouponDetailView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ru.welnonix.mvp.view.coupon.CouponDetailView couponDetailView = iterator.next();
                couponDetailView.showError(message, reloadListener);
            }

            this.viewCommands.afterApply(showErrorCommand);
        }

    }

    @Override
    public void showPartnerWebView(String link) {
        ShowPartnerWebViewCommand showPartnerWebViewCommand = new ShowPartnerWebViewCommand(link);
        this.viewCommands.beforeApply(showPartnerWebViewCommand);
        if (!this.hasNotView()) {
            Iterator<ru.welnonix.mvp.view.coupon.CouponDetailView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ru.welnonix.mvp.view.coupon.CouponDetailView couponDetailView = iterator.next();
                couponDetailView.showPartnerWebView(link);
            }

            this.viewCommands.afterApply(showPartnerWebViewCommand);
        }

    }

    @Override
    public void finishActivityOnError() {
        FinishActivityOnErrorCommand finishActivityOnErrorCommand = new FinishActivityOnErrorCommand();
        // This command stays in the queue after delivery under AddToEndSingleStrategy, so a view
        // attached afterwards also receives finishActivityOnError on restore.
        this.viewCommands.beforeApply(finishActivityOnErrorCommand);
        if (!this.hasNotView()) {
            Iterator<ru.welnonix.mvp.view.coupon.CouponDetailView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ru.welnonix.mvp.view.coupon.CouponDetailView couponDetailView = iterator.next();
                couponDetailView.finishActivityOnError();
            }

            this.viewCommands.afterApply(finishActivityOnErrorCommand);
        }

    }

    @Override
    public void finishActivity(int result) {
        FinishActivityCommand finishActivityCommand = new FinishActivityCommand(result);
        // A new FinishActivityCommand replaces the earlier one, so repeated calls leave only the
        // newest result code in the queue.
        this.viewCommands.beforeApply(finishActivityCommand);
        if (!this.hasNotView()) {
            Iterator<ru.welnonix.mvp.view.coupon.CouponDetailView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ru.welnonix.mvp.view.coupon.CouponDetailView couponDetailView = iterator.next();
                couponDetailView.finishActivity(result);
            }

            this.viewCommands.afterApply(finishActivityCommand);
        }

    }

    @Override
    public void setSwipeButtonEnabled(boolean enabled) {
        SetSwipeButtonEnabledCommand setSwipeButtonEnabledCommand = new SetSwipeButtonEnabledCommand(enabled);
        // Only the latest flag is kept: calls with true and then false leave a single command that
        // restores false.
        this.viewCommands.beforeApply(setSwipeButtonEnabledCommand);
        if (!this.hasNotView()) {
            Iterator<ru.welnonix.mvp.view.coupon.CouponDetailView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ru.welnonix.mvp.view.coupon.CouponDetailView couponDetailView = iterator.next();
                couponDetailView.setSwipeButtonEnabled(enabled);
            }

            this.viewCommands.afterApply(setSwipeButtonEnabledCommand);
        }

    }

    @Override
    public void fillCouponData(ICouponDish couponGood) {
        FillCouponDataCommand fillCouponDataCommand = new FillCouponDataCommand(couponGood);
        this.viewCommands.beforeApply(fillCouponDataCommand);
        if (!this.hasNotView()) {
            Iterator<ru.welnonix.mvp.view.coupon.CouponDetailView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ru.welnonix.mvp.view.coupon.CouponDetailView couponDetailView = iterator.next();
                couponDetailView.fillCouponData(couponGood);
            }

            this.viewCommands.afterApply(fillCouponDataCommand);
        }

    }

    @Override
    public void setIsActiveViewState(ICouponDish couponGood) {
        SetIsActiveViewStateCommand setIsActiveViewStateCommand = new SetIsActiveViewStateCommand(couponGood);
        // A separate command class from FillCouponDataCommand, so replacing one never removes the
        // other and both coupons can be replayed, even if they are different objects.
        this.viewCommands.beforeApply(setIsActiveViewStateCommand);
        if (!this.hasNotView()) {
            Iterator<ru.welnonix.mvp.view.coupon.CouponDetailView> iterator = this.views.iterator();

            while(iterator.hasNext()) {
                ru.welnonix.mvp.view.coupon.CouponDetailView couponDetailView = iterator.next();
                couponDetailView.setIsActiveViewState(couponGood);
            }

            this.viewCommands.afterApply(setIsActiveViewStateCommand);
        }

    }

    /**
     * Holds the coupon reference, so a restored view receives the same object last passed to
     * fillCouponData.
     */
    public class FillCouponDataCommand extends ViewCommand<ru.welnonix.mvp.view.coupon.CouponDetailView> {
        public final ICouponDish coupon;

        FillCouponDataCommand(ICouponDish coupon) {
            super("fillCouponData", AddToEndSingleStrategy.class);
            this.coupon = coupon;
        }

        @Override
        public void apply(ru.welnonix.mvp.view.coupon.CouponDetailView mvpView) {
            mvpView.fillCouponData(this.coupon);
        }
    }

    /**
     * Carries no arguments; the name string only labels the command in the queue.
     */
    public class StartSelectGoodsActivityCommand extends ViewCommand<ru.welnonix.mvp.view.coupon.CouponDetailView> {
        StartSelectGoodsActivityCommand() {
            super("startSelectGoodsActivity", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ru.welnonix.mvp.view.coupon.CouponDetailView mvpView) {
            mvpView.startSelectGoodsActivity();
        }
    }

    public class FinishActivityCommand extends ViewCommand<ru.welnonix.mvp.view.coupon.CouponDetailView> {
        /**
         * The result argument from finishActivity, passed back unchanged by apply.
         */
        public final int resultCode;

        FinishActivityCommand(int resultCode) {
            super("finishActivity", AddToEndSingleStrategy.class);
            this.resultCode = resultCode;
        }

        @Override
        public void apply(ru.welnonix.mvp.view.coupon.CouponDetailView mvpView) {
            mvpView.finishActivity(this.resultCode);
        }
    }

    public class FinishActivityOnErrorCommand extends ViewCommand<ru.welnonix.mvp.view.coupon.CouponDetailView> {
        FinishActivityOnErrorCommand() {
            super("finishActivityOnError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ru.welnonix.mvp.view.coupon.CouponDetailView mvpView) {
            mvpView.finishActivityOnError();
        }
    }

    public class SetSwipeButtonEnabledCommand extends ViewCommand<ru.welnonix.mvp.view.coupon.CouponDetailView> {
        /**
         * Holds the enabled value given to setSwipeButtonEnabled; apply hands it back unchanged.
         */
        public final boolean basketEnabledByOrderStatus;

        SetSwipeButtonEnabledCommand(boolean basketEnabledByOrderStatus) {
            super("setSwipeButtonEnabled", AddToEndSingleStrategy.class);
            this.basketEnabledByOrderStatus = basketEnabledByOrderStatus;
        }

        @Override
        public void apply(ru.welnonix.mvp.view.coupon.CouponDetailView mvpView) {
            mvpView.setSwipeButtonEnabled(this.basketEnabledByOrderStatus);
        }
    }

    public class SetIsActiveViewStateCommand extends ViewCommand<ru.welnonix.mvp.view.coupon.CouponDetailView> {
        public final ICouponDish couponGood;

        SetIsActiveViewStateCommand(ICouponDish couponGood) {
            super("setIsActiveViewState", AddToEndSingleStrategy.class);
            this.couponGood = couponGood;
        }

        @Override
        public void apply(ru.welnonix.mvp.view.coupon.CouponDetailView mvpView) {
            mvpView.setIsActiveViewState(this.couponGood);
        }
    }

    /**
     * Like the goods selection command, this one uses OneExecutionStateStrategy. A reattached
     * view does not open the web view again once it has been shown.
     */
    public class ShowPartnerWebViewCommand extends ViewCommand<ru.welnonix.mvp.view.coupon.CouponDetailView> {
        public final String link;

        ShowPartnerWebViewCommand(String link) {
            super("showPartnerWebView", OneExecutionStateStrategy.class);
            this.link = link;
        }

        @Override
        public void apply(ru.welnonix.mvp.view.coupon.CouponDetailView mvpView) {
            mvpView.showPartnerWebView(this.link);
        }
    }

    public class ShowErrorCommand extends ViewCommand<ru.welnonix.mvp.view.coupon.CouponDetailView> {
        public final String message;
        /**
         * Holds the reloadListener so a replayed error can still trigger the same reload.
         */
        public final Function0<Unit> callback;

        ShowErrorCommand(String message, Function0<Unit> reloadListener) {
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
            this.callback = reloadListener;
        }

        @Override
        public void apply(ru.welnonix.mvp.view.coupon.CouponDetailView mvpView) {
            mvpView.showError(this.message, this.callback);
        }
    }

    public class HideLoadingCommand extends ViewCommand<ru.welnonix.mvp.view.coupon.CouponDetailView> {
        HideLoadingCommand() {
            // SkipStrategy keeps nothing in the queue, so restoring a view never replays
            // hideLoading.
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(ru.welnonix.mvp.view.coupon.CouponDetailView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ru.welnonix.mvp.view.coupon.CouponDetailView> {
        ShowLoadingCommand() {
            // Not stored either, so a view attaching mid-load does not get showLoading from this
            // queue.
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(ru.welnonix.mvp.view.coupon.CouponDetailView mvpView) {
            mvpView.showLoading();
        }
    }
}
