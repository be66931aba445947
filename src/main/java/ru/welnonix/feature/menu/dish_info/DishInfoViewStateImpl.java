/*
 * Moxy view state for DishInfoView: each call builds a command, records it in viewCommands,
 * forwards it to every attached view, then lets the command's strategy settle the queue. With no
 * view attached the call stops after recording, so a view attaching later receives whatever the
 * strategies kept. Content and dismissal use AddToEndSingleStrategy; loading and modification use
 * OneExecutionStateStrategy.
 */
package ru.welnonix.feature.menu.dish_info;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import coupon.assembly.ui.DishInfoUi;

import ru.welnonix.domain.model.menu.IDish;

public class DishInfoViewStateImpl extends MvpViewState<DishInfoView> implements DishInfoView {


    @Override
    public void fillDishInfo(DishInfoUi dishInfo) {
        FillDishInfoCommand fillDishInfoCommand = new FillDishInfoCommand(dishInfo);
        // Recording comes first so the command is queued even when no view is attached yet.
        viewCommands.beforeApply(fillDishInfoCommand);

        // With no views the command stays queued and afterApply is skipped, so even one-shot
        // commands wait for the next view.
        if (hasNotView()) return;

        for (DishInfoView dishInfoView : views) {
            dishInfoView.fillDishInfo(dishInfo);
        }

        // afterApply lets the strategy drop or keep the command now that every view has received
        // it.
        viewCommands.afterApply(fillDishInfoCommand);
    }

    @Override
    public void dismissDialog() {
        DismissDialogCommand dismissDialogCommand = new DismissDialogCommand();
        viewCommands.beforeApply(dismissDialogCommand);

        if (hasNotView()) return;

        for (DishInfoView dishInfoView : views) {
            dishInfoView.dismissDialog();
        }

        viewCommands.afterApply(dismissDialogCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        // Here a view attaching later still gets the one pending showLoading, after which it is
        // dropped.
        if (hasNotView()) return;

        for (DishInfoView dishInfoView : views) {
            dishInfoView.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (DishInfoView dishInfoView : views) {
            dishInfoView.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void openDishModification(IDish dish) {
        OpenDishModificationCommand openDishModificationCommand = new OpenDishModificationCommand(dish);
        viewCommands.beforeApply(openDishModificationCommand);

        if (hasNotView()) return;

        for (DishInfoView dishInfoView : views) {
            dishInfoView.openDishModification(dish);
        }

        viewCommands.afterApply(openDishModificationCommand);
    }

    /**
     * AddToEndSingleStrategy keeps one command per tag: fillDishInfo(a) then fillDishInfo(b) with
     * no view leaves only b, which a new view receives.
     */
    public class FillDishInfoCommand extends ViewCommand<DishInfoView> {
        public final DishInfoUi dishInfo;

        FillDishInfoCommand(DishInfoUi dishInfo) {
            super("fillDishInfo", AddToEndSingleStrategy.class);
            this.dishInfo = dishInfo;
        }

        @Override
        public void apply(DishInfoView mvpView) {
            mvpView.fillDishInfo(dishInfo);
        }
    }

    /**
     * Kept in the queue under AddToEndSingleStrategy, so a view re-attaching after dismissDialog
     * receives the dismiss again.
     */
    public class DismissDialogCommand extends ViewCommand<DishInfoView> {
        DismissDialogCommand() {
            super("dismissDialog", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DishInfoView mvpView) {
            mvpView.dismissDialog();
        }
    }

    /**
     * One-shot: removed after delivery, so a re-attached view does not replay showLoading or
     * hideLoading.
     */
    public class ShowLoadingCommand extends ViewCommand<DishInfoView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DishInfoView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<DishInfoView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DishInfoView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class OpenDishModificationCommand extends ViewCommand<DishInfoView> {
        public final IDish dish;

        OpenDishModificationCommand(IDish dish) {
            // The modification request is delivered once and then dropped, so it is not replayed.
            super("openDishModification", OneExecutionStateStrategy.class);
            this.dish = dish;
        }

        @Override
        public void apply(DishInfoView mvpView) {
            mvpView.openDishModification(dish);
        }
    }
}
