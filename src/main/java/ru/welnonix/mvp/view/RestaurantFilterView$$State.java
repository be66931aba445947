/*
 * Records each presenter-to-view call on RestaurantFilterView as a Moxy ViewCommand and forwards
 * it to every attached view, so views attached later can have the stored commands replayed. Each
 * interface method follows the same order: build a command holding the arguments, hand it to
 * viewCommands.beforeApply so its strategy can update the stored queue, return early if no view is
 * attached, otherwise call the same method on each view and finish with afterApply. The nested
 * command classes pair a tag string with a strategy class and reapply the saved arguments through
 * apply.
 */
package ru.welnonix.mvp.view;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class RestaurantFilterView$$State extends MvpViewState<RestaurantFilterView> implements RestaurantFilterView
{
    @Override
    public void clearRestaurantFilters()
    {
        ClearRestaurantFiltersCommand clearRestaurantFiltersCommand = new ClearRestaurantFiltersCommand();
        // beforeApply runs before the view check, so a call made with no view attached still
        // reaches the command queue according to the command's strategy and is not lost.
        this.viewCommands.beforeApply(clearRestaurantFiltersCommand);

        // With no view attached, the method returns here, so afterApply is not called for this
        // command.
        if (this.hasNotView())
        {
            return;
        }

        // views can hold more than one view, and each one receives the same call with the same
        // arguments.
        Iterator<RestaurantFilterView> iterator = this.views.iterator();

        while(iterator.hasNext())
        {
            RestaurantFilterView view = iterator.next();
            view.clearRestaurantFilters();
        }

        // afterApply runs only after every attached view has handled the call.
        this.viewCommands.afterApply(clearRestaurantFiltersCommand);
    }

    @Override
    public void hideLoading()
    {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);

        if (this.hasNotView())
        {
            return;
        }

        Iterator<RestaurantFilterView> iterator = this.views.iterator();

        while(iterator.hasNext())
        {
            RestaurantFilterView view = iterator.next();
            view.hideLoading();
        }

        this.viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void onSetRestaurantFilters(boolean isNearest, boolean isOpen, boolean isDelivery, boolean isWifi, boolean isKingDrive, boolean isChildrenParty, boolean isChildrenRoom, boolean isBreakfast, boolean isParking, boolean isTable)
    {
        // All ten flags are captured in the command, so a replay restores the full filter set, not
        // just the one that changed.
        OnSetRestaurantFiltersCommand onSetRestaurantFiltersCommand = new OnSetRestaurantFiltersCommand(isNearest, isOpen, isDelivery, isWifi, isKingDrive, isChildrenParty, isChildrenRoom, isBreakfast, isParking, isTable);
        this.viewCommands.beforeApply(onSetRestaurantFiltersCommand);

        if (this.hasNotView())
        {
            return;
        }

        Iterator<RestaurantFilterView> iterator = this.views.iterator();

        while(iterator.hasNext())
        {
            RestaurantFilterView view = iterator.next();
            view.onSetRestaurantFilters(isNearest, isOpen, isDelivery, isWifi, isKingDrive, isChildrenParty, isChildrenRoom, isBreakfast, isParking, isTable);
        }

        this.viewCommands.afterApply(onSetRestaurantFiltersCommand);
    }

    @Override
    public void showError(String message, Function0<Unit> callback)
    {
        // The callback object itself is stored with the message, so a replayed error shows the
        // same callback as the original call.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message, callback);
        this.viewCommands.beforeApply(showErrorCommand);

        if (this.hasNotView())
        {
            return;
        }

        Iterator<RestaurantFilterView> iterator = this.views.iterator();

        while(iterator.hasNext())
        {
            RestaurantFilterView view = iterator.next();
            view.showError(message, callback);
        }

        this.viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showLoading()
    {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);

        if (this.hasNotView())
        {
            return;
        }

        Iterator<RestaurantFilterView> iterator = this.views.iterator();

        while(iterator.hasNext())
        {
            RestaurantFilterView view = iterator.next();
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    public class HideLoadingCommand extends ViewCommand<RestaurantFilterView>
    {
        HideLoadingCommand()
        {
            // Under SkipStrategy the loading commands are not stored, so a view attached later
            // does not get a stale loading state replayed.
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(RestaurantFilterView mvpView)
        {
            mvpView.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<RestaurantFilterView>
    {
        ShowLoadingCommand()
        {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(RestaurantFilterView mvpView)
        {
            mvpView.showLoading();
        }
    }

    public class ShowErrorCommand extends ViewCommand<RestaurantFilterView>
    {
        public final String message;
        public final Function0<Unit> callback;

        ShowErrorCommand(String message, Function0<Unit> callback)
        {
            // AddToEndSingleStrategy keeps only the newest ShowErrorCommand in the queue, so after
            // two errors only the second message is replayed.
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
            this.callback = callback;
        }

        @Override
        public void apply(RestaurantFilterView mvpView)
        {
            mvpView.showError(this.message, this.callback);
        }
    }

    public class OnSetRestaurantFiltersCommand extends ViewCommand<RestaurantFilterView>
    {
        public final boolean isNearest;
        public final boolean isOpen;
        public final boolean isDelivery;
        public final boolean isWifi;
        public final boolean isKingDrive;
        public final boolean isChildrenParty;
        public final boolean isChildrenRoom;
        public final boolean isBreakfast;
        public final boolean isParking;
        public final boolean isTable;

        OnSetRestaurantFiltersCommand(boolean isNearest, boolean isOpen, boolean isDelivery, boolean isWifi, boolean isKingDrive, boolean isChildrenParty, boolean isChildrenRoom, boolean isBreakfast, boolean isParking, boolean isTable)
        {
            // Under AddToEndSingleStrategy an older command of this class is dropped and the new
            // one is appended. For example, calls set(A), set(B), clear leave the queue as
            // [set(B), clear], and a further set(C) gives [clear, set(C)].
            super("onSetRestaurantFilters", AddToEndSingleStrategy.class);
            this.isNearest = isNearest;
            this.isOpen = isOpen;
            this.isDelivery = isDelivery;
            this.isWifi = isWifi;
            this.isKingDrive = isKingDrive;
            this.isChildrenParty = isChildrenParty;
            this.isChildrenRoom = isChildrenRoom;
            this.isBreakfast = isBreakfast;
            this.isParking = isParking;
            this.isTable = isTable;
        }

        @Override
        public void apply(RestaurantFilterView mvpView)
        {
            // Replays the flags in the same order as the constructor parameters, which must match
            // the interface method's order.
            mvpView.onSetRestaurantFilters(isNearest, isOpen, isDelivery, isWifi, isKingDrive, isChildrenParty, isChildrenRoom, isBreakfast, isParking, isTable);
        }
    }

    public class ClearRestaurantFiltersCommand extends ViewCommand<RestaurantFilterView>
    {
        ClearRestaurantFiltersCommand()
        {
            // This command is a different class from OnSetRestaurantFiltersCommand, so the
            // strategy removes only earlier clear commands, and a clear and a later set can both
            // stay queued in call order.
            super("clearRestaurantFilters", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RestaurantFilterView mvpView)
        {
            mvpView.clearRestaurantFilters();
        }
    }
}
