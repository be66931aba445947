/*
 * Records each call to the category view as a command object and forwards it to every attached
 * view, so a presenter can call the view while none is attached. Each method builds a command and
 * hands it to viewCommands.beforeApply, which queues it according to its strategy. Only when views
 * are attached does it call the same method on each of them and then let afterApply trim the
 * queue. Commands still queued are replayed to views that attach later, so the strategy chosen for
 * each command decides what a recreated screen sees.
 */
package ru.welnonix.feature.menu.category;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.welnonix.common.message_controller.data.Message;

public class CategoryItemsViewState extends MvpViewState<CategoryItemsView> implements CategoryItemsView {

    public class CloseScreenCommand extends ViewCommand<CategoryItemsView> {
        CloseScreenCommand() {
            // OneExecution drops the command once a view has run it, so a view attaching
            // later does not receive closeScreen again.
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CategoryItemsView categoryItemsView) {
            categoryItemsView.closeScreen();
        }
    }

    /**
     * Loading toggles are one-shot as well: a view that attaches after the call does not get it
     * replayed.
     */
    public class HideLoadingCommand extends ViewCommand<CategoryItemsView> {
        HideLoadingCommand() {
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CategoryItemsView categoryItemsView) {
            categoryItemsView.hideLoading();
        }
    }

    public class SetStateCommand extends ViewCommand<CategoryItemsView> {
        /**
         * Holds the state passed at call time, and apply hands over this same object when the
         * command is replayed.
         */
        public final CategoryState state;

        SetStateCommand(CategoryState state) {
            // AddToEndSingle keeps only the latest setState in the queue and moves it to the end,
            // so a view that attaches again receives just the newest CategoryState.
            super("setState", AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(CategoryItemsView categoryItemsView) {
            categoryItemsView.setState(this.state);
        }
    }

    public class ShowInfoMessageCommand extends ViewCommand<CategoryItemsView> {
        public final Message message;

        ShowInfoMessageCommand(Message message) {
            // The tag follows the view method's spelling. A newer message replaces an older queued
            // one, and the last message stays queued, so it is shown again to each view that
            // attaches.
            super("showInfoMassage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CategoryItemsView categoryItemsView) {
            categoryItemsView.showInfoMassage(this.message);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<CategoryItemsView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CategoryItemsView categoryItemsView) {
            categoryItemsView.showLoading();
        }
    }

    @Override
    public void closeScreen() {
        CloseScreenCommand closeScreenCommand = new CloseScreenCommand();
        // Queuing happens before the view check, so with no view attached the command waits in the
        // queue instead of being lost.
        this.viewCommands.beforeApply(closeScreenCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((CategoryItemsView) it.next()).closeScreen();
            }
            // Runs only after delivery; for the one-shot strategy this removes the command so it
            // is not replayed later.
            this.viewCommands.afterApply(closeScreenCommand);
        }
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((CategoryItemsView) it.next()).hideLoading();
            }
            this.viewCommands.afterApply(hideLoadingCommand);
        }
    }

    @Override
    public void setState(CategoryState categoryState) {
        SetStateCommand setStateCommand = new SetStateCommand(categoryState);
        this.viewCommands.beforeApply(setStateCommand);
        // Each attached view gets the same categoryState instance directly; the command object
        // only serves the queue.
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((CategoryItemsView) it.next()).setState(categoryState);
            }
            this.viewCommands.afterApply(setStateCommand);
        }
    }

    @Override
    public void showInfoMassage(Message message) {
        ShowInfoMessageCommand showInfoMessageCommand = new ShowInfoMessageCommand(message);
        this.viewCommands.beforeApply(showInfoMessageCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((CategoryItemsView) it.next()).showInfoMassage(message);
            }
            this.viewCommands.afterApply(showInfoMessageCommand);
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (!hasNotView()) {
            Iterator it = this.views.iterator();
            while (it.hasNext()) {
                ((CategoryItemsView) it.next()).showLoading();
            }
            this.viewCommands.afterApply(showLoadingCommand);
        }
    }
}
