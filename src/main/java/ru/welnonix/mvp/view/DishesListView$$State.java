/*
 * Records calls made on a challenge-dishes view and forwards each one to every attached view,
 * keeping some of them for views that attach later. The class is declared over
 * ChallengeDishesView, so that is the type it receives and casts each view to. Every method builds
 * a ViewCommand with its arguments, calls beforeApply on the inherited queue, calls the same
 * method on each view unless none is attached, and then calls afterApply. Loading calls use
 * SkipStrategy and are never stored. All other commands use AddToEndSingleStrategy, which keeps
 * only the newest command of each class.
 */
package ru.welnonix.mvp.view;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.domain.model.common.IId;
import ru.welnonix.mvp.presenter.challenge.ChallengeDishesPresenter;

/**
 * MvpViewState supplies views and viewCommands. Its replay of queued commands is what lets a
 * late-attaching view catch up.
 */
public class DishesListView$$State extends MvpViewState<ChallengeDishesView> implements ChallengeDishesView {
    /**
     * Here close uses AddToEndSingleStrategy. A close issued while no view is attached therefore
     * stays queued and is replayed when a view attaches.
     */
    @Override
    public void close() {
        CloseCommand closeCommand = new CloseCommand();
        this.viewCommands.beforeApply(closeCommand);
        // The early return skips both the view loop and afterApply. The command stays in whatever
        // state beforeApply left it.
        if (this.hasNotView()) {
            return;
        } else {
            ChallengeDishesView view;
            // The update clause calls close on the view that the body has just fetched, so each
            // attached view is closed once.
            for (Iterator iterator = this.views.iterator(); iterator.hasNext(); view.close()) {
                view = (ChallengeDishesView) iterator.next();
            }
        }

        this.viewCommands.afterApply(closeCommand);
    }

