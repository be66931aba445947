/*
 * Records and forwards the screen and mode calls of GameMainView so that a view attaching or
 * reattaching later can be brought to the latest state. Each call becomes a command passed to
 * beforeApply before the view check. The method returns early when no view is attached, otherwise
 * calls each attached view and then afterApply. Every command except showLoading and hideLoading
 * uses AddToEndSingleStrategy, which keeps one command per class at the end of the queue. Commands
 * of different classes stay side by side and are replayed in the order they reached the end.
 */
package ru.welnonix.mvp.view.game;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import ru.welnonix.model.api.api_impl.json_model.game_kingo.JsonGameError;

/**
 * The queue is the only state kept here; the attached views are read from the inherited views
 * collection on each call.
 */
public class GameMainView$$State extends MvpViewState<GameMainView> implements GameMainView {

   @Override
   public void hideLoading()
   {
      HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
      // Hand the command to the strategy first, so a call made while detached is still weighed for
      // recording.
      this.viewCommands.beforeApply(hideLoadingCommand);

      // Without a view the call ends here; afterApply runs only once delivery has taken place.
      if (hasNotView()) {
         return;
      }

      // Every attached view receives the call with the same arguments, in the collection's
      // iteration order.
      for(GameMainView view : views) {
         view.hideLoading();
      }

      this.viewCommands.afterApply(hideLoadingCommand);
   }

   @Override
   public void hideLoadingScreen()
   {
      HideLoadingScreenCommand hideLoadingScreenCommand = new HideLoadingScreenCommand();
      // Unlike hideLoading, this command is queued, so a view that attaches later replays the
      // hidden state of the loading screen.
      this.viewCommands.beforeApply(hideLoadingScreenCommand);

      if (hasNotView()) {
         return;
      }

      for(GameMainView view : views) {
         view.hideLoadingScreen();
      }

      this.viewCommands.afterApply(hideLoadingScreenCommand);
   }

   @Override
   public void showAuthorizeScreen()
   {
      ShowAuthorizeScreenCommand showAuthorizeScreenCommand = new ShowAuthorizeScreenCommand();
      // Recorded before the view check, so a later view can still be sent to the authorize screen.
      this.viewCommands.beforeApply(showAuthorizeScreenCommand);

      if (hasNotView()) {
         return;
      }

      for(GameMainView view : views) {
         view.showAuthorizeScreen();
      }

      this.viewCommands.afterApply(showAuthorizeScreenCommand);
   }

   @Override
   public void showBannedMode()
   {
      ShowBannedModeCommand showBannedModeCommand = new ShowBannedModeCommand();
      // Banned mode is queued separately from the other mode commands, because each mode has its
      // own command class.
      this.viewCommands.beforeApply(showBannedModeCommand);

      if (hasNotView()) {
         return;
      }

      for(GameMainView view : views) {
         view.showBannedMode();
      }

      this.viewCommands.afterApply(showBannedModeCommand);
   }

   @Override
   public void showBottomWebView(String webUrl)
   {
      // The URL is kept in the command; only the most recent URL stays queued.
      ShowBottomWebViewCommand showBottomWebViewCommand = new ShowBottomWebViewCommand(webUrl);
      this.viewCommands.beforeApply(showBottomWebViewCommand);

      if (hasNotView()) {
         return;
      }

      for(GameMainView view : views) {
         view.showBottomWebView(webUrl);
      }

      this.viewCommands.afterApply(showBottomWebViewCommand);
   }

   @Override
   public void showError(String message, Function0<Unit> callback)
   {
      // Captures message and callback for replay; a newer showError replaces the queued one.
      ShowErrorCommand showErrorCommand = new ShowErrorCommand(message, callback);
      this.viewCommands.beforeApply(showErrorCommand);

      if (hasNotView()) {
         return;
      }

      for(GameMainView view : views) {
         view.showError(message, callback);
      }

      this.viewCommands.afterApply(showErrorCommand);
   }

   @Override
   public void showErrorScreen(JsonGameError errorData)
   {
      // The errorData reference is held in the queue until another ShowErrorScreenCommand replaces
      // it.
      ShowErrorScreenCommand showErrorScreenCommand = new ShowErrorScreenCommand(errorData);
      this.viewCommands.beforeApply(showErrorScreenCommand);

      if (hasNotView()) {
         return;
      }

      for(GameMainView view : views) {
         view.showErrorScreen(errorData);
      }

      this.viewCommands.afterApply(showErrorScreenCommand);
   }

   @Override
   public void showGameMode()
   {
      // Calling showScanMode and then showGameMode while detached queues both, and a later view
      // replays them in that order, ending in game mode.
      ShowGameModeCommand showGameModeCommand = new ShowGameModeCommand();
      this.viewCommands.beforeApply(showGameModeCommand);

      if (hasNotView()) {
         return;
      }

      for(GameMainView view : views) {
         view.showGameMode();
      }

      this.viewCommands.afterApply(showGameModeCommand);
   }

