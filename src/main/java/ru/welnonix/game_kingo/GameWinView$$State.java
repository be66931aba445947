/*
 * Relays every GameWinView call from its presenter to the attached screens while keeping a command
 * queue for views that attach later. Each method builds a command, lets its strategy update the
 * queue via beforeApply, returns early when no view is attached, calls each attached view, then
 * calls afterApply. Loading commands are never kept, coupon display commands keep only their
 * newest instance, and the order and partner commands are replayed once.
 */
package ru.welnonix.game_kingo;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.model.api.api_impl.CouponDish;
import ru.welnonix.model.api.api_impl.json_model.game_kingo.JsonGameCoupon;

public class GameWinView$$State extends MvpViewState<GameWinView> implements GameWinView {
    @Override
    public void hideLoading() {
        // Skip strategy: not queued, so a view attached later does not receive it.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        for (GameWinView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void showCoupon(CouponDish.CouponType couponType, JsonGameCoupon coupon) {
        // The type and coupon object are kept together. A newer call replaces the queued pair, so
        // only the latest coupon is replayed.
        GameWinView$$State.ShowCouponCommand showCouponCommand = new GameWinView$$State.ShowCouponCommand(couponType, coupon);
        this.viewCommands.beforeApply(showCouponCommand);
        if (this.hasNotView()) {
            return;
        }

        for (GameWinView view : this.views) {
            view.showCoupon(couponType, coupon);
        }

        this.viewCommands.afterApply(showCouponCommand);
    }

    @Override
    public void showCouponImage(String imageUrl) {
        // Only the most recent image URL survives in the queue.
        GameWinView$$State.ShowCouponImageCommand showCouponImageCommand = new GameWinView$$State.ShowCouponImageCommand(imageUrl);
        this.viewCommands.beforeApply(showCouponImageCommand);
        if (this.hasNotView()) {
            return;
        }

        for (GameWinView view : this.views) {
            view.showCouponImage(imageUrl);
        }

        this.viewCommands.afterApply(showCouponImageCommand);
    }

    @Override
    public void showCouponText(String name, String termOfUse) {
        // Name and terms travel as one command, so replay never mixes the values of two calls.
        GameWinView$$State.ShowCouponTextCommand showCouponTextCommand = new GameWinView$$State.ShowCouponTextCommand(name, termOfUse);
        this.viewCommands.beforeApply(showCouponTextCommand);
        if (this.hasNotView()) {
            return;
        }

        for (GameWinView view : this.views) {
            view.showCouponText(name, termOfUse);
        }

        this.viewCommands.afterApply(showCouponTextCommand);
    }

    @Override
    public void showLoading() {
        // Lost when no view is attached, like hideLoading.
        GameWinView$$State.ShowLoadingCommand showLoadingCommand = new GameWinView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        for (GameWinView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void showMakeOrder() {
        // Queued for one replay, then removed once it has been applied.
        GameWinView$$State.ShowMakeOrderCommand showMakeOrderCommand = new GameWinView$$State.ShowMakeOrderCommand();
        this.viewCommands.beforeApply(showMakeOrderCommand);
        if (this.hasNotView()) {
            return;
        }

        for (GameWinView view : this.views) {
            view.showMakeOrder();
        }

        this.viewCommands.afterApply(showMakeOrderCommand);
    }

    @Override
    public void showPartnerWebView(String url) {
        // The URL is held until the command has run once. Two calls made while detached open twice
        // on attach.
        GameWinView$$State.ShowPartnerWebViewCommand showPartnerWebViewCommand = new GameWinView$$State.ShowPartnerWebViewCommand(url);
        this.viewCommands.beforeApply(showPartnerWebViewCommand);
        if (this.hasNotView()) {
            return;
        }

        for (GameWinView view : this.views) {
            view.showPartnerWebView(url);
        }

        this.viewCommands.afterApply(showPartnerWebViewCommand);
    }

    /**
     * Its tag and strategy mean it only ever reaches views present at call time.
     */
    public class HideLoadingCommand extends ViewCommand<GameWinView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(GameWinView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<GameWinView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(GameWinView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Add-to-end-single: at most one command of this class stays queued, and it is always the
     * latest.
     */
    public class ShowCouponTextCommand extends ViewCommand<GameWinView> {
        public final String name;
        public final String termOfUse;

        ShowCouponTextCommand(String name, String termOfUse) {
            super("showCouponText", AddToEndSingleStrategy.class);
            this.name = name;
            this.termOfUse = termOfUse;
        }

        @Override
        public void apply(GameWinView mvpView) {
            mvpView.showCouponText(this.name, this.termOfUse);
        }
    }

    /**
     * One-execution: removed from the queue once it has been applied.
     */
    public class ShowPartnerWebViewCommand extends ViewCommand<GameWinView> {
        public final String url;

        ShowPartnerWebViewCommand(String url) {
            super("showPartnerWebView", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(GameWinView mvpView) {
            mvpView.showPartnerWebView(this.url);
        }
    }

    public class ShowMakeOrderCommand extends ViewCommand<GameWinView> {
        ShowMakeOrderCommand() {
            super("showMakeOrder", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GameWinView mvpView) {
            mvpView.showMakeOrder();
        }
    }

    /**
     * Keeps both arguments as given, nulls included, for replay.
     */
    public class ShowCouponCommand extends ViewCommand<GameWinView> {
        public final CouponDish.CouponType couponType;
        public final JsonGameCoupon coupon;

        ShowCouponCommand(CouponDish.CouponType couponType, JsonGameCoupon coupon) {
            super("showCoupon", AddToEndSingleStrategy.class);
            this.couponType = couponType;
            this.coupon = coupon;
        }

        @Override
        public void apply(GameWinView mvpView) {
            mvpView.showCoupon(this.couponType, this.coupon);
        }
    }

    /**
     * Replayed on every attach until a newer image call replaces it.
     */
    public class ShowCouponImageCommand extends ViewCommand<GameWinView> {
        public final String imageUrl;

        ShowCouponImageCommand(String imageUrl) {
            super("showCouponImage", AddToEndSingleStrategy.class);
            this.imageUrl = imageUrl;
        }

        @Override
        public void apply(GameWinView mvpView) {
            mvpView.showCouponImage(this.imageUrl);
        }
    }
}