    /**
     * Not stored: a view attaching after this call gets neither this call nor an earlier
     * showLoading.
     */
    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (this.hasNotView()) {
            return;
        } else {
            ChallengeDishesView view;
            for (Iterator iterator = this.views.iterator(); iterator.hasNext(); view.hideLoading()) {
                view = (ChallengeDishesView) iterator.next();
            }
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void showCouponConstructor() {
        ShowCouponConstructorCommand showCouponConstructorCommand = new ShowCouponConstructorCommand();
        this.viewCommands.beforeApply(showCouponConstructorCommand);
        if (this.hasNotView()) {
            return;
        } else {
            ChallengeDishesView view;
            for (Iterator iterator = this.views.iterator(); iterator.hasNext(); view.showCouponConstructor()) {
                view = (ChallengeDishesView) iterator.next();
            }
        }

        this.viewCommands.afterApply(showCouponConstructorCommand);
    }

    /**
     * Kept for replay, so a view attaching later is asked to show the dish detail again. This
     * lasts until something removes the command from the queue.
     */
    @Override
    public void showDishDetail() {
        ShowDishDetailCommand showDishDetailCommand = new ShowDishDetailCommand();
        this.viewCommands.beforeApply(showDishDetailCommand);
        if (this.hasNotView()) {
            return;
        } else {
            ChallengeDishesView view;
            for (Iterator iterator = this.views.iterator(); iterator.hasNext(); view.showDishDetail()) {
                view = (ChallengeDishesView) iterator.next();
            }
        }

        this.viewCommands.afterApply(showDishDetailCommand);
    }

    /**
     * The list reference itself is stored in the command. Whatever that list holds when a view
     * attaches is what the view is given.
     */
    @Override
    public void showDishesList(List<ChallengeDishesPresenter.MenuDish> list) {
        ShowDishesListCommand showDishesListCommand = new ShowDishesListCommand(list);
        this.viewCommands.beforeApply(showDishesListCommand);
        if (this.hasNotView()) {
            return;
        } else {
            ChallengeDishesView view;
            for (Iterator iterator = this.views.iterator(); iterator.hasNext(); view.showDishesList(list)) {
                view = (ChallengeDishesView) iterator.next();
            }
        }

        this.viewCommands.afterApply(showDishesListCommand);
    }

    /**
     * The message and its callback are queued together. A newer showError replaces the pair as a
     * whole.
     */
    @Override
    public void showError(String message, Function0<Unit> callback) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message, callback);
        this.viewCommands.beforeApply(showErrorCommand);
        if (this.hasNotView()) {
            return;
        } else {
            ChallengeDishesView view;
            for (Iterator iterator = this.views.iterator(); iterator.hasNext(); view.showError(message, callback)) {
                view = (ChallengeDishesView) iterator.next();
            }
        }

        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        } else {
            ChallengeDishesView view;
            for (Iterator iterator = this.views.iterator(); iterator.hasNext(); view.showLoading()) {
                view = (ChallengeDishesView) iterator.next();
            }
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Basket counts and plain good counts use separate command classes, so each keeps its own
     * newest entry. Within one class, (A, 2) followed by (B, 5) keeps only (B, 5), because
     * replacement ignores the id.
     */
    @Override
    public void updateBasketGoodCounter(IId id, int countInBasket) {
        UpdateBasketGoodCounterCommand updateBasketGoodCounterCommand = new UpdateBasketGoodCounterCommand(id, countInBasket);
        this.viewCommands.beforeApply(updateBasketGoodCounterCommand);
        if (this.hasNotView()) {
            return;
        } else {
            ChallengeDishesView view;
            for (Iterator iterator = this.views.iterator(); iterator.hasNext(); view.updateBasketGoodCounter(id, countInBasket)) {
                view = (ChallengeDishesView) iterator.next();
            }
        }

        this.viewCommands.afterApply(updateBasketGoodCounterCommand);
    }

    /**
     * Forwards the displayed count for one good; the basket count is handled by
     * updateBasketGoodCounter.
     */
    @Override
    public void updateGoodCounter(IId id, int count) {
        UpdateGoodCounterCommand updateGoodCounterCommand = new UpdateGoodCounterCommand(id, count);
        this.viewCommands.beforeApply(updateGoodCounterCommand);
        if (this.hasNotView()) {
            return;
        } else {
            ChallengeDishesView view;
            for (Iterator iterator = this.views.iterator(); iterator.hasNext(); view.updateGoodCounter(id, count)) {
                view = (ChallengeDishesView) iterator.next();
            }
        }

        this.viewCommands.afterApply(updateGoodCounterCommand);
    }

    /**
     * The cost is a long and is passed through unchanged. The newest value replaces any queued
     * one.
     */
    @Override
    public void updatePrice(long cost) {
        UpdatePriceCommand updatePriceCommand = new UpdatePriceCommand(cost);
        this.viewCommands.beforeApply(updatePriceCommand);
        if (this.hasNotView()) {
            return;
        } else {
            ChallengeDishesView view;
            for (Iterator iterator = this.views.iterator(); iterator.hasNext(); view.updatePrice(cost)) {
                view = (ChallengeDishesView) iterator.next();
            }
        }

        this.viewCommands.afterApply(updatePriceCommand);
    }

    /**
     * The queue identifies this command by its tag "close". Its strategy keeps it for replay,
     * unlike the SkipStrategy close of the dish-detail state.
     */
    public class CloseCommand extends ViewCommand<ChallengeDishesView> {
        CloseCommand() {
            super("close", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ChallengeDishesView view) {
            view.close();
        }
    }

    public class HideLoadingCommand extends ViewCommand<ChallengeDishesView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(ChallengeDishesView view) {
            view.hideLoading();
        }
    }

    public class ShowCouponConstructorCommand extends ViewCommand<ChallengeDishesView> {
        ShowCouponConstructorCommand() {
            super("showCouponConstructor", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ChallengeDishesView view) {
            view.showCouponConstructor();
        }
    }

    public class ShowDishDetailCommand extends ViewCommand<ChallengeDishesView> {
        ShowDishDetailCommand() {
            super("showDishDetail", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ChallengeDishesView view) {
            view.showDishDetail();
        }
    }

    /**
     * dishes holds the list passed to showDishesList, and apply hands that same list to the view.
     */
    public class ShowDishesListCommand extends ViewCommand<ChallengeDishesView> {
        public final List<ChallengeDishesPresenter.MenuDish> dishes;

        ShowDishesListCommand(List<ChallengeDishesPresenter.MenuDish> dishes) {
            super("showDishesList", AddToEndSingleStrategy.class);
            this.dishes = dishes;
        }

        @Override
        public void apply(ChallengeDishesView view) {
            view.showDishesList(this.dishes);
        }
    }

    public class ShowErrorCommand extends ViewCommand<ChallengeDishesView> {
        public final String message;
        public final Function0<Unit> callback;

        ShowErrorCommand(String message, Function0<Unit> callback) {
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void apply(ChallengeDishesView view) {
            view.showError(this.message, this.callback);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ChallengeDishesView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(ChallengeDishesView view) {
            view.showLoading();
        }
    }

    /**
     * The fields keep the id and basket count, and apply passes them back in the original argument
     * order.
     */
    public class UpdateBasketGoodCounterCommand extends ViewCommand<ChallengeDishesView> {
        public final IId id;
        public final int countInBasket;

        UpdateBasketGoodCounterCommand(IId id, int countInBasket) {
            super("updateBasketGoodCounter", AddToEndSingleStrategy.class);
            this.id = id;
            this.countInBasket = countInBasket;
        }

        @Override
        public void apply(ChallengeDishesView view) {
            view.updateBasketGoodCounter(this.id, this.countInBasket);
        }
    }

    public class UpdateGoodCounterCommand extends ViewCommand<ChallengeDishesView> {
        public final IId id;
        public final int count;

        UpdateGoodCounterCommand(IId id, int count) {
            super("updateGoodCounter", AddToEndSingleStrategy.class);
            this.id = id;
            this.count = count;
        }

        @Override
        public void apply(ChallengeDishesView view) {
            view.updateGoodCounter(this.id, this.count);
        }
    }

    /**
     * Holds the cost exactly as passed to updatePrice for replay.
     */
    public class UpdatePriceCommand extends ViewCommand<ChallengeDishesView> {
        public final long cost;

        UpdatePriceCommand(long cost) {
            super("updatePrice", AddToEndSingleStrategy.class);
            this.cost = cost;
        }

        @Override
        public void apply(ChallengeDishesView view) {
            view.updatePrice(this.cost);
        }
    }
}
