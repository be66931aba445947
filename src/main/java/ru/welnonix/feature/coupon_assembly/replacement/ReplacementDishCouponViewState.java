/*
 * Moxy view state that turns every ReplacementDishCouponView call into a command, delivers it to
 * each attached view, and lets the command's strategy decide what is kept for views that attach
 * later. Every method follows the same sequence: build the command, hand it to
 * viewCommands.beforeApply, return early with no view attached, otherwise call the same method on
 * each view and finish with afterApply. The nested command classes carry the call's arguments and
 * pick the strategy. Closing and opening the info dialog are skipped, loading toggles run once,
 * and the dish list keeps only its latest value.
 */
package ru.welnonix.feature.coupon_assembly.replacement;

import java.util.Iterator;
import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class ReplacementDishCouponViewState extends MvpViewState implements ReplacementDishCouponView {

   @Override
   public void closeScreen() {
      ReplacementDishCouponViewState.CloseScreenCommand command = new ReplacementDishCouponViewState.CloseScreenCommand();
      // The command is queued according to its strategy before delivery. This happens even with no
      // view attached, so that retained commands replay on the next attach.
      this.viewCommands.beforeApply(command);
      // With no view, afterApply is skipped, so a retained command stays queued and is not marked
      // as delivered.
      if (this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while(iterator.hasNext()) {
         ReplacementDishCouponView view = (ReplacementDishCouponView)iterator.next();
         view.closeScreen();
      }

      // Lets the strategy update the queue after delivery, for example by dropping a one-shot
      // command once the views have received it.
      this.viewCommands.afterApply(command);
   }

   @Override
   public void hideLoading() {
      ReplacementDishCouponViewState.HideLoadingCommand command = new ReplacementDishCouponViewState.HideLoadingCommand();
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while(iterator.hasNext()) {
         ReplacementDishCouponView view = (ReplacementDishCouponView)iterator.next();
         view.hideLoading();
      }

      this.viewCommands.afterApply(command);
   }

   @Override
   public void openDishInfoDialog(String dishTitle, String dishAdditionalTitle, String imageUrl, Long bestBefore) {
      ReplacementDishCouponViewState.OpenDishInfoDialogCommand command = new ReplacementDishCouponViewState.OpenDishInfoDialogCommand(dishTitle, dishAdditionalTitle, imageUrl, bestBefore);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while(iterator.hasNext()) {
         ReplacementDishCouponView view = (ReplacementDishCouponView)iterator.next();
         view.openDishInfoDialog(dishTitle, dishAdditionalTitle, imageUrl, bestBefore);
      }

      this.viewCommands.afterApply(command);
   }

   @Override
   public void renderDishes(List dishes) {
      // The command holds the caller's list reference, so changes later made to that list also
      // appear when the command is replayed.
      ReplacementDishCouponViewState.RenderDishesCommand command = new ReplacementDishCouponViewState.RenderDishesCommand(dishes);
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while(iterator.hasNext()) {
         ReplacementDishCouponView view = (ReplacementDishCouponView)iterator.next();
         view.renderDishes(dishes);
      }

      this.viewCommands.afterApply(command);
   }

   @Override
   public void showLoading() {
      ReplacementDishCouponViewState.ShowLoadingCommand command = new ReplacementDishCouponViewState.ShowLoadingCommand();
      this.viewCommands.beforeApply(command);
      if (this.hasNotView()) {
         return;
      }

      Iterator iterator = this.views.iterator();

      while(iterator.hasNext()) {
         ReplacementDishCouponView view = (ReplacementDishCouponView)iterator.next();
         view.showLoading();
      }

      this.viewCommands.afterApply(command);
   }

   public class CloseScreenCommand extends ViewCommand {
      CloseScreenCommand() {
         // SkipStrategy keeps nothing. A close issued while no view is attached is lost, not
         // replayed.
         super("closeScreen", SkipStrategy.class);
      }

      public void apply(ReplacementDishCouponView viewObject) {
         viewObject.closeScreen();
      }

      @Override
      public void apply(MvpView view) {
         // The bridge casts to ReplacementDishCouponView, so a view of another type fails with
         // ClassCastException.
         apply((ReplacementDishCouponView) view);
      }
   }

   public class HideLoadingCommand extends ViewCommand {
      HideLoadingCommand() {
         // OneExecutionStateStrategy keeps the command until it has been delivered once and then
         // removes it. A hide sent with no view attached therefore fires on the next attach only.
         super("hideLoading", OneExecutionStateStrategy.class);
      }

      public void apply(ReplacementDishCouponView viewObject) {
         viewObject.hideLoading();
      }

      @Override
      public void apply(MvpView view) {
         apply((ReplacementDishCouponView) view);
      }
   }

   public class OpenDishInfoDialogCommand extends ViewCommand {
      public final String dishAdditionalTitle;
      public final String dishTitle;
      public final String dishImageUrl;
      public final Long dishBestBefore;

      OpenDishInfoDialogCommand(String dishTitle, String dishAdditionalTitle, String imageUrl, Long dishBestBefore) {
         // Skipped like closeScreen, so reattaching a view, for example after rotation, does not
         // reopen the info dialog.
         super("openDishInfoDialog", SkipStrategy.class);
         this.dishTitle = dishTitle;
         this.dishAdditionalTitle = dishAdditionalTitle;
         this.dishImageUrl = imageUrl;
         this.dishBestBefore = dishBestBefore;
      }

      public void apply(ReplacementDishCouponView viewObject) {
         viewObject.openDishInfoDialog(this.dishTitle, this.dishAdditionalTitle, this.dishImageUrl, this.dishBestBefore);
      }

      @Override
      public void apply(MvpView view) {
         apply((ReplacementDishCouponView) view);
      }
   }

   public class RenderDishesCommand extends ViewCommand {
      public final List dishes;

      RenderDishesCommand(List dishes) {
         // AddToEndSingleStrategy replaces any earlier renderDishes command with this one, so a
         // reattached view gets only the latest list.
         super("renderDishes", AddToEndSingleStrategy.class);
         this.dishes = dishes;
      }

      public void apply(ReplacementDishCouponView viewObject) {
         viewObject.renderDishes(this.dishes);
      }

      @Override
      public void apply(MvpView view) {
         apply((ReplacementDishCouponView) view);
      }
   }

   public class ShowLoadingCommand extends ViewCommand {
      ShowLoadingCommand() {
         // Uses the same one-shot strategy as HideLoadingCommand but has its own tag.
         super("showLoading", OneExecutionStateStrategy.class);
      }

      public void apply(ReplacementDishCouponView viewObject) {
         viewObject.showLoading();
      }

      @Override
      public void apply(MvpView view) {
         apply((ReplacementDishCouponView) view);
      }
   }
}
