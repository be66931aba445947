/*
 * Stands between a presenter and every attached GameErrorView. Each interface call becomes a
 * command object that goes to the inherited command queue and is then forwarded to each attached
 * view. The queue holds the state that outlives a view. Commands built with AddToEndSingleStrategy
 * stay queued, so a view that attaches later gets them replayed through apply. SkipStrategy
 * commands reach only the views attached at call time. Every method keeps the same order: build
 * the command, call beforeApply, return if there is no view, forward the call, then call
 * afterApply.
 */
package ru.welnonix.mvp.view.game;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Takes the place of the real view for the presenter, so calls made while no view is attached are
 * recorded rather than lost.
 */
public class GameErrorView$$State extends MvpViewState<GameErrorView> implements GameErrorView {

   @Override
   public void hideLoading()
   {
      // A new command is built on each call because the queue and its strategy work on command
      // instances, not on method names.
      HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
      // beforeApply runs ahead of the view check so the strategy records the command even when no
      // view is attached.
      this.viewCommands.beforeApply(hideLoadingCommand);

      // With no view the method returns early, so afterApply is skipped and the command only waits
      // in the queue.
      if (hasNotView()) {
         return;
      }

      // Calls go straight to each attached view; replay through apply is only for views that
      // attach later.
      for(GameErrorView view : views) {
         view.hideLoading();
      }

      // afterApply lets the strategy act once delivery is done; for a SkipStrategy command like
      // this one, nothing stays queued.
      this.viewCommands.afterApply(hideLoadingCommand);
   }

   @Override
   public void setBannedState()
   {
      SetBannedStateCommand setBannedStateCommand = new SetBannedStateCommand();
      this.viewCommands.beforeApply(setBannedStateCommand);

      if (hasNotView()) {
         return;
      }

      for(GameErrorView view : views) {
         view.setBannedState();
      }

      this.viewCommands.afterApply(setBannedStateCommand);
   }

   @Override
   public void showError(String message, Function0<Unit> callback)
   {
      // Message and callback are captured so a replay shows the same error and keeps the same
      // callback. For example, showError("A") and then showError("B") with no view attached leaves
      // only the "B" command, and a view that attaches later sees that error once.
      ShowErrorCommand showErrorCommand = new ShowErrorCommand(message, callback);
      this.viewCommands.beforeApply(showErrorCommand);

      if (hasNotView()) {
         return;
      }

      for(GameErrorView view : views) {
         view.showError(message, callback);
      }

      this.viewCommands.afterApply(showErrorCommand);
   }

   @Override
   public void showErrorDescription(String descriptionText, int startIndex, int endIndex, String link)
   {
      // The four arguments travel in this order into the command and come back in the same order
      // in apply.
      ShowErrorDescriptionCommand showErrorDescriptionCommand = new ShowErrorDescriptionCommand(descriptionText, startIndex, endIndex, link);
      this.viewCommands.beforeApply(showErrorDescriptionCommand);

      if (hasNotView()) {
         return;
      }

      for(GameErrorView view : views) {
         view.showErrorDescription(descriptionText, startIndex, endIndex, link);
      }

      this.viewCommands.afterApply(showErrorDescriptionCommand);
   }

   @Override
   public void showErrorTitle(String description)
   {
      ShowErrorTitleCommand showErrorTitleCommand = new ShowErrorTitleCommand(description);
      this.viewCommands.beforeApply(showErrorTitleCommand);

      if (hasNotView()) {
         return;
      }

      for(GameErrorView view : views) {
         view.showErrorTitle(description);
      }

      this.viewCommands.afterApply(showErrorTitleCommand);
   }

   @Override
   public void showLoading()
   {
      ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
      this.viewCommands.beforeApply(showLoadingCommand);

      if (hasNotView()) {
         return;
      }

      for(GameErrorView view : views) {
         view.showLoading();
      }

      this.viewCommands.afterApply(showLoadingCommand);
   }

   @Override
   public void showMainScreen()
   {
      ShowMainScreenCommand showMainScreenCommand = new ShowMainScreenCommand();
      this.viewCommands.beforeApply(showMainScreenCommand);

      if (hasNotView()) {
         return;
      }

      for(GameErrorView view : views) {
         view.showMainScreen();
      }

      this.viewCommands.afterApply(showMainScreenCommand);
   }

   public class HideLoadingCommand extends ViewCommand<GameErrorView>
   {
      HideLoadingCommand()
      {
         // With SkipStrategy, loading toggles are never replayed, so a view that attaches later
         // does not show a spinner from an earlier request.
         super("hideLoading", SkipStrategy.class);
      }

      @Override
      public void apply(GameErrorView mvpView)
      {
         mvpView.hideLoading();
      }
   }


   public class SetBannedStateCommand extends ViewCommand<GameErrorView>
   {
      SetBannedStateCommand()
      {
         // With AddToEndSingleStrategy, an earlier command of the same class is removed and this
         // one is placed at the end of the queue. Calling setBannedState three times therefore
         // leaves a single queued command.
         super("setBannedState", AddToEndSingleStrategy.class);
      }

      @Override
      public void apply(GameErrorView mvpView)
      {
         mvpView.setBannedState();
      }
   }


   /**
    * Replays showError with the captured arguments; the callback reference stays held until a
    * later ShowErrorCommand replaces it.
    */
   public class ShowErrorCommand extends ViewCommand<GameErrorView>
   {
      public final String message;
      public final Function0<Unit> callback;

      ShowErrorCommand(String message, Function0<Unit> callback)
      {
         super("showError", AddToEndSingleStrategy.class);
         this.message = message;
         this.callback = callback;
      }

      @Override
      public void apply(GameErrorView mvpView)
      {
         mvpView.showError(message, callback);
      }
   }


   public class ShowErrorDescriptionCommand extends ViewCommand<GameErrorView>
   {
      /**
       * These fields receive descriptionText, startIndex, endIndex and link in that order, under
       * the names declared here.
       */
      public final String description;
      public final int startLinkIndex;
      public final int endLinkIndex;
      public final String linkUrl;

      ShowErrorDescriptionCommand(String description, int startLinkIndex, int endLinkIndex, String linkUrl)
      {
         super("showErrorDescription", AddToEndSingleStrategy.class);
         this.description = description;
         this.startLinkIndex = startLinkIndex;
         this.endLinkIndex = endLinkIndex;
         this.linkUrl = linkUrl;
      }

      @Override
      public void apply(GameErrorView mvpView)
      {
         mvpView.showErrorDescription(description, startLinkIndex, endLinkIndex, linkUrl);
      }
   }


   public class ShowErrorTitleCommand extends ViewCommand<GameErrorView>
   {
      /**
       * Holds the value the outer method receives as its description parameter.
       */
      public final String title;

      ShowErrorTitleCommand(String title)
      {
         super("showErrorTitle", AddToEndSingleStrategy.class);
         this.title = title;
      }

      @Override
      public void apply(GameErrorView mvpView)
      {
         mvpView.showErrorTitle(title);
      }
   }


   public class ShowLoadingCommand extends ViewCommand<GameErrorView>
   {
      ShowLoadingCommand()
      {
         super("showLoading", SkipStrategy.class);
      }

      @Override
      public void apply(GameErrorView mvpView)
      {
         mvpView.showLoading();
      }
   }


   public class ShowMainScreenCommand extends ViewCommand<GameErrorView>
   {
      ShowMainScreenCommand()
      {
         super("showMainScreen", AddToEndSingleStrategy.class);
      }

      @Override
      public void apply(GameErrorView mvpView)
      {
         mvpView.showMainScreen();
      }
   }
}
