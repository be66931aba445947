/*
 * Stands between the presenter and the additional-dish view, turning each view call into a command
 * object. Every method offers its command to the shared viewCommands queue via beforeApply,
 * forwards the call to each attached view, and only then calls afterApply, which is where a
 * one-shot command leaves the queue. Which commands survive for replay to a view attaching later
 * depends on the strategy class passed with the tag name in each command's constructor. Loading
 * toggles are never kept, navigation to payment is kept until it runs once, and every other
 * command keeps only its latest instance.
 */
package ru.welnonix.mvp.view.basket_three_step;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.refactor.tmp.ILocalId;
import ru.welnonix.refactor.tmp.repository.wrapper.BasketItemWrapper;

public class BasketDeliveryGetAdditionalDishView$$State extends MvpViewState<BasketDeliveryGetAdditionalDishView> implements BasketDeliveryGetAdditionalDishView {

    /**
     * SkipStrategy means the queue never stores this command, so only views attached at call time
     * have their loader hidden.
     */
    public class HideLoadingCommand extends ViewCommand<BasketDeliveryGetAdditionalDishView> {
        HideLoadingCommand() {
            super("hideLoading", SkipStrategy.class);
        }

        @Override
        public void apply(BasketDeliveryGetAdditionalDishView view) {
            view.hideLoading();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<BasketDeliveryGetAdditionalDishView> {
        ShowLoadingCommand() {
            super("showLoading", SkipStrategy.class);
        }

        @Override
        public void apply(BasketDeliveryGetAdditionalDishView view) {
            view.showLoading();
        }
    }

    /**
     * The field stores the caller's list reference as passed in. A later replay hands that same
     * list object to the view, so any change made to it after the call is seen on replay.
     */
    public class SetAdditionalDishesCommand extends ViewCommand<BasketDeliveryGetAdditionalDishView> {
        public final List<? extends BasketItemWrapper> dishes;

        SetAdditionalDishesCommand(List<? extends BasketItemWrapper> dishes) {
            super("setAdditionalDishes", AddToEndSingleStrategy.class);
            this.dishes = dishes;
        }

        @Override
        public void apply(BasketDeliveryGetAdditionalDishView view) {
            view.setAdditionalDishes(this.dishes);
        }
    }

    /**
     * Both strings travel in one command, so a replay restores the minimum sum and the required
     * additional sum as the pair given in a single call.
     */
    public class UpdateDescriptionSumDataCommand extends ViewCommand<BasketDeliveryGetAdditionalDishView> {
        public final String minSum;
        public final String requiredAdditionalSum;

        UpdateDescriptionSumDataCommand(String minSum, String requiredAdditionalSum) {
            super("updateDescriptionSumData", AddToEndSingleStrategy.class);
            this.minSum = minSum;
            this.requiredAdditionalSum = requiredAdditionalSum;
        }

        @Override
        public void apply(BasketDeliveryGetAdditionalDishView view) {
            view.updateDescriptionSumData(this.minSum, this.requiredAdditionalSum);
        }
    }

    /**
     * Replacement is by command class, not by item. If item A and then item B change while no view
     * is attached, only the command for B is kept, so a view attaching afterwards is told only
     * about B.
     */
    public class UpdateRecommendedItemsOnItemChangedCommand extends ViewCommand<BasketDeliveryGetAdditionalDishView> {
        public final BasketItemWrapper item;

        UpdateRecommendedItemsOnItemChangedCommand(BasketItemWrapper item) {
            super("updateRecommendedItemsOnItemChanged", AddToEndSingleStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(BasketDeliveryGetAdditionalDishView view) {
            view.updateRecommendedItemsOnItemChanged(this.item);
        }
    }

    /**
     * This is a separate class from the item-changed command, so one of each can sit in the queue.
     * Among removals, only the last call is kept for replay.
     */
    public class UpdateRecommendedItemsOnItemRemovedCommand extends ViewCommand<BasketDeliveryGetAdditionalDishView> {
        public final ILocalId itemId;

        UpdateRecommendedItemsOnItemRemovedCommand(ILocalId itemId) {
            super("updateRecommendedItemsOnItemRemoved", AddToEndSingleStrategy.class);
            this.itemId = itemId;
        }

        @Override
        public void apply(BasketDeliveryGetAdditionalDishView view) {
            view.updateRecommendedItemsOnItemRemoved(this.itemId);
        }
    }

    /**
     * Only the latest flag is replayed. A view attaching after updateUIState(false) and then
     * updateUIState(true) receives true only.
     */
    public class UpdateUIStateCommand extends ViewCommand<BasketDeliveryGetAdditionalDishView> {
        public final boolean isSumFits;

        UpdateUIStateCommand(boolean isSumFits) {
            super("updateUIState", AddToEndSingleStrategy.class);
            this.isSumFits = isSumFits;
        }

        @Override
        public void apply(BasketDeliveryGetAdditionalDishView view) {
            view.updateUIState(this.isSumFits);
        }
    }

    /**
     * This command stays queued only until it is applied, so a view that attaches later is not
     * sent it again.
     */
    public class CloseAndGoToPaymentCommand extends ViewCommand<BasketDeliveryGetAdditionalDishView> {
        CloseAndGoToPaymentCommand() {
            super("closeAndGoToPayment", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BasketDeliveryGetAdditionalDishView view) {
            view.closeAndGoToPayment();
        }
    }

    /**
     * Unlike closeAndGoToPayment, this navigation command stays in the queue after it is applied.
     * Each view that attaches later is sent it again, and a repeat call only replaces it.
     */
    public class CloseBasketAndGoToMenuCommand extends ViewCommand<BasketDeliveryGetAdditionalDishView> {
        CloseBasketAndGoToMenuCommand() {
            super("closeBasketAndGoToMenu", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BasketDeliveryGetAdditionalDishView view) {
            view.closeBasketAndGoToMenu();
        }
    }

    @Override
    public void hideLoading() {
        BasketDeliveryGetAdditionalDishView$$State.HideLoadingCommand hideLoadingCommand = new BasketDeliveryGetAdditionalDishView$$State.HideLoadingCommand();
        // beforeApply runs before the attach check, so the strategy updates the queue even when no
        // view is present. This is what lets a view that attaches later catch up.
        this.viewCommands.beforeApply(hideLoadingCommand);
        if (!this.hasNotView()) {
            Iterator viewsIterator = this.views.iterator();

            while(viewsIterator.hasNext()) {
                ((BasketDeliveryGetAdditionalDishView)viewsIterator.next()).hideLoading();
            }

            // afterApply runs only after every attached view has handled the call. For the
            // one-shot strategy, this is the step at which the command leaves the queue.
            this.viewCommands.afterApply(hideLoadingCommand);
        }

    }

    @Override
    public void showLoading() {
        BasketDeliveryGetAdditionalDishView$$State.ShowLoadingCommand showLoadingCommand = new BasketDeliveryGetAdditionalDishView$$State.ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (!this.hasNotView()) {
            Iterator viewsIterator = this.views.iterator();

            while(viewsIterator.hasNext()) {
                ((BasketDeliveryGetAdditionalDishView)viewsIterator.next()).showLoading();
            }

            this.viewCommands.afterApply(showLoadingCommand);
        }

    }

    @Override
    public void setAdditionalDishes(List<? extends BasketItemWrapper> dishes) {
        BasketDeliveryGetAdditionalDishView$$State.SetAdditionalDishesCommand setAdditionalDishesCommand = new BasketDeliveryGetAdditionalDishView$$State.SetAdditionalDishesCommand(dishes);
        this.viewCommands.beforeApply(setAdditionalDishesCommand);
        if (!this.hasNotView()) {
            Iterator viewsIterator = this.views.iterator();

            while(viewsIterator.hasNext()) {
                ((BasketDeliveryGetAdditionalDishView)viewsIterator.next()).setAdditionalDishes(dishes);
            }

            this.viewCommands.afterApply(setAdditionalDishesCommand);
        }

    }

    @Override
    public void updateDescriptionSumData(String minSum, String requiredAdditionalSum) {
        BasketDeliveryGetAdditionalDishView$$State.UpdateDescriptionSumDataCommand updateDescriptionSumDataCommand = new BasketDeliveryGetAdditionalDishView$$State.UpdateDescriptionSumDataCommand(minSum, requiredAdditionalSum);
        this.viewCommands.beforeApply(updateDescriptionSumDataCommand);
        if (!this.hasNotView()) {
            Iterator viewsIterator = this.views.iterator();

            while(viewsIterator.hasNext()) {
                ((BasketDeliveryGetAdditionalDishView)viewsIterator.next()).updateDescriptionSumData(minSum, requiredAdditionalSum);
            }

            this.viewCommands.afterApply(updateDescriptionSumDataCommand);
        }

    }

    @Override
    public void updateRecommendedItemsOnItemChanged(BasketItemWrapper item) {
        BasketDeliveryGetAdditionalDishView$$State.UpdateRecommendedItemsOnItemChangedCommand updateRecommendedItemsOnItemChangedCommand = new BasketDeliveryGetAdditionalDishView$$State.UpdateRecommendedItemsOnItemChangedCommand(item);
        this.viewCommands.beforeApply(updateRecommendedItemsOnItemChangedCommand);
        if (!this.hasNotView()) {
            Iterator viewsIterator = this.views.iterator();

            while(viewsIterator.hasNext()) {
                ((BasketDeliveryGetAdditionalDishView)viewsIterator.next()).updateRecommendedItemsOnItemChanged(item);
            }

            this.viewCommands.afterApply(updateRecommendedItemsOnItemChangedCommand);
        }

    }

    @Override
    public void updateRecommendedItemsOnItemRemoved(ILocalId itemId) {
        BasketDeliveryGetAdditionalDishView$$State.UpdateRecommendedItemsOnItemRemovedCommand updateRecommendedItemsOnItemRemovedCommand = new BasketDeliveryGetAdditionalDishView$$State.UpdateRecommendedItemsOnItemRemovedCommand(itemId);
        this.viewCommands.beforeApply(updateRecommendedItemsOnItemRemovedCommand);
        if (!this.hasNotView()) {
            Iterator viewsIterator = this.views.iterator();

            while(viewsIterator.hasNext()) {
                ((BasketDeliveryGetAdditionalDishView)viewsIterator.next()).updateRecommendedItemsOnItemRemoved(itemId);
            }

            this.viewCommands.afterApply(updateRecommendedItemsOnItemRemovedCommand);
        }

    }

    @Override
    public void updateUIState(boolean isSumFits) {
        BasketDeliveryGetAdditionalDishView$$State.UpdateUIStateCommand updateUIStateCommand = new BasketDeliveryGetAdditionalDishView$$State.UpdateUIStateCommand(isSumFits);
        this.viewCommands.beforeApply(updateUIStateCommand);
        if (!this.hasNotView()) {
            Iterator viewsIterator = this.views.iterator();

            while(viewsIterator.hasNext()) {
                ((BasketDeliveryGetAdditionalDishView)viewsIterator.next()).updateUIState(isSumFits);
            }

            this.viewCommands.afterApply(updateUIStateCommand);
        }

    }

    @Override
    public void closeAndGoToPayment() {
        BasketDeliveryGetAdditionalDishView$$State.CloseAndGoToPaymentCommand closeAndGoToPaymentCommand = new BasketDeliveryGetAdditionalDishView$$State.CloseAndGoToPaymentCommand();
        this.viewCommands.beforeApply(closeAndGoToPaymentCommand);
        // With no view attached, afterApply is skipped here. The payment command then stays queued
        // and runs once on the next view to attach, after which it is removed.
        if (!this.hasNotView()) {
            Iterator viewsIterator = this.views.iterator();

            while(viewsIterator.hasNext()) {
                ((BasketDeliveryGetAdditionalDishView)viewsIterator.next()).closeAndGoToPayment();
            }

            this.viewCommands.afterApply(closeAndGoToPaymentCommand);
        }

    }

    @Override
    public void closeBasketAndGoToMenu() {
        BasketDeliveryGetAdditionalDishView$$State.CloseBasketAndGoToMenuCommand closeBasketAndGoToMenuCommand = new BasketDeliveryGetAdditionalDishView$$State.CloseBasketAndGoToMenuCommand();
        this.viewCommands.beforeApply(closeBasketAndGoToMenuCommand);
        // Views present now are called directly in this loop; the queued command is used only for
        // views that attach later.
        if (!this.hasNotView()) {
            Iterator viewsIterator = this.views.iterator();

            while(viewsIterator.hasNext()) {
                ((BasketDeliveryGetAdditionalDishView)viewsIterator.next()).closeBasketAndGoToMenu();
            }

            this.viewCommands.afterApply(closeBasketAndGoToMenuCommand);
        }

    }
}
