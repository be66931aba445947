/*
 * Records and forwards each CouponsListView call from a presenter through the Moxy view-state
 * queue. Each method builds a command holding its arguments and passes it to beforeApply, so its
 * strategy can store it. It then calls the method on every attached view and finishes with
 * afterApply. The list data, the error and the two messages are kept as one command per type for
 * replay to views that attach later. Opening a coupon is kept only until it is delivered, and the
 * loading calls are not stored at all.
 */
package ru.welnonix.mvp.view.coupon;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.model.api.api_interface.SourceType;

public class CouponsListView$$State extends MvpViewState<CouponsListView> implements CouponsListView {
    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        // No attached view means no broadcast and no afterApply; under SkipStrategy this call then
        // leaves no trace.
        if (!hasNotView()) {
            Iterator<CouponsListView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().showLoading();
            }
            this.viewCommands.afterApply(showLoadingCommand);
        }
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (!hasNotView()) {
            Iterator<CouponsListView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().hideLoading();
            }
            this.viewCommands.afterApply(hideLoadingCommand);
        }
    }

    @Override
    public void setData(List<CouponItem> commonCoupons, List<CouponItem> privateCoupons, boolean isAuthorized) {
        SetDataCommand setDataCommand = new SetDataCommand(commonCoupons, privateCoupons, isAuthorized);
        // Replaces any earlier SetDataCommand, so a reattached view receives only the last two
        // lists and flag rather than every update; the lists are held by reference, so later
        // changes to them also show on replay.
        this.viewCommands.beforeApply(setDataCommand);
        if (!hasNotView()) {
            Iterator<CouponsListView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().setData(commonCoupons, privateCoupons, isAuthorized);
            }
            this.viewCommands.afterApply(setDataCommand);
        }
    }

    @Override
    public void openCouponDetailed(SourceType sourceType) {
        OpenCouponDetailedCommand openCouponDetailedCommand = new OpenCouponDetailedCommand(sourceType);
        // If no view is attached, the command stays queued and the next attached view opens the
        // detail; after delivery, afterApply removes it.
        this.viewCommands.beforeApply(openCouponDetailedCommand);
        if (!hasNotView()) {
            Iterator<CouponsListView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().openCouponDetailed(sourceType);
            }
            this.viewCommands.afterApply(openCouponDetailedCommand);
        }
    }

    @Override
    public void showError(String message, Function0<Unit> reloadListener) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message, reloadListener);
        // Only the newest error message and reload listener stay queued for a view that attaches
        // later.
        this.viewCommands.beforeApply(showErrorCommand);
        if (!hasNotView()) {
            Iterator<CouponsListView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().showError(message, reloadListener);
            }
            this.viewCommands.afterApply(showErrorCommand);
        }
    }

    @Override
    public void showInvalidCodeMessage() {
        ShowInvalidCodeMessageCommand showInvalidCodeMessageCommand = new ShowInvalidCodeMessageCommand();
        // Nothing in this class removes this command after delivery, so a view attaching later
        // receives showInvalidCodeMessage again.
        this.viewCommands.beforeApply(showInvalidCodeMessageCommand);
        if (!hasNotView()) {
            Iterator<CouponsListView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().showInvalidCodeMessage();
            }
            this.viewCommands.afterApply(showInvalidCodeMessageCommand);
        }
    }

    @Override
    public void showCouponExpiredDialog() {
        ShowCouponExpiredDialogCommand showCouponExpiredDialogCommand = new ShowCouponExpiredDialogCommand();
        // Like the invalid-code message, this stays queued after delivery, so a later attach shows
        // the expired dialog again.
        this.viewCommands.beforeApply(showCouponExpiredDialogCommand);
        if (!hasNotView()) {
            Iterator<CouponsListView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().showCouponExpiredDialog();
            }
            this.viewCommands.afterApply(showCouponExpiredDialogCommand);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<CouponsListView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(CouponsListView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<CouponsListView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(CouponsListView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class SetDataCommand extends ViewCommand<CouponsListView> {
        public final boolean isAuthorized;
        public final List<CouponItem> privateCoupons;
        public final List<CouponItem> commonCoupons;

        /**
         * Arguments come in the order commonCoupons, privateCoupons, isAuthorized, and apply
         * passes them back in that same order.
         */
        SetDataCommand(List<CouponItem> commonCoupons, List<CouponItem> privateCoupons, boolean isAuthorized) {
            super("setData", AddToEndSingleStrategy.class);
            this.commonCoupons = commonCoupons;
            this.privateCoupons = privateCoupons;
            this.isAuthorized = isAuthorized;
        }

        @Override
        public void apply(CouponsListView mvpView) {
            mvpView.setData(this.commonCoupons, this.privateCoupons, this.isAuthorized);
        }
    }

    /**
     * Stored with OneExecutionStateStrategy, so openCouponDetailed reaches a view once and is not
     * replayed when the list reattaches.
     */
    public class OpenCouponDetailedCommand extends ViewCommand<CouponsListView> {
        public final SourceType sourceType;

        OpenCouponDetailedCommand(SourceType sourceType) {
            super("openCouponDetailed", OneExecutionStateStrategy.class);
            this.sourceType = sourceType;
        }

        @Override
        public void apply(CouponsListView mvpView) {
            mvpView.openCouponDetailed(this.sourceType);
        }
    }

    public class ShowErrorCommand extends ViewCommand<CouponsListView> {
        public final String message;
        /**
         * Holds the reloadListener, so a replayed error keeps the same reload action.
         */
        public final Function0<Unit> callback;

        ShowErrorCommand(String message, Function0<Unit> reloadListener) {
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
            this.callback = reloadListener;
        }

        @Override
        public void apply(CouponsListView mvpView) {
            mvpView.showError(this.message, this.callback);
        }
    }

    public class ShowInvalidCodeMessageCommand extends ViewCommand<CouponsListView> {
        /**
         * Each call creates a new instance, but AddToEndSingleStrategy keeps only one in the
         * queue.
         */
        ShowInvalidCodeMessageCommand() {
            super("showInvalidCodeMessage", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CouponsListView mvpView) {
            mvpView.showInvalidCodeMessage();
        }
    }

    public class ShowCouponExpiredDialogCommand extends ViewCommand<CouponsListView> {
        ShowCouponExpiredDialogCommand() {
            super("showCouponExpiredDialog", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CouponsListView mvpView) {
            mvpView.showCouponExpiredDialog();
        }
    }
}
