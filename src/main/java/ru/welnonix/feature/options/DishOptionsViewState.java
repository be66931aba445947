/*
 * Moxy view state for DishOptionsView: it stands between callers and the real views and turns each
 * call into a command object. Each method builds its command, lets viewCommands record it under
 * the command's strategy, forwards the call to every attached view, then calls afterApply. When no
 * view is attached the command stays queued, and Moxy replays the queue to the next view that
 * attaches. Close, navigation, render and message commands use AddToEndSingleStrategy, so only the
 * latest of each kind is kept; the loading commands use OneExecutionStateStrategy and run once.
 */
package ru.welnonix.feature.options;

import java.util.Iterator;

import analytics.screen.EventSource;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.welnonix.common.message_controller.data.Message;
import ru.welnonix.domain.model.analytics.SourceType;
import ru.welnonix.domain.model.menu.IDish;

import ui.dishoptions.DishOptionsState;

public class DishOptionsViewState extends MvpViewState implements DishOptionsView {
   @Override
   public void closeView() {
      CloseViewCommand command = new CloseViewCommand();
      // The queue records the command before any view sees it, so a view that attaches later can
      // still receive it.
      this.viewCommands.beforeApply(command);
      // With no attached view the call ends here: the command stays queued and afterApply is
      // skipped.
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while(iterator.hasNext()) {
            DishOptionsView view = (DishOptionsView)iterator.next();
            // Every attached view gets the same call, in the order the views collection iterates.
            view.closeView();
         }

         // afterApply runs only once views were served; for one-shot commands this is where they
         // leave the queue.
         this.viewCommands.afterApply(command);
      } 
   }

   @Override
   public void hideLoading() {
      // Once this one-shot command has reached a view it is dropped, so views that attach later do
      // not replay it.
      HideLoadingCommand command = new HideLoadingCommand();
      this.viewCommands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while(iterator.hasNext()) {
            DishOptionsView view = (DishOptionsView)iterator.next();
            view.hideLoading();
         }

         this.viewCommands.afterApply(command);
      } 
   }

   @Override
   public void openCouponConstructor(IDish dish) {
      // The command keeps a reference to the dish, not a copy.
      OpenCouponConstructorCommand command = new OpenCouponConstructorCommand(dish);
      this.viewCommands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while(iterator.hasNext()) {
            DishOptionsView view = (DishOptionsView)iterator.next();
            view.openCouponConstructor(dish);
         }

         this.viewCommands.afterApply(command);
      } 
   }

   @Override
   public void openDishDetailView(SourceType sourceType, EventSource analyticsParams, IDish dish, String stringArg1, String stringArg2) {
      // All five arguments are captured so that a replay repeats the exact call.
      OpenDishDetailViewCommand command = new OpenDishDetailViewCommand(sourceType, analyticsParams, dish, stringArg1, stringArg2);
      this.viewCommands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while(iterator.hasNext()) {
            DishOptionsView view = (DishOptionsView)iterator.next();
            view.openDishDetailView(sourceType, analyticsParams, dish, stringArg1, stringArg2);
         }

         this.viewCommands.afterApply(command);
      } 
   }

   @Override
   public void renderState(DishOptionsState state) {
      // A new renderState replaces any queued one: renderState(A) then renderState(B) with no view
      // leaves only B, which a view gets once it attaches.
      RenderStateCommand command = new RenderStateCommand(state);
      this.viewCommands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while(iterator.hasNext()) {
            DishOptionsView view = (DishOptionsView)iterator.next();
            view.renderState(state);
         }

         this.viewCommands.afterApply(command);
      } 
   }

   @Override
   public void renderTitle(String title) {
      // Only the latest title stays queued for views that attach later.
      RenderTitleCommand command = new RenderTitleCommand(title);
      this.viewCommands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while(iterator.hasNext()) {
            DishOptionsView view = (DishOptionsView)iterator.next();
            view.renderTitle(title);
         }

         this.viewCommands.afterApply(command);
      } 
   }

   @Override
   public void showInfoMessage(Message message) {
      // Messages are queued like render calls, so only the newest message reaches a view that
      // attaches later.
      ShowInfoMessageCommand command = new ShowInfoMessageCommand(message);
      this.viewCommands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while(iterator.hasNext()) {
            DishOptionsView view = (DishOptionsView)iterator.next();
            view.showInfoMessage(message);
         }

         this.viewCommands.afterApply(command);
      } 
   }

   @Override
   public void showLoading() {
      // Example: showLoading then hideLoading with no view leaves both queued; a view that
      // attaches runs them in that order, and each is then removed.
      ShowLoadingCommand command = new ShowLoadingCommand();
      this.viewCommands.beforeApply(command);
      if (!this.hasNotView()) {
         Iterator iterator = this.views.iterator();

         while(iterator.hasNext()) {
            DishOptionsView view = (DishOptionsView)iterator.next();
            view.showLoading();
         }

         this.viewCommands.afterApply(command);
      } 
   }

   public class CloseViewCommand extends ViewCommand {
      CloseViewCommand() {
         // closeView is kept under AddToEndSingleStrategy, so a view that attaches after the call
         // still receives it.
         super("closeView", AddToEndSingleStrategy.class);
      }

      public void apply(DishOptionsView view) {
         view.closeView();
      }

      @Override
      public void apply(MvpView view) {
         apply((DishOptionsView)view);
      }
   }

   public class HideLoadingCommand extends ViewCommand {
      HideLoadingCommand() {
         // Held until applied once, then removed by the strategy.
         super("hideLoading", OneExecutionStateStrategy.class);
      }

      public void apply(DishOptionsView view) {
         view.hideLoading();
      }

      @Override
      public void apply(MvpView view) {
         apply((DishOptionsView)view);
      }
   }

   public class OpenCouponConstructorCommand extends ViewCommand {
      /**
       * Public and final: the stored argument can be read but not swapped after the command is
       * queued.
       */
      public final IDish dish;

      OpenCouponConstructorCommand(IDish dish) {
         super("openCouponConstructor", AddToEndSingleStrategy.class);
         this.dish = dish;
      }

      public void apply(DishOptionsView view) {
         view.openCouponConstructor(this.dish);
      }

      @Override
      public void apply(MvpView view) {
         apply((DishOptionsView)view);
      }
   }

   public class OpenDishDetailViewCommand extends ViewCommand {
      public final EventSource analyticsParams;
      public final IDish dish;
      public final SourceType sourceType;
      public final String stringArg1;
      public final String stringArg2;

      OpenDishDetailViewCommand(SourceType sourceType, EventSource analyticsParams, IDish dish, String stringArg1, String stringArg2) {
         // The strategy keeps only the newest dish detail request, so a second one queued before
         // any view attaches removes the first.
         super("openDishDetailView", AddToEndSingleStrategy.class);
         this.sourceType = sourceType;
         this.analyticsParams = analyticsParams;
         this.dish = dish;
         this.stringArg1 = stringArg1;
         this.stringArg2 = stringArg2;
      }

      public void apply(DishOptionsView view) {
         view.openDishDetailView(this.sourceType, this.analyticsParams, this.dish, this.stringArg1, this.stringArg2);
      }

      @Override
      public void apply(MvpView view) {
         apply((DishOptionsView)view);
      }
   }

   public class RenderStateCommand extends ViewCommand {
      public final DishOptionsState state;

      RenderStateCommand(DishOptionsState state) {
         // The state object is stored by reference, so a replay shows the same instance that was
         // passed in.
         super("renderState", AddToEndSingleStrategy.class);
         this.state = state;
      }

      public void apply(DishOptionsView view) {
         view.renderState(this.state);
      }

      @Override
      public void apply(MvpView view) {
         apply((DishOptionsView)view);
      }
   }

   public class RenderTitleCommand extends ViewCommand {
      public final String title;

      RenderTitleCommand(String title) {
         super("renderTitle", AddToEndSingleStrategy.class);
         this.title = title;
      }

      public void apply(DishOptionsView view) {
         // Replays the title exactly as it was passed, including null.
         view.renderTitle(this.title);
      }

      @Override
      public void apply(MvpView view) {
         apply((DishOptionsView)view);
      }
   }

   public class ShowInfoMessageCommand extends ViewCommand {
      public final Message message;

      ShowInfoMessageCommand(Message message) {
         super("showInfoMessage", AddToEndSingleStrategy.class);
         this.message = message;
      }

      public void apply(DishOptionsView view) {
         // Hands the stored message to the view unchanged.
         view.showInfoMessage(this.message);
      }

      @Override
      public void apply(MvpView view) {
         apply((DishOptionsView)view);
      }
   }

   public class ShowLoadingCommand extends ViewCommand {
      ShowLoadingCommand() {
         // Same one-shot strategy as hideLoading, so the two keep their relative order while
         // queued.
         super("showLoading", OneExecutionStateStrategy.class);
      }

      public void apply(DishOptionsView view) {
         view.showLoading();
      }

      @Override
      public void apply(MvpView view) {
         // Narrowing cast used by the queue's replay path, like the other commands.
         apply((DishOptionsView)view);
      }
   }
}
