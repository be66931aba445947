/*
 * Relays every UpsaleAddView call to the attached views through command objects held in
 * viewCommands, and each command's strategy decides whether it is kept for a view that attaches
 * later. Seven of the eleven commands, including showUpsaleItem, setTitle, the loading pair and
 * closing, use SkipStrategy and reach only views attached at the time of the call.
 * setAddBasketButtonVisibility, setBasketPrice and showGoodCountChanged use
 * OneExecutionStateStrategy, so while no view is attached they wait in the queue and run once on
 * the next attach. Only showError uses AddToEndSingleStrategy and is replayed on each attach with
 * its latest values.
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

import ru.welnonix.model.api.api_interface.IDish;
import ru.welnonix.domain.model.common.IId;

public class UpsaleAddView$$State extends MvpViewState<UpsaleAddView> implements UpsaleAddView {

    @Override
    public void closeUpsaleAddFragment(boolean isBasketUpdated) {
        CloseUpsaleAddFragmentCommand closeUpsaleAddFragmentCommand = new CloseUpsaleAddFragmentCommand(isBasketUpdated);
        // The command is offered to the queue even with no view, but SkipStrategy does not store
        // it, so a close requested while detached never reaches a view.
        viewCommands.beforeApply(closeUpsaleAddFragmentCommand);

        if (hasNotView()) {
            return;
        }

        for (UpsaleAddView view : views) {
            view.closeUpsaleAddFragment(isBasketUpdated);
        }

        viewCommands.afterApply(closeUpsaleAddFragmentCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (UpsaleAddView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void setAddBasketButtonVisibility(boolean visibility) {
        SetAddBasketButtonVisibilityCommand setAddBasketButtonVisibilityCommand = new SetAddBasketButtonVisibilityCommand(visibility);
        // OneExecutionStateStrategy does not merge repeats, so visibility false then true while
        // detached queues two commands; both run in that order on the next attach, and the last
        // value applied is true.
        viewCommands.beforeApply(setAddBasketButtonVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (UpsaleAddView view : views) {
            view.setAddBasketButtonVisibility(visibility);
        }

        // afterApply is what removes a one-execution command once the views have it; on the early
        // return it stays queued for the next attach.
        viewCommands.afterApply(setAddBasketButtonVisibilityCommand);
    }

    @Override
    public void setBasketPrice(String price) {
        SetBasketPriceCommand setBasketPriceCommand = new SetBasketPriceCommand(price);
        // setBasketPrice("100") then setBasketPrice("120") while detached gives two queued
        // commands, each applied once in call order when a view attaches, with "120" applied last.
        viewCommands.beforeApply(setBasketPriceCommand);

        if (hasNotView()) {
            return;
        }

        for (UpsaleAddView view : views) {
            view.setBasketPrice(price);
        }

        viewCommands.afterApply(setBasketPriceCommand);
    }

    @Override
    public void setSwipeButtonEnabled(boolean enabled) {
        SetSwipeButtonEnabledCommand setSwipeButtonEnabledCommand = new SetSwipeButtonEnabledCommand(enabled);
        // Unlike the visibility setter, this command uses SkipStrategy, so an enabled state set
        // while detached is not restored when a view attaches.
        viewCommands.beforeApply(setSwipeButtonEnabledCommand);

        if (hasNotView()) {
            return;
        }

        for (UpsaleAddView view : views) {
            view.setSwipeButtonEnabled(enabled);
        }

        viewCommands.afterApply(setSwipeButtonEnabledCommand);
    }

    @Override
    public void setTitle(String title) {
        SetTitleCommand setTitleCommand = new SetTitleCommand(title);
        viewCommands.beforeApply(setTitleCommand);

        if (hasNotView()) {
            return;
        }

        for (UpsaleAddView view : views) {
            view.setTitle(title);
        }

        viewCommands.afterApply(setTitleCommand);
    }

    @Override
    public void showDishWithModifierAddScreen(IId dishId) {
        ShowDishWithModifierAddScreenCommand showDishWithModifierAddScreenCommand = new ShowDishWithModifierAddScreenCommand(dishId);
        // Because SkipStrategy stores no command, a request made while detached is dropped rather
        // than opening the screen later.
        viewCommands.beforeApply(showDishWithModifierAddScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (UpsaleAddView view : views) {
            view.showDishWithModifierAddScreen(dishId);
        }

        viewCommands.afterApply(showDishWithModifierAddScreenCommand);
    }

    @Override
    public void showError(String error, Function0<Unit> action) {
        // The view receives error and action in that order; the command keeps them in fields named
        // message and callback.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(error, action);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) {
            return;
        }

        for (UpsaleAddView view : views) {
            view.showError(error, action);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showGoodCountChanged(IDish dish) {
        ShowGoodCountChangedCommand showGoodCountChangedCommand = new ShowGoodCountChangedCommand(dish);
        // Each call made with no view attached adds another entry, so several count changes made
        // while detached are delivered one by one, in order, on the next attach.
        viewCommands.beforeApply(showGoodCountChangedCommand);

        if (hasNotView()) {
            return;
        }

        for (UpsaleAddView view : views) {
            view.showGoodCountChanged(dish);
        }

        viewCommands.afterApply(showGoodCountChangedCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) {
            return;
        }

        for (UpsaleAddView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void showUpsaleItem(List<? extends IDish> dishes) {
        // The list reference is passed straight to the views. With SkipStrategy it is not kept, so
        // a view attaching later does not get the items from this state and needs another
        // showUpsaleItem call.
        ShowUpsaleItemCommand showUpsaleItemCommand = new ShowUpsaleItemCommand(dishes);
        viewCommands.beforeApply(showUpsaleItemCommand);

        if (hasNotView()) {
            return;
        }

        for (UpsaleAddView view : views) {
            view.showUpsaleItem(dishes);
        }

        viewCommands.afterApply(showUpsaleItemCommand);
    }

    public class CloseUpsaleAddFragmentCommand extends ViewCommand<UpsaleAddView> {
        public final boolean isBasketUpdated;

        CloseUpsaleAddFragmentCommand(boolean isBasketUpdated) {
            super("closeUpsaleAddFragment", SkipStrategy.class);
            this.isBasketUpdated = isBasketUpdated;
        }

        @Override
        public void apply(UpsaleAddView mvpView) {
            mvpView.closeUpsaleAddFragment(isBasketUpdated);
        }
    }

    public class HideLoadingCommand extends ViewCommand<UpsaleAddView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(UpsaleAddView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class SetAddBasketButtonVisibilityCommand extends ViewCommand<UpsaleAddView> {
        /**
         * Named visible although the constructor parameter is visibility; apply passes this value
         * back unchanged.
         */
        public final boolean visible;

        SetAddBasketButtonVisibilityCommand(boolean visibility) {
            super("setAddBasketButtonVisibility", OneExecutionStateStrategy.class);
            this.visible = visibility;
        }

        @Override
        public void apply(UpsaleAddView mvpView) {
            mvpView.setAddBasketButtonVisibility(visible);
        }
    }

    public class SetBasketPriceCommand extends ViewCommand<UpsaleAddView> {
        public final String price;

        SetBasketPriceCommand(String price) {
            super("setBasketPrice", OneExecutionStateStrategy.class);
            this.price = price;
        }

        @Override
        public void apply(UpsaleAddView mvpView) {
            mvpView.setBasketPrice(price);
        }
    }

    public class SetSwipeButtonEnabledCommand extends ViewCommand<UpsaleAddView> {
        public final boolean enabled;

        SetSwipeButtonEnabledCommand(boolean enabled) {
            super("setSwipeButtonEnabled", SkipStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(UpsaleAddView mvpView) {
            mvpView.setSwipeButtonEnabled(enabled);
        }
    }

    public class SetTitleCommand extends ViewCommand<UpsaleAddView> {
        public final String title;

        SetTitleCommand(String title) {
            super("setTitle", SkipStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(UpsaleAddView mvpView) {
            mvpView.setTitle(title);
        }
    }

    public class ShowDishWithModifierAddScreenCommand extends ViewCommand<UpsaleAddView> {
        /**
         * Holds the dishId argument under the name goodId, and apply forwards it as the argument
         * of showDishWithModifierAddScreen.
         */
        public final IId goodId;

        ShowDishWithModifierAddScreenCommand(IId dishId) {
            super("showDishWithModifierAddScreen", SkipStrategy.class);
            this.goodId = dishId;
        }

        @Override
        public void apply(UpsaleAddView mvpView) {
            mvpView.showDishWithModifierAddScreen(goodId);
        }
    }

    public class ShowErrorCommand extends ViewCommand<UpsaleAddView> {
        public final String message;
        public final Function0<Unit> callback;

        ShowErrorCommand(String error, Function0<Unit> action) {
            // Tagged "showError" with AddToEndSingleStrategy, so a new error removes any earlier
            // showError command, and this one is replayed on each attach until a newer one
            // replaces it.
            super("showError", AddToEndSingleStrategy.class);
            this.message = error;
            this.callback = action;
        }

        @Override
        public void apply(UpsaleAddView mvpView) {
            mvpView.showError(message, callback);
        }
    }

    public class ShowGoodCountChangedCommand extends ViewCommand<UpsaleAddView> {
        public final IDish dish;

        ShowGoodCountChangedCommand(IDish dish) {
            super("showGoodCountChanged", OneExecutionStateStrategy.class);
            this.dish = dish;
        }

        @Override
        public void apply(UpsaleAddView mvpView) {
            mvpView.showGoodCountChanged(dish);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<UpsaleAddView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(UpsaleAddView mvpView) {
            mvpView.showLoading();
        }
    }

    public class ShowUpsaleItemCommand extends ViewCommand<UpsaleAddView> {
        /**
         * Holds the list object the caller passed; the wildcard type lets a list of any IDish
         * subtype fit.
         */
        public final List<? extends IDish> dishes;

        ShowUpsaleItemCommand(List<? extends IDish> dishes) {
            super("showUpsaleItem", SkipStrategy.class);
            this.dishes = dishes;
        }

        @Override
        public void apply(UpsaleAddView mvpView) {
            mvpView.showUpsaleItem(dishes);
        }
    }
}
