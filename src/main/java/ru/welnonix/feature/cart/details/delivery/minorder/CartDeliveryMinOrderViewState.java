/*
 * Moxy view-state proxy for the min-order dialog. The presenter calls it as if it were the view,
 * and each call becomes a ViewCommand that is queued and, when views are attached, forwarded to
 * every attached view. The queue lets a view that attaches later, or reattaches after recreation,
 * catch up by replaying commands. Each command's strategy decides what stays queued: most keep
 * only their latest instance, while the loading commands run once and are then dropped.
 */
package ru.welnonix.feature.cart.details.delivery.minorder;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import cart.CartItemUi;

import ru.welnonix.domain.model.common.LocalId;

public class CartDeliveryMinOrderViewState extends MvpViewState<CartDeliveryMinOrderView> implements CartDeliveryMinOrderView {
   public CartDeliveryMinOrderViewState() {
   }

   @Override
   public void close() {
      ru.welnonix.feature.cart.details.delivery.minorder.CartDeliveryMinOrderViewState.CloseCommand command = new ru.welnonix.feature.cart.details.delivery.minorder.CartDeliveryMinOrderViewState.CloseCommand();
      // beforeApply runs even with no view attached, so the command is queued according to its
      // strategy and will reach a view that attaches later.
      this.viewCommands.beforeApply(command);
      // With no attached view the method stops here; the command waits in the queue and afterApply
      // is skipped.
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         CartDeliveryMinOrderView view;
         while (iterator.hasNext()) {
            view = (CartDeliveryMinOrderView)iterator.next();
            // Attached views get the call directly, not through the command's apply.
            view.close();
         }

         // afterApply runs once after all views are updated; close's strategy keeps the command
         // queued, so a view attached afterwards also receives close.
         this.viewCommands.afterApply(command);
      }
   }

   @Override
   public void closeCartAndGoToMenu() {
      // Same queue-then-forward pattern; this command is also kept after applying, so a recreated
      // view replays it too.
      ru.welnonix.feature.cart.details.delivery.minorder.CartDeliveryMinOrderViewState.CloseCartAndGoToMenuCommand command = new ru.welnonix.feature.cart.details.delivery.minorder.CartDeliveryMinOrderViewState.CloseCartAndGoToMenuCommand();
      this.viewCommands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         CartDeliveryMinOrderView view;
         while (iterator.hasNext()) {
            view = (CartDeliveryMinOrderView)iterator.next();
            view.closeCartAndGoToMenu();
         }

         this.viewCommands.afterApply(command);
      }
   }

   @Override
   public void hideLoading() {
      // Run-once strategy: with a view attached it is delivered and then removed in afterApply;
      // with none it stays queued until one attaches.
      ru.welnonix.feature.cart.details.delivery.minorder.CartDeliveryMinOrderViewState.HideLoadingCommand command = new ru.welnonix.feature.cart.details.delivery.minorder.CartDeliveryMinOrderViewState.HideLoadingCommand();
      this.viewCommands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         CartDeliveryMinOrderView view;
         while (iterator.hasNext()) {
            view = (CartDeliveryMinOrderView)iterator.next();
            view.hideLoading();
         }

         this.viewCommands.afterApply(command);
      }
   }

   @Override
   public void setAdditionalDishes(List additionalDishes) {
      // The list is captured in the command, so a replay hands a later view the same list object;
      // a new call replaces the earlier queued one.
      ru.welnonix.feature.cart.details.delivery.minorder.CartDeliveryMinOrderViewState.SetAdditionalDishesCommand command = new ru.welnonix.feature.cart.details.delivery.minorder.CartDeliveryMinOrderViewState.SetAdditionalDishesCommand(
              additionalDishes
      );
      this.viewCommands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         CartDeliveryMinOrderView view;
         while (iterator.hasNext()) {
            view = (CartDeliveryMinOrderView)iterator.next();
            view.setAdditionalDishes(additionalDishes);
         }

         this.viewCommands.afterApply(command);
      }
   }

   @Override
   public void showLoading() {
      // A showLoading followed by hideLoading while no view is attached leaves both queued, and
      // they replay in that order.
      ru.welnonix.feature.cart.details.delivery.minorder.CartDeliveryMinOrderViewState.ShowLoadingCommand command = new ru.welnonix.feature.cart.details.delivery.minorder.CartDeliveryMinOrderViewState.ShowLoadingCommand();
      this.viewCommands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         CartDeliveryMinOrderView view;
         while (iterator.hasNext()) {
            view = (CartDeliveryMinOrderView)iterator.next();
            view.showLoading();
         }

         this.viewCommands.afterApply(command);
      }
   }

   @Override
   public void updateRecommendedItemsOnItemChanged(CartItemUi item) {
      // Each changed-item update replaces the previous queued one of its kind: items A then B
      // changed with no view attached replays only B.
      ru.welnonix.feature.cart.details.delivery.minorder.CartDeliveryMinOrderViewState.UpdateRecommendedItemsOnItemChangedCommand command = new ru.welnonix.feature.cart.details.delivery.minorder.CartDeliveryMinOrderViewState.UpdateRecommendedItemsOnItemChangedCommand(
              item
      );
      this.viewCommands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         CartDeliveryMinOrderView view;
         while (iterator.hasNext()) {
            view = (CartDeliveryMinOrderView)iterator.next();
            view.updateRecommendedItemsOnItemChanged(item);
         }

         this.viewCommands.afterApply(command);
      }
   }

   @Override
   public void updateRecommendedItemsOnItemRemoved(LocalId itemId) {
      // Same keep-latest rule: removals of X then Y made with no view attached replay only the
      // removal of Y.
      ru.welnonix.feature.cart.details.delivery.minorder.CartDeliveryMinOrderViewState.UpdateRecommendedItemsOnItemRemovedCommand command = new ru.welnonix.feature.cart.details.delivery.minorder.CartDeliveryMinOrderViewState.UpdateRecommendedItemsOnItemRemovedCommand(
              itemId
      );
      this.viewCommands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         CartDeliveryMinOrderView view;
         while (iterator.hasNext()) {
            view = (CartDeliveryMinOrderView)iterator.next();
            view.updateRecommendedItemsOnItemRemoved(itemId);
         }

         this.viewCommands.afterApply(command);
      }
   }

   @Override
   public void updateUIState(String actionBtnText, String actionBtnSubPrice) {
      // Both strings travel in one command; the latest call replaces any queued earlier one, so a
      // replay restores only the current button text and sub-price.
      ru.welnonix.feature.cart.details.delivery.minorder.CartDeliveryMinOrderViewState.UpdateUIStateCommand command = new ru.welnonix.feature.cart.details.delivery.minorder.CartDeliveryMinOrderViewState.UpdateUIStateCommand(
              actionBtnText, actionBtnSubPrice
      );
      this.viewCommands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         CartDeliveryMinOrderView view;
         while (iterator.hasNext()) {
            view = (CartDeliveryMinOrderView)iterator.next();
            view.updateUIState(actionBtnText, actionBtnSubPrice);
         }

         this.viewCommands.afterApply(command);
      }
   }

   public class CloseCommand extends ViewCommand<CartDeliveryMinOrderView> {
      CloseCommand() {
         // AddToEndSingleStrategy: a new close drops any queued one, goes to the end, and stays
         // queued after running.
         super("close", AddToEndSingleStrategy.class);
      }

      /**
       * Used on replay to reissue the call on a view; the direct forwarding in close does not go
       * through it.
       */
      public void apply(CartDeliveryMinOrderView mvpView) {
         mvpView.close();
      }
   }

   public class CloseCartAndGoToMenuCommand extends ViewCommand<CartDeliveryMinOrderView> {
      CloseCartAndGoToMenuCommand() {
         // Kept after running, like close, so a recreated view is sent back to the menu again.
         super("closeCartAndGoToMenu", AddToEndSingleStrategy.class);
      }

      public void apply(CartDeliveryMinOrderView mvpView) {
         mvpView.closeCartAndGoToMenu();
      }
   }

   public class HideLoadingCommand extends ViewCommand<CartDeliveryMinOrderView> {
      HideLoadingCommand() {
         // OneExecutionStateStrategy: removed once a view has received it, so it is never replayed
         // twice.
         super("hideLoading", OneExecutionStateStrategy.class);
      }

      public void apply(CartDeliveryMinOrderView mvpView) {
         mvpView.hideLoading();
      }
   }

   public class SetAdditionalDishesCommand extends ViewCommand<CartDeliveryMinOrderView> {
      public final List dishes;

      SetAdditionalDishesCommand(List dishes) {
         // Keep-latest strategy, so only the most recent dish list survives in the queue.
         super("setAdditionalDishes", AddToEndSingleStrategy.class);
         this.dishes = dishes;
      }

      public void apply(CartDeliveryMinOrderView mvpView) {
         mvpView.setAdditionalDishes(this.dishes);
      }
   }

   public class ShowLoadingCommand extends ViewCommand<CartDeliveryMinOrderView> {
      ShowLoadingCommand() {
         // Run-once like hideLoading; the two are separate kinds, so neither replaces the other in
         // the queue.
         super("showLoading", OneExecutionStateStrategy.class);
      }

      public void apply(CartDeliveryMinOrderView mvpView) {
         mvpView.showLoading();
      }
   }

   public class UpdateRecommendedItemsOnItemChangedCommand extends ViewCommand<CartDeliveryMinOrderView> {
      public final CartItemUi item;

      UpdateRecommendedItemsOnItemChangedCommand(CartItemUi item) {
         // The item reference is held until replaced by a later change command.
         super("updateRecommendedItemsOnItemChanged", AddToEndSingleStrategy.class);
         this.item = item;
      }

      public void apply(CartDeliveryMinOrderView mvpView) {
         mvpView.updateRecommendedItemsOnItemChanged(this.item);
      }
   }

   public class UpdateRecommendedItemsOnItemRemovedCommand extends ViewCommand<CartDeliveryMinOrderView> {
      public final LocalId itemId;

      UpdateRecommendedItemsOnItemRemovedCommand(LocalId itemId) {
         // Holds only the id of the removed item, not the item itself.
         super("updateRecommendedItemsOnItemRemoved", AddToEndSingleStrategy.class);
         this.itemId = itemId;
      }

      public void apply(CartDeliveryMinOrderView mvpView) {
         mvpView.updateRecommendedItemsOnItemRemoved(this.itemId);
      }
   }

   public class UpdateUIStateCommand extends ViewCommand<CartDeliveryMinOrderView> {
      public final String actionBtnText;
      public final String actionBtnSubPrice;

      UpdateUIStateCommand(String actionBtnText, String actionBtnSubPrice) {
         // Keeps the text and sub-price as a pair, so they are always replayed together.
         super("updateUIState", AddToEndSingleStrategy.class);
         this.actionBtnText = actionBtnText;
         this.actionBtnSubPrice = actionBtnSubPrice;
      }

      public void apply(CartDeliveryMinOrderView mvpView) {
         mvpView.updateUIState(this.actionBtnText, this.actionBtnSubPrice);
      }
   }
}