   @Override
   public void showGameScreen()
   {
      ShowGameScreenCommand showGameScreenCommand = new ShowGameScreenCommand();
      this.viewCommands.beforeApply(showGameScreenCommand);

      if (hasNotView()) {
         return;
      }

      for(GameMainView view : views) {
         view.showGameScreen();
      }

      this.viewCommands.afterApply(showGameScreenCommand);
   }

   @Override
   public void showLoading()
   {
      // showLoading is not recorded, so after a reattach only queued screen commands shape the
      // view.
      ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
      this.viewCommands.beforeApply(showLoadingCommand);

      if (hasNotView()) {
         return;
      }

      for(GameMainView view : views) {
         view.showLoading();
      }

      this.viewCommands.afterApply(showLoadingCommand);
   }

   @Override
   public void showLoadingScreen()
   {
      ShowLoadingScreenCommand showLoadingScreenCommand = new ShowLoadingScreenCommand();
      // Paired with hideLoadingScreen under separate classes. Calling show, hide, then show while
      // detached leaves the order hide, show, so a later view ends with the loading screen
      // visible.
      this.viewCommands.beforeApply(showLoadingScreenCommand);

      if (hasNotView()) {
         return;
      }

      for(GameMainView view : views) {
         view.showLoadingScreen();
      }

      this.viewCommands.afterApply(showLoadingScreenCommand);
   }

   @Override
   public void showLockedTodayMode()
   {
      ShowLockedTodayModeCommand showLockedTodayModeCommand = new ShowLockedTodayModeCommand();
      this.viewCommands.beforeApply(showLockedTodayModeCommand);

      if (hasNotView()) {
         return;
      }

      for(GameMainView view : views) {
         view.showLockedTodayMode();
      }

      this.viewCommands.afterApply(showLockedTodayModeCommand);
   }

   @Override
   public void showScanMode()
   {
      ShowScanModeCommand showScanModeCommand = new ShowScanModeCommand();
      this.viewCommands.beforeApply(showScanModeCommand);

      if (hasNotView()) {
         return;
      }

      for(GameMainView view : views) {
         view.showScanMode();
      }

      this.viewCommands.afterApply(showScanModeCommand);
   }

   @Override
   public void showScanQrScreen()
   {
      ShowScanQrScreenCommand showScanQrScreenCommand = new ShowScanQrScreenCommand();
      this.viewCommands.beforeApply(showScanQrScreenCommand);

      if (hasNotView()) {
         return;
      }

      for(GameMainView view : views) {
         view.showScanQrScreen();
      }

      this.viewCommands.afterApply(showScanQrScreenCommand);
   }

   @Override
   public void showUnauthorizedMode()
   {
      ShowUnauthorizedModeCommand showUnauthorizedModeCommand = new ShowUnauthorizedModeCommand();
      this.viewCommands.beforeApply(showUnauthorizedModeCommand);

      if (hasNotView()) {
         return;
      }

      for(GameMainView view : views) {
         view.showUnauthorizedMode();
      }

      this.viewCommands.afterApply(showUnauthorizedModeCommand);
   }

   @Override
   public void showYourPrizesIsFinished()
   {
      ShowYourPrizesIsFinishedCommand showYourPrizesIsFinishedCommand = new ShowYourPrizesIsFinishedCommand();
      this.viewCommands.beforeApply(showYourPrizesIsFinishedCommand);

      if (hasNotView()) {
         return;
      }

      for(GameMainView view : views) {
         view.showYourPrizesIsFinished();
      }

      this.viewCommands.afterApply(showYourPrizesIsFinishedCommand);
   }

   public class HideLoadingCommand extends ViewCommand<GameMainView>
   {
      HideLoadingCommand()
      {
         // SkipStrategy means afterApply leaves no trace of this command in the queue.
         super("hideLoading", SkipStrategy.class);
      }

      @Override
      public void apply(GameMainView mvpView)
      {
         mvpView.hideLoading();
      }
   }


   public class HideLoadingScreenCommand extends ViewCommand<GameMainView>
   {
      HideLoadingScreenCommand()
      {
         // Being queued, a later hideLoadingScreen is replayed after any showLoadingScreen that
         // was not called again since.
         super("hideLoadingScreen", AddToEndSingleStrategy.class);
      }

      @Override
      public void apply(GameMainView mvpView)
      {
         mvpView.hideLoadingScreen();
      }
   }


   public class ShowAuthorizeScreenCommand extends ViewCommand<GameMainView>
   {
      ShowAuthorizeScreenCommand()
      {
         super("showAuthorizeScreen", AddToEndSingleStrategy.class);
      }

      @Override
      public void apply(GameMainView mvpView)
      {
         mvpView.showAuthorizeScreen();
      }
   }


   public class ShowBannedModeCommand extends ViewCommand<GameMainView>
   {
      ShowBannedModeCommand()
      {
         super("showBannedMode", AddToEndSingleStrategy.class);
      }

