/*
 * Mirrors MyOrdersMvpView calls through Moxy view commands and keeps the replay queue in the
 * inherited viewCommands. Every public method follows one order: build a command, call beforeApply
 * to let its strategy change the queue, return if no view is attached, call each attached view,
 * then call afterApply. Because the queue change happens before the early return, stored commands
 * reach a view that attaches later. Two showMyOrders overloads exist; each builds its own command
 * class, and both use the tag "showMyOrders".
 */
package ru.welnonix.mvp.view;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.model.api.api_interface.IMyOrder;

/**
 * Moxy view state for MyOrdersMvpView. The list, repeat, auth and error calls are queued for
 * replay; the detail navigation runs once and the loading calls are not queued.
 */
public class MyOrdersMvpView$$State extends MvpViewState<MyOrdersMvpView> implements MyOrdersMvpView {

    @Override
    public void hideLoading() {
        MyOrdersMvpView$$State.HideLoadingCommand hideLoadingCommand = new MyOrdersMvpView$$State.HideLoadingCommand();
        // Skip strategy: with no view attached, this call leaves no trace and is never replayed.
        this.viewCommands.beforeApply(hideLoadingCommand);

        if (this.hasNotView()) {
            return;
        }

        for (MyOrdersMvpView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void showAuthRequired() {
        MyOrdersMvpView$$State.ShowAuthRequiredCommand showAuthRequiredCommand = new MyOrdersMvpView$$State.ShowAuthRequiredCommand();
        // This takes no arguments but is still stored, so once called it is replayed on every
        // later attach until another ShowAuthRequiredCommand replaces it.
        this.viewCommands.beforeApply(showAuthRequiredCommand);

        if (this.hasNotView()) {
            return;
        }

        for (MyOrdersMvpView view : this.views) {
            view.showAuthRequired();
        }

        this.viewCommands.afterApply(showAuthRequiredCommand);
    }

    @Override
    public void showError(String message, Function0<Unit> callback) {
        MyOrdersMvpView$$State.ShowErrorCommand showErrorCommand = new MyOrdersMvpView$$State.ShowErrorCommand(message, callback);
        // The error and its callback stay queued, so a view that attaches later is shown this
        // error and can still invoke the callback.
        this.viewCommands.beforeApply(showErrorCommand);

        if (this.hasNotView()) {
            return;
        }

        for (MyOrdersMvpView view : this.views) {
            view.showError(message, callback);
        }

        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showLoading() {
        MyOrdersMvpView$$State.ShowLoadingCommand showLoadingCommand = new MyOrdersMvpView$$State.ShowLoadingCommand();
        // Like hideLoading, this is delivered only to views attached now; a later attach does not
        // restore the loading state.
        this.viewCommands.beforeApply(showLoadingCommand);

        if (this.hasNotView()) {
            return;
        }

        for (MyOrdersMvpView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void showMyOrders(Map<String, ? extends List<? extends IMyOrder>> myOrdersFormatted) {
        // Stores the map reference as passed; the replayed call receives the same map object, not
        // a snapshot.
        MyOrdersMvpView$$State.ShowMyOrdersCommand showMyOrdersCommand = new MyOrdersMvpView$$State.ShowMyOrdersCommand(myOrdersFormatted);
        this.viewCommands.beforeApply(showMyOrdersCommand);

        if (this.hasNotView()) {
            return;
        }

        for (MyOrdersMvpView view : this.views) {
            view.showMyOrders(myOrdersFormatted);
        }

        this.viewCommands.afterApply(showMyOrdersCommand);
    }

    @Override
    public void showOrderActiveDetail() {
        MyOrdersMvpView$$State.ShowOrderActiveDetailCommand showOrderActiveDetailCommand = new MyOrdersMvpView$$State.ShowOrderActiveDetailCommand();
        // Queued even when no view is attached, so the navigation runs on the next attach;
        // afterApply below then removes it.
        this.viewCommands.beforeApply(showOrderActiveDetailCommand);

        if (this.hasNotView()) {
            return;
        }

        for (MyOrdersMvpView view : this.views) {
            view.showOrderActiveDetail();
        }

        this.viewCommands.afterApply(showOrderActiveDetailCommand);
    }

    @Override
    public void showOrderHistoryDetail() {
        MyOrdersMvpView$$State.ShowOrderHistoryDetailCommand showOrderHistoryDetailCommand = new MyOrdersMvpView$$State.ShowOrderHistoryDetailCommand();
        // Same one-shot handling as the active-detail navigation: stays queued while detached,
        // then is removed after delivery.
        this.viewCommands.beforeApply(showOrderHistoryDetailCommand);

        if (this.hasNotView()) {
            return;
        }

        for (MyOrdersMvpView view : this.views) {
            view.showOrderHistoryDetail();
        }

        this.viewCommands.afterApply(showOrderHistoryDetailCommand);
    }

    @Override
    public void showOrderRepeated(boolean basketUpdated) {
        MyOrdersMvpView$$State.ShowOrderRepeatedCommand showOrderRepeatedCommand = new MyOrdersMvpView$$State.ShowOrderRepeatedCommand(basketUpdated);
        // Stored at its latest value, so a view attaching later receives the last basketUpdated
        // flag.
        this.viewCommands.beforeApply(showOrderRepeatedCommand);

        if (this.hasNotView()) {
            return;
        }

        for (MyOrdersMvpView view : this.views) {
            view.showOrderRepeated(basketUpdated);
        }

        this.viewCommands.afterApply(showOrderRepeatedCommand);
    }

    @Override
    public void showMyOrders(Map<String, ? extends List<? extends IMyOrder>> myOrdersFormatted, boolean showPaginationLoader) {
        // The two-argument overload builds ShowMyOrders1Command, a separate class from the
        // one-argument form, while reusing the same tag.
        MyOrdersMvpView$$State.ShowMyOrders1Command showMyOrders1Command = new MyOrdersMvpView$$State.ShowMyOrders1Command(myOrdersFormatted, showPaginationLoader);
        this.viewCommands.beforeApply(showMyOrders1Command);

        if (this.hasNotView()) {
            return;
        }

        for (MyOrdersMvpView view : this.views) {
            view.showMyOrders(myOrdersFormatted, showPaginationLoader);
        }

        this.viewCommands.afterApply(showMyOrders1Command);
    }

    /**
     * message and callback are kept together and replayed as one call.
     */
    public class ShowErrorCommand extends ViewCommand<MyOrdersMvpView> {
        public final String message;
        public final Function0<Unit> callback;

        ShowErrorCommand(String message, Function0<Unit> callback) {
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void apply(MyOrdersMvpView mvpView) {
            mvpView.showError(this.message, this.callback);
        }
    }

    /**
     * Never stored in the queue.
     */
    public class HideLoadingCommand extends ViewCommand<MyOrdersMvpView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(MyOrdersMvpView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<MyOrdersMvpView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(MyOrdersMvpView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * The flag kept here is what a replay passes back to showOrderRepeated.
     */
    public class ShowOrderRepeatedCommand extends ViewCommand<MyOrdersMvpView> {
        public final boolean basketUpdated;

        ShowOrderRepeatedCommand(boolean basketUpdated) {
            super("showOrderRepeated", AddToEndSingleStrategy.class);
            this.basketUpdated = basketUpdated;
        }

        @Override
        public void apply(MyOrdersMvpView mvpView) {
            mvpView.showOrderRepeated(this.basketUpdated);
        }
    }

    public class ShowOrderHistoryDetailCommand extends ViewCommand<MyOrdersMvpView> {
        ShowOrderHistoryDetailCommand() {
            // Runs once; a later attach does not repeat this navigation.
            super("showOrderHistoryDetail", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MyOrdersMvpView mvpView) {
            mvpView.showOrderHistoryDetail();
        }
    }

    public class ShowOrderActiveDetailCommand extends ViewCommand<MyOrdersMvpView> {
        ShowOrderActiveDetailCommand() {
            // Runs once, like the history detail call.
            super("showOrderActiveDetail", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MyOrdersMvpView mvpView) {
            mvpView.showOrderActiveDetail();
        }
    }

    /**
     * Carries no data; it is stored only so the auth prompt can be replayed.
     */
    public class ShowAuthRequiredCommand extends ViewCommand<MyOrdersMvpView> {
        ShowAuthRequiredCommand() {
            super("showAuthRequired", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MyOrdersMvpView mvpView) {
            mvpView.showAuthRequired();
        }
    }

    /**
     * Adds the pagination flag to the map so a replay restores both together.
     */
    public class ShowMyOrders1Command extends ViewCommand<MyOrdersMvpView> {
        public final Map<String, ? extends List<? extends IMyOrder>> myOrdersFormatted;
        public final boolean showPaginationLoader;

        ShowMyOrders1Command(Map<String, ? extends List<? extends IMyOrder>> myOrdersFormatted, boolean showPaginationLoader) {
            super("showMyOrders", AddToEndSingleStrategy.class);
            this.myOrdersFormatted = myOrdersFormatted;
            this.showPaginationLoader = showPaginationLoader;
        }

        @Override
        public void apply(MyOrdersMvpView mvpView) {
            mvpView.showMyOrders(this.myOrdersFormatted, this.showPaginationLoader);
        }
    }

    /**
     * The one-argument form holds only the map, so replaying it restores the orders without a
     * pagination flag.
     */
    public class ShowMyOrdersCommand extends ViewCommand<MyOrdersMvpView> {
        public final Map<String, ? extends List<? extends IMyOrder>> myOrdersFormatted;

        ShowMyOrdersCommand(Map<String, ? extends List<? extends IMyOrder>> myOrdersFormatted) {
            super("showMyOrders", AddToEndSingleStrategy.class);
            this.myOrdersFormatted = myOrdersFormatted;
        }

        @Override
        public void apply(MyOrdersMvpView mvpView) {
            mvpView.showMyOrders(this.myOrdersFormatted);
        }
    }
}
