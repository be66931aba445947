/*
 * Queues and forwards CategoryItemsMvpView calls for a presenter. Each method wraps its arguments
 * in a command, passes it to viewCommands.beforeApply, calls every attached view directly, and
 * then runs afterApply. The error and the shown category use AddToEndSingleStrategy, so the latest
 * of each is replayed to a view that attaches later. The two loading calls use SkipStrategy and
 * are not kept.
 */
package ru.welnonix.mvp.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.model.api.api_interface.IDishCategory;

public class CategoryItemsMvpView$$State extends MvpViewState<CategoryItemsMvpView> implements CategoryItemsMvpView {
    @Override
    public void hideLoading() {
        ru.welnonix.mvp.view.CategoryItemsMvpView$$State.HideLoadingCommand hideLoadingCommand = new ru.welnonix.mvp.view.CategoryItemsMvpView$$State.HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);
        // Without an attached view the call ends here, and hideLoading is then lost, since
        // SkipStrategy did not queue it.
        if (hasNotView()) return;

        for (CategoryItemsMvpView view : views) view.hideLoading();
        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void showError(String message, Function0<Unit> callback) {
        ru.welnonix.mvp.view.CategoryItemsMvpView$$State.ShowErrorCommand showErrorCommand = new ru.welnonix.mvp.view.CategoryItemsMvpView$$State.ShowErrorCommand(message, callback);
        // The newest error replaces any earlier one in the queue. Its callback stays reachable
        // through the queue until then.
        viewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) return;

        for (CategoryItemsMvpView view : views) view.showError(message, callback);
        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showItemsFor(IDishCategory category) {
        ru.welnonix.mvp.view.CategoryItemsMvpView$$State.ShowItemsForCommand showItemsForCommand = new ru.welnonix.mvp.view.CategoryItemsMvpView$$State.ShowItemsForCommand(category);
        // Only the last category survives in the queue. After showItemsFor(A) then
        // showItemsFor(B), a reattached view is given B alone.
        viewCommands.beforeApply(showItemsForCommand);
        if (hasNotView()) return;

        for (CategoryItemsMvpView view : views) view.showItemsFor(category);
        viewCommands.afterApply(showItemsForCommand);
    }

    @Override
    public void showLoading() {
        ru.welnonix.mvp.view.CategoryItemsMvpView$$State.ShowLoadingCommand showLoadingCommand = new ru.welnonix.mvp.view.CategoryItemsMvpView$$State.ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) return;

        // Each attached view is called in turn before afterApply runs.
        for (CategoryItemsMvpView view : views) view.showLoading();
        viewCommands.afterApply(showLoadingCommand);
    }

    public class ShowErrorCommand extends ViewCommand<CategoryItemsMvpView> {
        public final String message;
        public final Function0<Unit> callback;

        ShowErrorCommand(String message, Function0<Unit> callback) {
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void apply(CategoryItemsMvpView mvpView) {
            mvpView.showError(message, callback);
        }
    }

    public class ShowItemsForCommand extends ViewCommand<CategoryItemsMvpView> {
        /**
         * Category reference as passed in, so replay reflects that object's state at replay time,
         * not at call time.
         */
        public final IDishCategory category;

        ShowItemsForCommand(IDishCategory category) {
            super("showItemsFor", AddToEndSingleStrategy.class);
            this.category = category;
        }

        @Override
        public void apply(CategoryItemsMvpView mvpView) {
            mvpView.showItemsFor(category);
        }
    }

    public class HideLoadingCommand extends ViewCommand<CategoryItemsMvpView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(CategoryItemsMvpView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Never queued under SkipStrategy, so its apply is not reached through replay.
     */
    public class ShowLoadingCommand extends ViewCommand<CategoryItemsMvpView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(CategoryItemsMvpView mvpView) {
            mvpView.showLoading();
        }
    }
}
