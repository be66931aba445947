/*
 * Records every call the dish-challenge presenter makes on its view as a Moxy command, forwards it
 * to each attached view, and keeps it in a queue that views attaching later replay. Each method
 * builds a command and lets the command's strategy update the queue in beforeApply. It returns
 * early when no view is attached; otherwise it calls every view and then runs afterApply. Loading
 * commands use one-execution strategy, and every other command uses add-to-end-single, so only the
 * latest command of each kind is replayed.
 */
package ru.welnonix.feature.loyalty.challenge.dishes;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.welnonix.common.message_controller.data.Message;
import ru.welnonix.domain.model.common.IId;
import ru.welnonix.domain.model.menu.IDish;

public class ChallengeDishesViewState extends MvpViewState implements ChallengeDishesView {
    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        // beforeApply runs before the view check, so the command is queued even with no view
        // attached, which is what lets it replay on the next attach.
        viewCommands.beforeApply(command);
        // Returning here skips afterApply, so this one-execution command stays queued and is
        // delivered once when a view attaches.
        if (hasNotView())
            return;
        // views holds every attached view, and each one receives the call directly rather than
        // through the command.
        for (final Object view : views) {
            ((ChallengeDishesView) view).hideLoading();
        }
        // For a one-execution command afterApply removes it from the queue, so a loading toggle
        // already shown is not replayed when the view is recreated.
        viewCommands.afterApply(command);
    }
    @Override
    public void showDishDetail(IDish dish) {
        ShowDishDetailCommand command = new ShowDishDetailCommand(dish);
        viewCommands.beforeApply(command);
        if (hasNotView())
            return;
        for (final Object view : views) {
            ((ChallengeDishesView) view).showDishDetail(dish);
        }
        viewCommands.afterApply(command);
    }
    @Override
    public void showDishesList(List dishes) {
        ShowDishesListCommand command = new ShowDishesListCommand(dishes);
        viewCommands.beforeApply(command);
        if (hasNotView())
            return;
        for (final Object view : views) {
            ((ChallengeDishesView) view).showDishesList(dishes);
        }
        viewCommands.afterApply(command);
    }
    @Override
    public void showInfoMessage(Message message) {
        ShowInfoMessageCommand command = new ShowInfoMessageCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView())
            return;
        for (final Object view : views) {
            ((ChallengeDishesView) view).showInfoMessage(message);
        }
        viewCommands.afterApply(command);
    }
    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);
        if (hasNotView())
            return;
        for (final Object view : views) {
            ((ChallengeDishesView) view).showLoading();
        }
        viewCommands.afterApply(command);
    }
    @Override
    public void updateGoodCounter(IId dishId, int goodCount) {
        // Under add-to-end-single only the last counter update is kept for replay, whatever dish
        // it concerns. Calls for dish A with 2 and then dish B with 5 leave only B's 5 to restore
        // on reattach.
        UpdateGoodCounterCommand command = new UpdateGoodCounterCommand(dishId, goodCount);
        viewCommands.beforeApply(command);
        if (hasNotView())
            return;
        for (final Object view : views) {
            ((ChallengeDishesView) view).updateGoodCounter(dishId, goodCount);
        }
        viewCommands.afterApply(command);
    }

    public class HideLoadingCommand extends ViewCommand
    {
        /**
         * OneExecutionStateStrategy runs this once per delivery and does not keep it after the
         * view has received it.
         */
        HideLoadingCommand() { super("hideLoading", OneExecutionStateStrategy.class); }
        @Override
        public void apply(MvpView mvpView) {
            ((ChallengeDishesView) mvpView).hideLoading();
        }
    }
    public class ShowDishDetailCommand extends ViewCommand
    {
        public final IDish dish;
        ShowDishDetailCommand(IDish dish) {
            // Add-to-end-single drops any earlier detail command and appends this one, so a
            // reattached view shows only the latest dish opened.
            super("showDishDetail", AddToEndSingleStrategy.class);
            this.dish = dish;
        }
        @Override
        public void apply(MvpView mvpView) {
            ((ChallengeDishesView) mvpView).showDishDetail(dish);
        }
    }
    public class ShowDishesListCommand extends ViewCommand
    {
        public final List dishes;
        ShowDishesListCommand(List dishes) {
            // The latest list replaces the previous one in the queue, and the list reference is
            // stored as given.
            super("showDishesList", AddToEndSingleStrategy.class);
            this.dishes = dishes;
        }
        @Override
        public void apply(MvpView mvpView) {
            ((ChallengeDishesView) mvpView).showDishesList(dishes);
        }
    }
    public class ShowInfoMessageCommand extends ViewCommand
    {
        public final Message message;
        ShowInfoMessageCommand(Message message) {
            // Only the latest message is kept, and it is shown again on each reattach, because
            // afterApply leaves add-to-end-single commands in the queue.
            super("showInfoMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }
        @Override
        public void apply(MvpView mvpView) {
            ((ChallengeDishesView) mvpView).showInfoMessage(message);
        }
    }
    public class ShowLoadingCommand extends ViewCommand
    {
        /**
         * Show and hide are separate kinds, so a pending show and a pending hide can both sit in
         * the queue and replay in call order.
         */
        ShowLoadingCommand() { super("showLoading", OneExecutionStateStrategy.class); }
        @Override
        public void apply(MvpView mvpView) {
            ((ChallengeDishesView) mvpView).showLoading();
        }
    }
    public class UpdateGoodCounterCommand extends ViewCommand
    {
        public final IId dishId;
        public final int goodCount;
        UpdateGoodCounterCommand(IId dishId, int goodCount) {
            // Both the id and the count are captured, so a replay repeats exactly the last update
            // made.
            super("updateGoodCounter", AddToEndSingleStrategy.class);
            this.dishId = dishId;
            this.goodCount = goodCount;
        }
        @Override
        public void apply(MvpView mvpView) {
            ((ChallengeDishesView) mvpView).updateGoodCounter(dishId, goodCount);
        }
    }
}
