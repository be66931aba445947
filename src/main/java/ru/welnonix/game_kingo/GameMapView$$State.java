/*
 * Stands between GameMapPresenter and its views as the object that getViewState() returns. Each
 * GameMapView call is wrapped in a ViewCommand, recorded in the viewCommands queue and forwarded
 * to every attached view; queued commands are replayed through apply when a view attaches later.
 * The command's strategy decides what stays queued: SkipStrategy commands are never kept,
 * OneExecutionStateStrategy commands are dropped once they have run, and AddToEndSingleStrategy
 * commands replace earlier commands with the same tag. Every interface method follows the same
 * four steps as hideLoading.
 */
package ru.welnonix.game_kingo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class GameMapView$$State extends MvpViewState<GameMapView> implements GameMapView {
  @Override
  public void hideLoading() {
    // The command is built even when no view is attached, so the strategy can decide whether to
    // keep it.
    HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
    // beforeApply runs first so the queue is updated even when no view is attached.
    viewCommands.beforeApply(hideLoadingCommand);


    // With no view attached the command does not run now; a queued command runs through apply when
    // a view attaches.
    if (hasNotView()) {
      return;
    }


    // views may hold more than one attached view, and each one gets the same call.
    for (GameMapView $$view : views) {
      $$view.hideLoading();
    }
    // afterApply lets the strategy prune the queue once every attached view has run the command.
    viewCommands.afterApply(hideLoadingCommand);
  }

  @Override
  public void makeMove(final int number, final String adImageUrl) {
    // number and adImageUrl are held in the command, so a replay sends the same values.
    MakeMoveCommand makeMoveCommand = new MakeMoveCommand(number, adImageUrl);
    viewCommands.beforeApply(makeMoveCommand);


    // A move sent while no view is attached stays queued, runs on the next attach, and is then
    // dropped.
    if (hasNotView()) {
      return;
    }


    for (GameMapView $$view : views) {
      $$view.makeMove(number, adImageUrl);
    }
    viewCommands.afterApply(makeMoveCommand);
  }

  @Override
  public void openGame(final GameWebView.GameStartMode gameMode) {
    OpenGameCommand openGameCommand = new OpenGameCommand(gameMode);
    viewCommands.beforeApply(openGameCommand);


    if (hasNotView()) {
      return;
    }


    for (GameMapView $$view : views) {
      $$view.openGame(gameMode);
    }
    viewCommands.afterApply(openGameCommand);
  }

  @Override
  public void showBuildings(final List<Integer> buildingsIndexes) {
    // The list reference is stored as given, so changes made to that list before a replay show up
    // in the replay.
    ShowBuildingsCommand showBuildingsCommand = new ShowBuildingsCommand(buildingsIndexes);
    viewCommands.beforeApply(showBuildingsCommand);


    if (hasNotView()) {
      return;
    }


    for (GameMapView $$view : views) {
      $$view.showBuildings(buildingsIndexes);
    }
    viewCommands.afterApply(showBuildingsCommand);
  }

  @Override
  public void showCanMove() {
    ShowCanMoveCommand showCanMoveCommand = new ShowCanMoveCommand();
    // A newer showCanMove replaces the queued one and moves to the end of the queue.
    viewCommands.beforeApply(showCanMoveCommand);


    if (hasNotView()) {
      return;
    }


    for (GameMapView $$view : views) {
      $$view.showCanMove();
    }
    viewCommands.afterApply(showCanMoveCommand);
  }

  @Override
  public void showCurrentIndex(final int currentIndex) {
    ShowCurrentIndexCommand showCurrentIndexCommand = new ShowCurrentIndexCommand(currentIndex);
    viewCommands.beforeApply(showCurrentIndexCommand);


    if (hasNotView()) {
      return;
    }


    for (GameMapView $$view : views) {
      $$view.showCurrentIndex(currentIndex);
    }
    viewCommands.afterApply(showCurrentIndexCommand);
  }

  @Override
  public void showError(final String msg, final Function0<Unit> okCallback) {
    // The callback is held by the queued command for as long as the command stays in the queue.
    ShowErrorCommand showErrorCommand = new ShowErrorCommand(msg, okCallback);
    viewCommands.beforeApply(showErrorCommand);


    if (hasNotView()) {
      return;
    }


    for (GameMapView $$view : views) {
      $$view.showError(msg, okCallback);
    }
    viewCommands.afterApply(showErrorCommand);
  }

  @Override
  public void showFinish() {
    ShowFinishCommand showFinishCommand = new ShowFinishCommand();
    viewCommands.beforeApply(showFinishCommand);


    if (hasNotView()) {
      return;
    }


    for (GameMapView $$view : views) {
      $$view.showFinish();
    }
    viewCommands.afterApply(showFinishCommand);
  }

  @Override
  public void showLoading() {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
    // Under SkipStrategy a showLoading sent while no view is attached is lost, so a view that
    // attaches later does not show a loader because of it.
    viewCommands.beforeApply(showLoadingCommand);


    if (hasNotView()) {
      return;
    }


    for (GameMapView $$view : views) {
      $$view.showLoading();
    }
    viewCommands.afterApply(showLoadingCommand);
  }

  @Override
  public void showNoCodes() {
    ShowNoCodesCommand showNoCodesCommand = new ShowNoCodesCommand();
    viewCommands.beforeApply(showNoCodesCommand);


    if (hasNotView()) {
      return;
    }


    for (GameMapView $$view : views) {
      $$view.showNoCodes();
    }
    viewCommands.afterApply(showNoCodesCommand);
  }

  @Override
  public void showNoCodesForMove() {
    ShowNoCodesForMoveCommand showNoCodesForMoveCommand = new ShowNoCodesForMoveCommand();
    viewCommands.beforeApply(showNoCodesForMoveCommand);


    if (hasNotView()) {
      return;
    }


    for (GameMapView $$view : views) {
      $$view.showNoCodesForMove();
    }
    viewCommands.afterApply(showNoCodesForMoveCommand);
  }

  @Override
  public void showTimeout() {
    ShowTimeoutCommand showTimeoutCommand = new ShowTimeoutCommand();
    // Tags differ per method, so after showNoCodes and then showTimeout both stay queued and a
    // replay ends on showTimeout.
    viewCommands.beforeApply(showTimeoutCommand);


    if (hasNotView()) {
      return;
    }


    for (GameMapView $$view : views) {
      $$view.showTimeout();
    }
    viewCommands.afterApply(showTimeoutCommand);
  }

  @Override
  public void showTimeoutDialog() {
    ShowTimeoutDialogCommand showTimeoutDialogCommand = new ShowTimeoutDialogCommand();
    viewCommands.beforeApply(showTimeoutDialogCommand);


    if (hasNotView()) {
      return;
    }


    for (GameMapView $$view : views) {
      $$view.showTimeoutDialog();
    }
    viewCommands.afterApply(showTimeoutDialogCommand);
  }

  @Override
  public void switchBackPressBlock(final boolean isBlocked) {
    // The block switch runs once and is then dropped, so a later attach does not replay the last
    // value.
    SwitchBackPressBlockCommand switchBackPressBlockCommand = new SwitchBackPressBlockCommand(isBlocked);
    viewCommands.beforeApply(switchBackPressBlockCommand);


    if (hasNotView()) {
      return;
    }


    for (GameMapView $$view : views) {
      $$view.switchBackPressBlock(isBlocked);
    }
    viewCommands.afterApply(switchBackPressBlockCommand);
  }

  /**
   * Runs only on views attached when it is sent and is never replayed.
   */
  public class HideLoadingCommand extends ViewCommand<GameMapView> {
    HideLoadingCommand() {
      super("hideLoading", SkipStrategy.class);
    }

    @Override
    public void apply(GameMapView mViewStub) {
      mViewStub.hideLoading();
    }
  }

  /**
   * Runs once, either on the current views or, if there are none, on the next view to attach.
   */
  public class MakeMoveCommand extends ViewCommand<GameMapView> {
    public final int number;

    public final String adImageUrl;

    MakeMoveCommand(int number, String adImageUrl) {
      super("makeMove", OneExecutionStateStrategy.class);
      this.number = number;
      this.adImageUrl = adImageUrl;
    }

    @Override
    public void apply(GameMapView mViewStub) {
      mViewStub.makeMove(number, adImageUrl);
    }
  }

  /**
   * Opening the game is a one-time command, so recreated views do not reopen it.
   */
  public class OpenGameCommand extends ViewCommand<GameMapView> {
    public final GameWebView.GameStartMode mGameMode;

    OpenGameCommand(GameWebView.GameStartMode gameMode) {
      super("openGame", OneExecutionStateStrategy.class);
      this.mGameMode = gameMode;
    }

    @Override
    public void apply(GameMapView mViewStub) {
      mViewStub.openGame(mGameMode);
    }
  }

  /**
   * Runs once, like the other OneExecutionStateStrategy commands.
   */
  public class ShowBuildingsCommand extends ViewCommand<GameMapView> {
    public final List<Integer> buildingsIndexes;

    ShowBuildingsCommand(List<Integer> buildingsIndexes) {
      super("showBuildings", OneExecutionStateStrategy.class);
      this.buildingsIndexes = buildingsIndexes;
    }

    @Override
    public void apply(GameMapView mViewStub) {
      mViewStub.showBuildings(buildingsIndexes);
    }
  }

  /**
   * AddToEndSingle matches by tag only, so a queue holding showNoCodes and then showCanMove keeps
   * both and replays showCanMove last.
   */
  public class ShowCanMoveCommand extends ViewCommand<GameMapView> {
    ShowCanMoveCommand() {
      super("showCanMove", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(GameMapView mViewStub) {
      mViewStub.showCanMove();
    }
  }

  /**
   * Only the newest index stays queued: showCurrentIndex(3) followed by showCurrentIndex(5)
   * replays only 5.
   */
  public class ShowCurrentIndexCommand extends ViewCommand<GameMapView> {
    public final int currentIndex;

    ShowCurrentIndexCommand(int currentIndex) {
      super("showCurrentIndex", AddToEndSingleStrategy.class);
      this.currentIndex = currentIndex;
    }

    @Override
    public void apply(GameMapView mViewStub) {
      mViewStub.showCurrentIndex(currentIndex);
    }
  }

  /**
   * Only the newest error stays queued, together with its callback, until a newer showError
   * replaces it.
   */
  public class ShowErrorCommand extends ViewCommand<GameMapView> {
    public final String msg;

    public final Function0<Unit> okCallback;

    ShowErrorCommand(String msg, Function0<Unit> okCallback) {
      super("showError", AddToEndSingleStrategy.class);
      this.msg = msg;
      this.okCallback = okCallback;
    }

    @Override
    public void apply(GameMapView mViewStub) {
      mViewStub.showError(msg, okCallback);
    }
  }

  /**
   * The finish state is replayed to views that attach later, until a newer showFinish replaces it.
   */
  public class ShowFinishCommand extends ViewCommand<GameMapView> {
    ShowFinishCommand() {
      super("showFinish", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(GameMapView mViewStub) {
      mViewStub.showFinish();
    }
  }

  public class ShowLoadingCommand extends ViewCommand<GameMapView> {
    ShowLoadingCommand() {
      super("showLoading", SkipStrategy.class);
    }

    @Override
    public void apply(GameMapView mViewStub) {
      mViewStub.showLoading();
    }
  }

  /**
   * Kept for replay like showCanMove and showTimeout, under its own tag.
   */
  public class ShowNoCodesCommand extends ViewCommand<GameMapView> {
    ShowNoCodesCommand() {
      super("showNoCodes", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(GameMapView mViewStub) {
      mViewStub.showNoCodes();
    }
  }

  /**
   * Unlike showNoCodes, this dialog runs once and is not replayed.
   */
  public class ShowNoCodesForMoveCommand extends ViewCommand<GameMapView> {
    ShowNoCodesForMoveCommand() {
      super("showNoCodesForMove", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(GameMapView mViewStub) {
      mViewStub.showNoCodesForMove();
    }
  }

  /**
   * Replayed to views that attach later, under its own tag.
   */
  public class ShowTimeoutCommand extends ViewCommand<GameMapView> {
    ShowTimeoutCommand() {
      super("showTimeout", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(GameMapView mViewStub) {
      mViewStub.showTimeout();
    }
  }

  /**
   * The dialog runs once; a recreated view does not show it again.
   */
  public class ShowTimeoutDialogCommand extends ViewCommand<GameMapView> {
    ShowTimeoutDialogCommand() {
      super("showTimeoutDialog", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(GameMapView mViewStub) {
      mViewStub.showTimeoutDialog();
    }
  }

  /**
   * Holds the requested block state for its single run.
   */
  public class SwitchBackPressBlockCommand extends ViewCommand<GameMapView> {
    public final boolean isBlocked;

    SwitchBackPressBlockCommand(boolean isBlocked) {
      super("switchBackPressBlock", OneExecutionStateStrategy.class);
      this.isBlocked = isBlocked;
    }

    @Override
    public void apply(GameMapView mViewStub) {
      mViewStub.switchBackPressBlock(isBlocked);
    }
  }
}
