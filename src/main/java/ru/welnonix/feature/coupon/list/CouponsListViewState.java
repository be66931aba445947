/*
 * Moxy view state for CouponListView that turns each view call into a command, records it in the
 * command queue and forwards it to every attached view. Each method runs in the same order: build
 * the command, call beforeApply, return early if no view is attached, call the method on each
 * view, then call afterApply. The strategy chosen in each command's constructor decides what stays
 * queued for a view that attaches later. AddToEndStrategy keeps every call, AddToEndSingleStrategy
 * keeps only the newest command of its type, and OneExecutionStateStrategy drops a command once it
 * has been applied.
 */
package ru.welnonix.feature.coupon.list;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.welnonix.domain.model.analytics.SourceType;
import ru.welnonix.domain.model.menu.IDish;

public class CouponsListViewState extends MvpViewState<CouponListView> implements CouponListView {    @Override
public void blockScreen() {
        // With AddToEndSingleStrategy, a repeat moves to the end. Example: block, unblock, block
        // leaves the queue as unblock then block, so a new view ends up blocked.
        BlockScreenCommand blockScreenCommand = new BlockScreenCommand();
        viewCommands.beforeApply(blockScreenCommand);

        // The early return also skips afterApply, so the command stays queued exactly as
        // beforeApply left it.
        if (hasNotView()) return;

        for (CouponListView couponListView : views) {
            couponListView.blockScreen();
        }

        viewCommands.afterApply(blockScreenCommand);
    }

