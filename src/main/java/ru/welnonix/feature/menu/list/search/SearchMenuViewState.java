/*
 * Buffers SearchMenuView calls for Moxy, so the presenter can make them whether or not a view is
 * attached. Each method wraps its arguments in a command and hands it to viewCommands.beforeApply,
 * which applies the command's strategy to the queue. It then forwards the call to every attached
 * view and calls afterApply; with no view attached, both steps are skipped. Queued commands are
 * replayed later through their apply methods. render keeps only the newest state, openSelectedDish
 * reaches only views attached at call time, and each loading command runs once.
 */
package ru.welnonix.feature.menu.list.search;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.domain.model.menu.IDish;

import search.menu.SearchMenuState;

public class SearchMenuViewState extends MvpViewState<SearchMenuView> implements SearchMenuView {
    @Override
    public void hideLoading() {
        SearchMenuViewState.HideLoadingCommand command = new SearchMenuViewState.HideLoadingCommand();
        // beforeApply runs before the hasNotView check, so the command is queued even with no view
        // attached and reaches the next view that attaches.
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                SearchMenuView view = (SearchMenuView)iterator.next();
                view.hideLoading();
            }

            // afterApply lets OneExecutionStateStrategy drop the command from the queue, because
            // the attached views already received it directly.
            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void openSelectedDish(IDish dish) {
        SearchMenuViewState.OpenSelectedDishCommand command = new SearchMenuViewState.OpenSelectedDishCommand(dish);
        // SkipStrategy leaves the queue unchanged, so a dish selected while no view is attached is
        // never opened later.
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                SearchMenuView view = (SearchMenuView)iterator.next();
                view.openSelectedDish(dish);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void render(SearchMenuState state) {
        SearchMenuViewState.RenderCommand command = new SearchMenuViewState.RenderCommand(state);
        // AddToEndSingleStrategy removes an earlier queued render and appends this one. For
        // example, after render(a) and render(b), a reattached view replays only b.
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                SearchMenuView view = (SearchMenuView)iterator.next();
                view.render(state);
            }

            this.viewCommands.afterApply(command);
        }
    }

    @Override
    public void showLoading() {
        SearchMenuViewState.ShowLoadingCommand command = new SearchMenuViewState.ShowLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (!this.hasNotView()) {
            Iterator iterator = this.views.iterator();

            while(iterator.hasNext()) {
                SearchMenuView view = (SearchMenuView)iterator.next();
                view.showLoading();
            }

            this.viewCommands.afterApply(command);
        }
    }

    /**
     * Holds the state for replay; apply goes through dispatchRender, which only calls render on
     * the given view.
     */
    public class RenderCommand extends ViewCommand<SearchMenuView> {

        public final SearchMenuState state;

        RenderCommand(SearchMenuState state) {
            super("render", AddToEndSingleStrategy.class);
            this.state = state;
        }

        public void dispatchRender(SearchMenuView view) {
            view.render(state);
        }

        @Override
        public void apply(SearchMenuView mvpView) {
            dispatchRender(mvpView);
        }
    }

    /**
     * The dish is kept only for the call in progress, since SkipStrategy never leaves this command
     * in the queue.
     */
    public class OpenSelectedDishCommand extends ViewCommand<SearchMenuView> {

        public final IDish dish;

        OpenSelectedDishCommand(IDish dish) {
            super("openSelectedDish", SkipStrategy.class);
            this.dish = dish;
        }

        public void dispatchOpenSelectedDish(SearchMenuView view) {
            view.openSelectedDish(dish);
        }

        @Override
        public void apply(SearchMenuView mvpView) {
            dispatchOpenSelectedDish(mvpView);
        }
    }

    /**
     * If showLoading and then hideLoading are both called while detached, both stay queued, and a
     * view that attaches later gets them in that order.
     */
    public class ShowLoadingCommand extends ViewCommand<SearchMenuView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void dispatchShowLoading(SearchMenuView view) {
            view.showLoading();
        }

        @Override
        public void apply(SearchMenuView mvpView) {
            dispatchShowLoading(mvpView);
        }
    }

    public class HideLoadingCommand extends ViewCommand<SearchMenuView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        public void dispatchHideLoading(SearchMenuView view) {
            view.hideLoading();
        }

        @Override
        public void apply(SearchMenuView mvpView) {
            dispatchHideLoading(mvpView);
        }
    }
}
