/*
 * Records every call made on the promo pager screen as a command object, so the calls reach each
 * attached view now and can be replayed on a view that attaches later. Each interface method
 * builds its command, lets the command queue in viewCommands update itself through beforeApply,
 * forwards the call to every view in views, and then calls afterApply. When a view attaches, Moxy
 * replays the commands still queued by calling their apply methods. Each command's strategy
 * decides what stays queued: loading toggles are never stored, the expired-coupon dialog is shown
 * once, and the rest keep only their latest call.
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

import ru.welnonix.model.api.api_interface.ICouponDish;
import ru.welnonix.model.api.api_interface.IPromo;

/**
 * The views set and the viewCommands queue are inherited from MvpViewState and shared by all
 * methods below. Callers such as a presenter talk to this object as if it were the view.
 */
public class PromoPagerView$$State extends MvpViewState<PromoPagerView> implements PromoPagerView {
    @Override
    public void hideLoading() {
        PromoPagerView$$State.HideLoadingCommand hideLoadingCommand = new PromoPagerView$$State.HideLoadingCommand();
        // The queue must be updated before the views are checked, so a call made while no view is
        // attached is still stored for replay, unless its strategy drops it.
        this.viewCommands.beforeApply(hideLoadingCommand);
        // With no view attached, the method returns before afterApply runs, so a strategy that
        // clears a command in afterApply leaves it queued until a view takes it.
        if (this.hasNotView())
            return;

        // A presenter may hold several views at once, and every one receives the same call in the
        // order the set yields them.
        for (PromoPagerView view : this.views) {
            view.hideLoading();
        }

        // Runs only after every view has handled the call, letting the strategy drop commands that
        // have now been delivered.
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void showCouponDetail() {
        PromoPagerView$$State.ShowCouponDetailCommand showCouponDetailCommand = new PromoPagerView$$State.ShowCouponDetailCommand();
        this.viewCommands.beforeApply(showCouponDetailCommand);
        if (this.hasNotView())
            return;

        for (PromoPagerView view : this.views) {
            view.showCouponDetail();
        }

        this.viewCommands.afterApply(showCouponDetailCommand);
    }

    @Override
    public void showCoupons(IPromo promo, List<? extends ICouponDish> coupons) {
        PromoPagerView$$State.ShowCouponsCommand showCouponsCommand = new PromoPagerView$$State.ShowCouponsCommand(promo, coupons);
        this.viewCommands.beforeApply(showCouponsCommand);
        if (this.hasNotView())
            return;

        for (PromoPagerView view : this.views) {
            view.showCoupons(promo, coupons);
        }

        this.viewCommands.afterApply(showCouponsCommand);
    }

    @Override
    public void showError(String str, Function0<Unit> callback) {
        PromoPagerView$$State.ShowErrorCommand showErrorCommand = new PromoPagerView$$State.ShowErrorCommand(str, callback);
        this.viewCommands.beforeApply(showErrorCommand);
        if (this.hasNotView())
            return;

        for (PromoPagerView view : this.views) {
            view.showError(str, callback);
        }

        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showExpiredCouponDialog() {
        PromoPagerView$$State.ShowExpiredCouponDialogCommand showExpiredCouponDialogCommand = new PromoPagerView$$State.ShowExpiredCouponDialogCommand();
        this.viewCommands.beforeApply(showExpiredCouponDialogCommand);
        if (this.hasNotView())
            return;

        for (PromoPagerView view : this.views) {
            view.showExpiredCouponDialog();
        }

        this.viewCommands.afterApply(showExpiredCouponDialogCommand);
    }

    @Override
    public void showLoading() {
        PromoPagerView$$State.ShowLoadingCommand showLoadingCommand = new PromoPagerView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView())
            return;

        for (PromoPagerView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Example: showPromoDetails(2) and then showPromoDetails(5) while detached leave only the
     * position 5 command queued, so a new view opens page 5 and not page 2.
     */
    @Override
    public void showPromoDetails(int position) {
        PromoPagerView$$State.ShowPromoDetailsCommand showPromoDetailsCommand = new PromoPagerView$$State.ShowPromoDetailsCommand(position);
        this.viewCommands.beforeApply(showPromoDetailsCommand);
        if (this.hasNotView())
            return;

        for (PromoPagerView view : this.views) {
            view.showPromoDetails(position);
        }

        this.viewCommands.afterApply(showPromoDetailsCommand);
    }

    @Override
    public void updatePromoList(List<? extends IPromo> promoList) {
        PromoPagerView$$State.UpdatePromoListCommand updatePromoListCommand = new PromoPagerView$$State.UpdatePromoListCommand(promoList);
        this.viewCommands.beforeApply(updatePromoListCommand);
        if (this.hasNotView())
            return;

        for (PromoPagerView view : this.views) {
            view.updatePromoList(promoList);
        }

        this.viewCommands.afterApply(updatePromoListCommand);
    }

    /**
     * Holds the list reference as given, so a view that attaches later gets that same list object,
     * including any changes made to it since.
     */
    public class UpdatePromoListCommand extends ViewCommand<PromoPagerView> {
        public final List<? extends IPromo> promoList;

        UpdatePromoListCommand(List<? extends IPromo> promoList) {
            // AddToEndSingleStrategy drops any earlier command of this kind and appends this one,
            // so only the newest promo list is replayed.
            super("updatePromoList", AddToEndSingleStrategy.class);
            this.promoList = promoList;
        }

        @Override
        public void apply(PromoPagerView view) {
            view.updatePromoList(this.promoList);
        }
    }

    public class ShowPromoDetailsCommand extends ViewCommand<PromoPagerView> {
        public final int position;

        ShowPromoDetailsCommand(int position) {
            super("showPromoDetails", AddToEndSingleStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(PromoPagerView view) {
            view.showPromoDetails(this.position);
        }
    }

    /**
     * SkipStrategy never stores the command, so a view that attaches later does not get the
     * loading indicator replayed. The matching hideLoading command is skipped the same way.
     */
    public class ShowLoadingCommand extends ViewCommand<PromoPagerView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(PromoPagerView view) {
            view.showLoading();
        }
    }

    public class ShowExpiredCouponDialogCommand extends ViewCommand<PromoPagerView> {
        ShowExpiredCouponDialogCommand() {
            // OneExecutionStateStrategy queues the command and removes it again in afterApply. If
            // a view is attached, the dialog shows once and is gone. If none is attached, it waits
            // in the queue and shows on the first view that attaches.
            super("showExpiredCouponDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PromoPagerView view) {
            view.showExpiredCouponDialog();
        }
    }

    /**
     * The callback is kept with the message, so a replayed error still runs the same action that
     * was passed to the original call.
     */
    public class ShowErrorCommand extends ViewCommand<PromoPagerView> {
        public final String message;
        public final Function0<Unit> callback;

        ShowErrorCommand(String message, Function0<Unit> callback) {
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void apply(PromoPagerView view) {
            view.showError(this.message, this.callback);
        }
    }

    /**
     * The promo and its coupon list are stored as one command, so a replay never pairs coupons
     * with a different promo.
     */
    public class ShowCouponsCommand extends ViewCommand<PromoPagerView> {
        public final IPromo promo;
        public final List<? extends ICouponDish> coupons;

        ShowCouponsCommand(IPromo promo, List<? extends ICouponDish> coupons) {
            super("showCoupons", AddToEndSingleStrategy.class);
            this.promo = promo;
            this.coupons = coupons;
        }

        @Override
        public void apply(PromoPagerView view) {
            view.showCoupons(this.promo, this.coupons);
        }
    }

    /**
     * Carries no arguments, so every replayed showCouponDetail looks the same. Only the newest one
     * is kept.
     */
    public class ShowCouponDetailCommand extends ViewCommand<PromoPagerView> {
        ShowCouponDetailCommand() {
            super("showCouponDetail", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PromoPagerView view) {
            view.showCouponDetail();
        }
    }

    public class HideLoadingCommand extends ViewCommand<PromoPagerView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(PromoPagerView view) {
            view.hideLoading();
        }
    }
}
