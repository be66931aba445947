/*
 * Records and forwards CouponTermsOfUseView calls through the Moxy view-state queue. Each method
 * queues its command with beforeApply, calls the method on every attached view, then runs
 * afterApply. Only the terms text is kept for replay to views that attach later; the loading calls
 * pass through and are not stored.
 */
package ru.welnonix.mvp.view.coupon;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class CouponTermsOfUseView$$State extends MvpViewState<ru.welnonix.mvp.view.coupon.CouponTermsOfUseView> implements ru.welnonix.mvp.view.coupon.CouponTermsOfUseView {
    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        // With no attached view the broadcast and afterApply are skipped, and under SkipStrategy
        // nothing was queued, so the call has no effect.
        if (!hasNotView()) {
            Iterator<ru.welnonix.mvp.view.coupon.CouponTermsOfUseView> it = this.views.iterator();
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
            Iterator<ru.welnonix.mvp.view.coupon.CouponTermsOfUseView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().hideLoading();
            }
            this.viewCommands.afterApply(hideLoadingCommand);
        }
    }

    @Override
    public void fillTermsOfUseText(String termsOfUse) {
        FillTermsOfUseTextCommand fillTermsOfUseTextCommand = new FillTermsOfUseTextCommand(termsOfUse);
        // AddToEndSingleStrategy keeps only the newest FillTermsOfUseTextCommand, so a view
        // attaching later gets the latest text even if it was set while no view was attached.
        this.viewCommands.beforeApply(fillTermsOfUseTextCommand);
        if (!hasNotView()) {
            Iterator<ru.welnonix.mvp.view.coupon.CouponTermsOfUseView> it = this.views.iterator();
            while (it.hasNext()) {
                it.next().fillTermsOfUseText(termsOfUse);
            }
            this.viewCommands.afterApply(fillTermsOfUseTextCommand);
        }
    }

    public class HideLoadingCommand extends ViewCommand<ru.welnonix.mvp.view.coupon.CouponTermsOfUseView> {
        HideLoadingCommand() {
            // SkipStrategy: hideLoading is never stored or replayed.
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(ru.welnonix.mvp.view.coupon.CouponTermsOfUseView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ru.welnonix.mvp.view.coupon.CouponTermsOfUseView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(ru.welnonix.mvp.view.coupon.CouponTermsOfUseView mvpView) {
            mvpView.showLoading();
        }
    }

    public class FillTermsOfUseTextCommand extends ViewCommand<ru.welnonix.mvp.view.coupon.CouponTermsOfUseView> {
        /**
         * Holds the termsOfUse argument; apply passes it back unchanged on replay.
         */
        public final String text;

        FillTermsOfUseTextCommand(String text) {
            super("fillTermsOfUseText", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(ru.welnonix.mvp.view.coupon.CouponTermsOfUseView mvpView) {
            mvpView.fillTermsOfUseText(this.text);
        }
    }
}