    @Override
    public void hideLoading() {
        // AddToEndStrategy keeps every call. Example: showLoading, hideLoading, showLoading leaves
        // three commands, and a new view replays them in that order, ending with loading shown.
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (CouponListView couponListView : views) {
            couponListView.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void hideSkeleton() {
        // Only the newest hideSkeleton is kept. showSkeleton is a different type and stays queued
        // beside it, so replay follows their order in the queue.
        HideSkeletonCommand hideSkeletonCommand = new HideSkeletonCommand();
        viewCommands.beforeApply(hideSkeletonCommand);

        if (hasNotView()) return;

        for (CouponListView couponListView : views) {
            couponListView.hideSkeleton();
        }

        viewCommands.afterApply(hideSkeletonCommand);
    }

    @Override
    public void openCouponDetailed(SourceType analyticSourceType, IDish dish) {
        // This is queued with one-execution, so a view that attaches later receives a pending
        // navigation request once.
        OpenCouponDetailedCommand openCouponDetailedCommand = new OpenCouponDetailedCommand(analyticSourceType, dish);
        viewCommands.beforeApply(openCouponDetailedCommand);

        if (hasNotView()) return;

        for (CouponListView couponListView : views) {
            // Each attached view gets the same two references that the command stores for a view
            // that attaches later.
            couponListView.openCouponDetailed(analyticSourceType, dish);
        }

        viewCommands.afterApply(openCouponDetailedCommand);
    }

    @Override
    public void scrollToTop() {
        ScrollToTopCommand scrollToTopCommand = new ScrollToTopCommand();
        // Every scroll request is kept, so a view that attaches later scrolls once for each queued
        // command.
        viewCommands.beforeApply(scrollToTopCommand);

        if (hasNotView()) return;

        for (CouponListView couponListView : views) {
            couponListView.scrollToTop();
        }

        viewCommands.afterApply(scrollToTopCommand);
    }

    @Override
    public void setData(List items, List extraItems, boolean hasMore, String query) {
        // Only the newest SetDataCommand survives. It holds the lists by reference, so a view that
        // attaches later sees whatever those lists contain at replay time.
        SetDataCommand setDataCommand = new SetDataCommand(items, extraItems, hasMore, query);
        viewCommands.beforeApply(setDataCommand);

        if (hasNotView()) return;

        for (CouponListView couponListView : views) {
            couponListView.setData(items, extraItems, hasMore, query);
        }

        viewCommands.afterApply(setDataCommand);
    }

    @Override
    public void setSwipeRefreshState(boolean refreshing) {
        // One refresh-state command is kept, holding the last value. Example: true then false
        // leaves only false to replay.
        SetSwipeRefreshStateCommand setSwipeRefreshStateCommand = new SetSwipeRefreshStateCommand(refreshing);
        viewCommands.beforeApply(setSwipeRefreshStateCommand);

        if (hasNotView()) return;

        for (CouponListView couponListView : views) {
            couponListView.setSwipeRefreshState(refreshing);
        }

        viewCommands.afterApply(setSwipeRefreshStateCommand);
    }

    @Override
    public void showCouponError() {
        // The error command stays queued after it runs, so a view that reattaches is shown the
        // error again.
        ShowCouponErrorCommand showCouponErrorCommand = new ShowCouponErrorCommand();
        viewCommands.beforeApply(showCouponErrorCommand);

        if (hasNotView()) return;

        for (CouponListView couponListView : views) {
            couponListView.showCouponError();
        }

        viewCommands.afterApply(showCouponErrorCommand);
    }

    @Override
    public void showCouponExpiredDialog() {

        // The expired-dialog command also stays queued after it runs, so a view that reattaches is
        // asked to show the dialog again.
        ShowCouponExpiredDialogCommand showCouponExpiredDialogCommand = new ShowCouponExpiredDialogCommand();
        viewCommands.beforeApply(showCouponExpiredDialogCommand);

        if (hasNotView()) return;

        for (CouponListView couponListView : views) {
            couponListView.showCouponExpiredDialog();
        }

        viewCommands.afterApply(showCouponExpiredDialogCommand);
    }

    @Override
    public void showEmptyState() {
        // setData, showSkeleton and showEmptyState are separate types, so each keeps its own
        // newest entry. A new view replays all of them in queue order.
        ShowEmptyStateCommand showEmptyStateCommand = new ShowEmptyStateCommand();
        viewCommands.beforeApply(showEmptyStateCommand);

        if (hasNotView()) return;

        for (CouponListView couponListView : views) {
            couponListView.showEmptyState();
        }

        viewCommands.afterApply(showEmptyStateCommand);
    }

    @Override
    public void showLoading() {
        // Like hideLoading, this adds one entry per call, so the queue grows with each show and
        // hide.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (CouponListView couponListView : views) {
            couponListView.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void showSearchResults(List results) {
        // Keeps only the newest results list, stored by reference.
        ShowSearchResultsCommand showSearchResultsCommand = new ShowSearchResultsCommand(results);
        viewCommands.beforeApply(showSearchResultsCommand);

        if (hasNotView()) return;

        for (CouponListView couponListView : views) {
            couponListView.showSearchResults(results);
        }

        viewCommands.afterApply(showSearchResultsCommand);
    }

    @Override
    public void showSkeleton(boolean isSearchEnabled, String shopName) {
        // isSearchEnabled and shopName fill the command's visible and message fields, in that
        // order.
        ShowSkeletonCommand showSkeletonCommand = new ShowSkeletonCommand(isSearchEnabled, shopName);
        viewCommands.beforeApply(showSkeletonCommand);

        if (hasNotView()) return;

        for (CouponListView couponListView : views) {
            couponListView.showSkeleton(isSearchEnabled, shopName);
        }

        viewCommands.afterApply(showSkeletonCommand);
    }

    @Override
    public void unblockScreen() {
        // Example: blockScreen then unblockScreen leaves both queued with unblock last, so a new
        // view ends up unblocked.
        UnblockScreenCommand unblockScreenCommand = new UnblockScreenCommand();
        viewCommands.beforeApply(unblockScreenCommand);

        if (hasNotView()) return;

        for (CouponListView couponListView : views) {
            couponListView.unblockScreen();
        }

        viewCommands.afterApply(unblockScreenCommand);
    }

    @Override
    public void updatePaddingForDownCartBtn() {
        // The newest padding update stays queued, so it is applied again to each view that
        // attaches later.
        UpdatePaddingForDownCartBtnCommand updatePaddingForDownCartBtnCommand = new UpdatePaddingForDownCartBtnCommand();
        viewCommands.beforeApply(updatePaddingForDownCartBtnCommand);

        if (hasNotView()) return;

        for (CouponListView couponListView : views) {
            couponListView.updatePaddingForDownCartBtn();
        }

        viewCommands.afterApply(updatePaddingForDownCartBtnCommand);
    }

    /**
     * apply() runs when the queue replays the command to a view that attaches.
     */
    public class BlockScreenCommand extends ViewCommand<CouponListView> {
        BlockScreenCommand() {
            super("blockScreen", AddToEndSingleStrategy.class);
        }

        public void apply(CouponListView view) {
            view.blockScreen();
        }
    }

    /**
     * Under AddToEndStrategy, every HideLoadingCommand stays in the queue.
     */
    public class HideLoadingCommand extends ViewCommand<CouponListView> {
        HideLoadingCommand() {
            super("hideLoading", AddToEndStrategy.class);
        }

        public void apply(CouponListView view) {
            view.hideLoading();
        }
    }

    /**
     * A newer HideSkeletonCommand replaces the older one and moves to the end of the queue.
     */
    public class HideSkeletonCommand extends ViewCommand<CouponListView> {
        HideSkeletonCommand() {
            super("hideSkeleton", AddToEndSingleStrategy.class);
        }

        public void apply(CouponListView view) {
            view.hideSkeleton();
        }
    }
    /**
     * One-execution strategy: the command is removed from the queue once applied, so it is not
     * replayed when a view reattaches.
     */
    public class OpenCouponDetailedCommand extends ViewCommand<CouponListView> {
        /**
         * Kept so that a view attaching later receives the same dish and source type.
         */
        public final IDish dish;
        public final SourceType sourceType;

        OpenCouponDetailedCommand(SourceType sourceType, IDish dish) {
            super("openCouponDetailed", OneExecutionStateStrategy.class);
            this.sourceType = sourceType;
            this.dish = dish;
        }

        public void apply(CouponListView view) {
            view.openCouponDetailed(sourceType, dish);
        }
    }

    /**
     * Carries no data; replaying it only scrolls the view.
     */
    public class ScrollToTopCommand extends ViewCommand<CouponListView> {
        ScrollToTopCommand() {
            super("scrollToTop", AddToEndStrategy.class);
        }

        public void apply(CouponListView view) {
            view.scrollToTop();
        }
    }

    /**
     * The fields hold setData's exact arguments for replay.
     */
    public class SetDataCommand extends ViewCommand<CouponListView> {
        public final List extraItems;
        public final boolean hasMore;
        public final List items;
        public final String query;

        SetDataCommand(List items, List extraItems, boolean hasMore, String query) {
            super("setData", AddToEndSingleStrategy.class);
            this.items = items;
            this.extraItems = extraItems;
            this.hasMore = hasMore;
            this.query = query;
        }

        public void apply(CouponListView view) {
            view.setData(items, extraItems, hasMore, query);
        }
    }

    /**
     * Keeps the refreshing value so that replay restores it.
     */
    public class SetSwipeRefreshStateCommand extends ViewCommand<CouponListView> {
        public final boolean refreshing;

        SetSwipeRefreshStateCommand(boolean refreshing) {
            super("setSwipeRefreshState", AddToEndSingleStrategy.class);
            this.refreshing = refreshing;
        }

        public void apply(CouponListView view) {
            view.setSwipeRefreshState(refreshing);
        }
    }

    /**
     * Replaying it to a new view shows the error again.
     */
    public class ShowCouponErrorCommand extends ViewCommand<CouponListView> {
        ShowCouponErrorCommand() {
            super("showCouponError", AddToEndSingleStrategy.class);
        }

        public void apply(CouponListView view) {
            view.showCouponError();
        }
    }
    public class ShowCouponExpiredDialogCommand extends ViewCommand<CouponListView> {
        ShowCouponExpiredDialogCommand() {
            super("showCouponExpiredDialog", AddToEndSingleStrategy.class);
        }

        public void apply(CouponListView view) {
            view.showCouponExpiredDialog();
        }
    }

    public class ShowEmptyStateCommand extends ViewCommand<CouponListView> {
        ShowEmptyStateCommand() {
            super("showEmptyState", AddToEndSingleStrategy.class);
        }

        public void apply(CouponListView view) {
            view.showEmptyState();
        }
    }

    /**
     * Unlike PaymentViewState's loading commands, which run once, these are kept with
     * AddToEndStrategy.
     */
    public class ShowLoadingCommand extends ViewCommand<CouponListView> {
        ShowLoadingCommand() {
            super("showLoading", AddToEndStrategy.class);
        }

        public void apply(CouponListView view) {
            view.showLoading();
        }
    }

    /**
     * Holds the results list as given, without copying it.
     */
    public class ShowSearchResultsCommand extends ViewCommand<CouponListView> {
        public final List results;

        ShowSearchResultsCommand(List results) {
            super("showSearchResults", AddToEndSingleStrategy.class);
            this.results = results;
        }

        public void apply(CouponListView view) {
            view.showSearchResults(results);
        }
    }

    public class ShowSkeletonCommand extends ViewCommand<CouponListView> {
        public final String message;

        public final boolean visible;

        /**
         * visible and message receive showSkeleton's isSearchEnabled and shopName, and apply()
         * passes them back in the same order.
         */
        ShowSkeletonCommand(boolean visible, String message) {
            super("showSkeleton", AddToEndSingleStrategy.class);
            this.visible = visible;
            this.message = message;
        }

        public void apply(CouponListView view) {
            view.showSkeleton(visible, message);
        }
    }

    /**
     * A newer UnblockScreenCommand replaces the older one and moves to the end of the queue.
     */
    public class UnblockScreenCommand extends ViewCommand<CouponListView> {
        UnblockScreenCommand() {
            super("unblockScreen", AddToEndSingleStrategy.class);
        }

        public void apply(CouponListView view) {
            view.unblockScreen();
        }
    }

    /**
     * Carries no data; each replay applies the padding update again.
     */
    public class UpdatePaddingForDownCartBtnCommand extends ViewCommand<CouponListView> {
        UpdatePaddingForDownCartBtnCommand() {
            super("updatePaddingForDownCartBtn", AddToEndSingleStrategy.class);
        }

        public void apply(CouponListView view) {
            view.updatePaddingForDownCartBtn();
        }
    }
}
