/*
 * Records and forwards calls to every attached GameGetWinCouponView, as a command queue standing
 * in for the view. Each method builds a command and hands it to beforeApply before checking for
 * views. It returns early when none is attached, otherwise forwards the call to each view and then
 * calls afterApply. The web view URL and the error commands use AddToEndSingleStrategy, so their
 * latest values are replayed to a view that attaches later. The two loading commands use
 * SkipStrategy and are never replayed.
 */
package ru.welnonix.mvp.view.game;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class GameGetWinCouponView$$State extends MvpViewState<GameGetWinCouponView> implements GameGetWinCouponView {

   @Override
   public void hideLoading()
   {
      HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
      // Recording happens before the view check, so the strategy decides the command's fate even
      // when no view exists.
      this.viewCommands.beforeApply(hideLoadingCommand);

      // No attached view: return without afterApply, leaving any recorded command for later
      // replay.
      if (hasNotView()) {
         return;
      }

      for(GameGetWinCouponView view : views) {
         view.hideLoading();
      }

      this.viewCommands.afterApply(hideLoadingCommand);
   }


   @Override
   public void showBottomWebView(String webUrl)
   {
      // The URL is captured so a replay opens the same page. Calling this with "a" and then "b"
      // while detached leaves only the "b" command queued.
      ShowBottomWebViewCommand showBottomWebViewCommand = new ShowBottomWebViewCommand(webUrl);
      this.viewCommands.beforeApply(showBottomWebViewCommand);

      if (hasNotView()) {
         return;
      }

      for(GameGetWinCouponView view : views) {
         view.showBottomWebView(webUrl);
      }

      // afterApply runs only after at least one view has received the call.
      this.viewCommands.afterApply(showBottomWebViewCommand);
   }


   @Override
   public void showError(String message, Function0<Unit> callback)
   {
      // Message and callback are stored in the command for replay; only the latest
      // ShowErrorCommand remains queued.
      ShowErrorCommand showErrorCommand = new ShowErrorCommand(message, callback);
      this.viewCommands.beforeApply(showErrorCommand);

      if (hasNotView()) {
         return;
      }

      for(GameGetWinCouponView view : views) {
         view.showError(message, callback);
      }

      this.viewCommands.afterApply(showErrorCommand);
   }


   @Override
   public void showLoading()
   {
      ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
      this.viewCommands.beforeApply(showLoadingCommand);

      if (hasNotView()) {
         return;
      }

      for(GameGetWinCouponView view : views) {
         view.showLoading();
      }

      this.viewCommands.afterApply(showLoadingCommand);
   }

   public class HideLoadingCommand extends ViewCommand<GameGetWinCouponView>
   {
      HideLoadingCommand()
      {
         // SkipStrategy keeps this out of the queue, so hideLoading reaches only the views
         // attached at call time.
         super("hideLoading", SkipStrategy.class);
      }

      @Override
      public void apply(GameGetWinCouponView mvpView)
      {
         mvpView.hideLoading();
      }
   }


   public class ShowBottomWebViewCommand extends ViewCommand<GameGetWinCouponView>
   {
      public final String webUrl;

      ShowBottomWebViewCommand(String webUrl)
      {
         // AddToEndSingleStrategy drops any earlier ShowBottomWebViewCommand and appends this one
         // at the end.
         super("showBottomWebView", AddToEndSingleStrategy.class);
         this.webUrl = webUrl;
      }

      @Override
      public void apply(GameGetWinCouponView mvpView)
      {
         mvpView.showBottomWebView(webUrl);
      }
   }


   public class ShowErrorCommand extends ViewCommand<GameGetWinCouponView>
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
      public void apply(GameGetWinCouponView mvpView)
      {
         mvpView.showError(message, callback);
      }
   }


   public class ShowLoadingCommand extends ViewCommand<GameGetWinCouponView>
   {
      ShowLoadingCommand()
      {
         // A showLoading made while detached is lost, so a later view does not start a spinner
         // from it.
         super("showLoading", SkipStrategy.class);
      }

      @Override
      public void apply(GameGetWinCouponView mvpView)
      {
         mvpView.showLoading();
      }
   }
}
