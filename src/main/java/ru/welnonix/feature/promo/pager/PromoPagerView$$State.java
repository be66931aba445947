/*
 * Sits between the promotions pager's presenter and its views: each PromoPagerView call is wrapped
 * in a command, queued by that command's strategy, then forwarded to every attached view. The
 * queue is what a view that attaches later gets replayed, such as one recreated after a
 * configuration change, so the pager comes back with its list, coupons and loading calls. Each
 * method keeps the same order of steps: build the command, beforeApply, return early when no view
 * is attached, call the views, then afterApply.
 */
package ru.welnonix.feature.promo.pager;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import ru.welnonix.domain.model.coupon.ICouponDish;
import ru.welnonix.model.api.api_interface.IPromo;

public class PromoPagerView$$State extends MvpViewState<PromoPagerView> implements PromoPagerView {

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        // beforeApply hands the command to its strategy first, so it is queued even when no view
        // is attached and the return below skips delivery.
        this.viewCommands.beforeApply(hideLoadingCommand);

        // With no view attached the command lives only in the queue, and afterApply is skipped, so
        // the strategy gets no chance to drop it before the next view attaches.
        if (hasNotView()) {
            return;
        }

        for (PromoPagerView view : this.views) {
            view.hideLoading();
        }

        // afterApply runs once every attached view has the call; this is where a one-off strategy
        // removes the command from the queue again.
        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (PromoPagerView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * The Kotlin parameter List<IPromo> appears to Java as List<? extends IPromo>, which is why
     * this override and the command field use the wildcard type.
     */
    @Override
    public void updatePromoList(List<? extends IPromo> promoList) {
        UpdatePromoListCommand updatePromoListCommand = new UpdatePromoListCommand(promoList);
        this.viewCommands.beforeApply(updatePromoListCommand);

        if (hasNotView()) {
            return;
        }

        for (PromoPagerView view : this.views) {
            view.updatePromoList(promoList);
        }

        this.viewCommands.afterApply(updatePromoListCommand);
    }

    @Override
    public void showCoupons(IPromo promo, List<? extends ICouponDish> coupons) {
        ShowCouponsCommand showCouponsCommand = new ShowCouponsCommand(promo, coupons);
        this.viewCommands.beforeApply(showCouponsCommand);

        if (hasNotView()) {
            return;
        }

        for (PromoPagerView view : this.views) {
            view.showCoupons(promo, coupons);
        }

        this.viewCommands.afterApply(showCouponsCommand);
    }

    @Override
    public void showPromoDetails(int position) {
        ShowPromoDetailsCommand showPromoDetailsCommand = new ShowPromoDetailsCommand(position);
        this.viewCommands.beforeApply(showPromoDetailsCommand);

        if (hasNotView()) {
            return;
        }

        for (PromoPagerView view : this.views) {
            view.showPromoDetails(position);
        }

        this.viewCommands.afterApply(showPromoDetailsCommand);
    }

    @Override
    public void showCouponDetail(ICouponDish coupon) {
        ShowCouponDetailCommand showCouponDetailCommand = new ShowCouponDetailCommand(coupon);
        this.viewCommands.beforeApply(showCouponDetailCommand);

        if (hasNotView()) {
            return;
        }

        for (PromoPagerView view : this.views) {
            view.showCouponDetail(coupon);
        }

        this.viewCommands.afterApply(showCouponDetailCommand);
    }

    @Override
    public void showExpiredCouponDialog() {
        ShowExpiredCouponDialogCommand showExpiredCouponDialogCommand = new ShowExpiredCouponDialogCommand();
        this.viewCommands.beforeApply(showExpiredCouponDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (PromoPagerView view : this.views) {
            view.showExpiredCouponDialog();
        }

        this.viewCommands.afterApply(showExpiredCouponDialogCommand);
    }

    /**
     * Stored with AddToEndStrategy, so each hideLoading and showLoading call is appended and kept;
     * a view attaching later replays every one of them in call order, ending on whichever came
     * last.
     */
    public class HideLoadingCommand extends ViewCommand<PromoPagerView> {
        HideLoadingCommand() {
            super("hideLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(PromoPagerView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<PromoPagerView> {
        ShowLoadingCommand() {
            super("showLoading", AddToEndStrategy.class);
        }

        @Override
        public void apply(PromoPagerView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * AddToEndSingleStrategy removes any earlier command tagged updatePromoList before appending
     * this one, so only the latest list is replayed: three updates while detached leave one
     * command.
     */
    public class UpdatePromoListCommand extends ViewCommand<PromoPagerView> {
        public final List<? extends IPromo> promoList;

        UpdatePromoListCommand(List<? extends IPromo> promoList) {
            super("updatePromoList", AddToEndSingleStrategy.class);
            this.promoList = promoList;
        }

        @Override
        public void apply(PromoPagerView mvpView) {
            mvpView.updatePromoList(this.promoList);
        }
    }

    /**
     * One showCoupons command is kept, holding the latest promotion together with its coupons and
     * replacing earlier ones with the same tag.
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
        public void apply(PromoPagerView mvpView) {
            mvpView.showCoupons(this.promo, this.coupons);
        }
    }

    /**
     * OneExecutionStateStrategy keeps the command queued until a view applies it and then removes
     * it, so a details screen opens once and is not reopened when the view is recreated.
     */
    public class ShowPromoDetailsCommand extends ViewCommand<PromoPagerView> {
        public final int position;

        ShowPromoDetailsCommand(int position) {
            super("showPromoDetails", OneExecutionStateStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(PromoPagerView mvpView) {
            mvpView.showPromoDetails(this.position);
        }
    }

    public class ShowCouponDetailCommand extends ViewCommand<PromoPagerView> {
        public final ICouponDish coupon;

        ShowCouponDetailCommand(ICouponDish coupon) {
            super("showCouponDetail", OneExecutionStateStrategy.class);
            this.coupon = coupon;
        }

        @Override
        public void apply(PromoPagerView mvpView) {
            mvpView.showCouponDetail(this.coupon);
        }
    }

    /**
     * Same one-off strategy as the details commands: each call shows the expired-coupon dialog
     * once, even when it was made while no view was attached.
     */
    public class ShowExpiredCouponDialogCommand extends ViewCommand<PromoPagerView> {
        ShowExpiredCouponDialogCommand() {
            super("showExpiredCouponDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PromoPagerView mvpView) {
            mvpView.showExpiredCouponDialog();
        }
    }
}