      @Override
      public void apply(GameMainView mvpView)
      {
         mvpView.showBannedMode();
      }
   }


   public class ShowBottomWebViewCommand extends ViewCommand<GameMainView>
   {
      /**
       * Holds the URL that apply passes back to showBottomWebView.
       */
      public final String webUrl;

      ShowBottomWebViewCommand(String webUrl)
      {
         super("showBottomWebView", AddToEndSingleStrategy.class);
         this.webUrl = webUrl;
      }

      @Override
      public void apply(GameMainView mvpView)
      {
         mvpView.showBottomWebView(webUrl);
      }
   }


   public class ShowErrorCommand extends ViewCommand<GameMainView>
   {
      /**
       * Message and callback captured at call time; apply passes them unchanged.
       */
      public final String message;
      public final Function0<Unit> callback;

      ShowErrorCommand(String message, Function0<Unit> callback)
      {
         super("showError", AddToEndSingleStrategy.class);
         this.message = message;
         this.callback = callback;
      }

      @Override
      public void apply(GameMainView mvpView)
      {
         mvpView.showError(message, callback);
      }
   }


   public class ShowErrorScreenCommand extends ViewCommand<GameMainView>
   {
      /**
       * Kept as the same object passed to showErrorScreen, which apply sends back to the view.
       */
      public final JsonGameError errorData;

      ShowErrorScreenCommand(JsonGameError errorData)
      {
         super("showErrorScreen", AddToEndSingleStrategy.class);
         this.errorData = errorData;
      }

      @Override
      public void apply(GameMainView mvpView)
      {
         mvpView.showErrorScreen(errorData);
      }
   }


   public class ShowGameModeCommand extends ViewCommand<GameMainView>
   {
      ShowGameModeCommand()
      {
         super("showGameMode", AddToEndSingleStrategy.class);
      }

      @Override
      public void apply(GameMainView mvpView)
      {
         mvpView.showGameMode();
      }
   }


   public class ShowGameScreenCommand extends ViewCommand<GameMainView>
   {
      ShowGameScreenCommand()
      {
         super("showGameScreen", AddToEndSingleStrategy.class);
      }

      @Override
      public void apply(GameMainView mvpView)
      {
         mvpView.showGameScreen();
      }
   }


   public class ShowLoadingCommand extends ViewCommand<GameMainView>
   {
      ShowLoadingCommand()
      {
         // Tag and SkipStrategy keep loading toggles out of the queue; compare
         // ShowLoadingScreenCommand, which is queued.
         super("showLoading", SkipStrategy.class);
      }

      @Override
      public void apply(GameMainView mvpView)
      {
         mvpView.showLoading();
      }
   }


   public class ShowLoadingScreenCommand extends ViewCommand<GameMainView>
   {
      ShowLoadingScreenCommand()
      {
         super("showLoadingScreen", AddToEndSingleStrategy.class);
      }

      @Override
      public void apply(GameMainView mvpView)
      {
         mvpView.showLoadingScreen();
      }
   }


   public class ShowLockedTodayModeCommand extends ViewCommand<GameMainView>
   {
      ShowLockedTodayModeCommand()
      {
         super("showLockedTodayMode", AddToEndSingleStrategy.class);
      }

      @Override
      public void apply(GameMainView mvpView)
      {
         mvpView.showLockedTodayMode();
      }
   }


   public class ShowScanModeCommand extends ViewCommand<GameMainView>
   {
      ShowScanModeCommand()
      {
         // Scan mode has its own class, so queuing it does not remove an earlier game or banned
         // mode command.
         super("showScanMode", AddToEndSingleStrategy.class);
      }

      @Override
      public void apply(GameMainView mvpView)
      {
         mvpView.showScanMode();
      }
   }


   public class ShowScanQrScreenCommand extends ViewCommand<GameMainView>
   {
      ShowScanQrScreenCommand()
      {
         super("showScanQrScreen", AddToEndSingleStrategy.class);
      }

      @Override
      public void apply(GameMainView mvpView)
      {
         mvpView.showScanQrScreen();
      }
   }


   public class ShowUnauthorizedModeCommand extends ViewCommand<GameMainView>
   {
      ShowUnauthorizedModeCommand()
      {
         // Unauthorized mode is replaced only by a newer call of the same method; earlier commands
         // of other mode classes stay in the queue.
         super("showUnauthorizedMode", AddToEndSingleStrategy.class);
      }

      @Override
      public void apply(GameMainView mvpView)
      {
         mvpView.showUnauthorizedMode();
      }
   }


   public class ShowYourPrizesIsFinishedCommand extends ViewCommand<GameMainView>
   {
      ShowYourPrizesIsFinishedCommand()
      {
         // Queued like the mode commands, so a view that attaches later still gets this notice
         // replayed.
         super("showYourPrizesIsFinished", AddToEndSingleStrategy.class);
      }

      @Override
      public void apply(GameMainView mvpView)
      {
         mvpView.showYourPrizesIsFinished();
      }
   }
}
