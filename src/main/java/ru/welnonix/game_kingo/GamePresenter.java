/*
 * Runs the Kingo game's entry screen: it loads game data and then shows, in a fixed order of
 * priority, a blocked popup, a one-time block warning, unseen lottery results, or the game map.
 * Loads go through GameModel on the main thread, and their subscriptions are kept in the base
 * presenter's disposables. PrefsRepository records which one-time screens the user has already
 * seen, so later loads skip them. The other public methods turn taps and callbacks from the game
 * screens into single view commands. Errors go to AppErrorHandler, which follows the view's attach
 * state.
 */
package ru.welnonix.game_kingo;

import android.content.Intent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import moxy.InjectViewState;

import ru.welnonix.App;
import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.model.api.api_interface.IGameData;
import ru.welnonix.mvp.model.core.GameModel;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.mvp.base.BasePresenter;
import ru.welnonix.presentation.error.handler.AppErrorHandler;

@InjectViewState
public class GamePresenter extends BasePresenter<GameView> {

    public static String TAG = "GamePresenter";

    @Inject
    AppErrorHandler errorHandler;

    @Inject
    GameModel gameModel;

    @Inject
    PrefsRepository prefsRepository;

    @Inject
    ResourceManager resourceManager;

    public GamePresenter() {
        App.getAppComponent().inject(this);
    }

    /**
     * Called through doOnSubscribe, so the loader appears as soon as onStartClick subscribes,
     * before any data arrives.
     */
    private void onLoadingStarted(Disposable disposable) throws Exception {
        getViewState().showLoading();
    }

    private void onGameDataLoaded(IGameData gameData) throws Exception {
        getViewState().hideLoading();
        handleGameDataResponse(gameData);
    }

    private void handleGameDataError(Throwable throwable) throws Exception {
        errorHandler.onError(throwable, null);
        getViewState().hideLoading();
        // On failure the menu buttons are enabled again, as they are in every branch of
        // handleGameDataResponse except the block-warning branch.
        getViewState().setMenuButtonsClickable();
    }

    /**
     * The decision comes from gameModel and prefs, not from the data passed in.
     */
    private void showLotteryResultsIfNeeded(IGameData gameData) throws Exception {
        if (isNeedShowLotteryResults()) {
            showLotteryResults();
        }
    }

    /**
     * Used by both the start flow and the push flow; delivery on the main thread lets the handlers
     * call the view directly.
     */
    private Observable<IGameData> getGameData() {
        return gameModel.loadGameData()
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void handleGameDataResponse(IGameData gameData) {

        // The checks run in order of priority and the first match returns, so a blocked user with
        // unseen results sees only the blocked popup.
        if (gameData.isBlocked()) {
            showUserBlockedPopup();
            getViewState().setMenuButtonsClickable();
            return;
        }

        // The warning is marked as shown before it is displayed, so it appears once; this branch
        // returns without enabling the menu, and onUserBlockedPopupClosed later continues the
        // flow.
        if (gameData.hasBlockWarning() && !prefsRepository.isShowedUserBlockedPopup()) {
            prefsRepository.setShowedUserBlockedPopup(true);
            getViewState().showUserBlocked(false);
            return;
        }

        if (isNeedShowLotteryResults()) {
            showLotteryResults();
            getViewState().setMenuButtonsClickable();
            return;
        }

        // Any other status leaves the screen as it is, but the menu is still enabled below.
        switch (gameData.getMoveStatus()) {
            case CAN_MOVE:
            case NO_CODES_FOR_MOVE:
            case TOO_MUCH_MOVES:
                getViewState().showGameMap();
                break;
        }

        getViewState().setMenuButtonsClickable();
    }

    private void handleLotteryPushError(Throwable throwable) throws Exception {
        errorHandler.onError(throwable, null);
    }

    private boolean isNeedShowLotteryResults() {
        // Both conditions must hold: a null id means there are no results, and an id already seen
        // is not shown again.
        return gameModel.getGrandResultsId() != null
                && !prefsRepository.isKingoGameGrandResultsSeenByUser(gameModel.getGrandResultsId());
    }

    private void showLotteryResults() {
        // The id is marked as seen before the results are shown, so a push followed by a start
        // click shows the same results only once.
        prefsRepository.setKingoGameGrandResultsSeenByUser(gameModel.getGrandResultsId(), true);
        getViewState().showLotteryResults();
    }

    private void showLotteryResultsFromPush() {
        // Unlike onStartClick, this flow shows no loader, and a failure only reports the error.
        getDisposables().add(
                getGameData().subscribe(gameData -> showLotteryResultsIfNeeded(gameData),
                                                    throwable -> handleLotteryPushError(throwable))
        );
    }

    private void showUserBlockedPopup() {
        getViewState().showUserBlocked(true);
    }

    public void handleIntent(Intent intent) {
        // The start screen is shown for every intent, before the push check; intent must not be
        // null.
        getViewState().showStartScreen();

        // Only the start_from_push action sets participation, using false when the extra is
        // absent, and then checks for lottery results.
        if ("start_from_push".equals(intent.getAction())) {
            gameModel.setParticipating(intent.getBooleanExtra("game_kingo_participate", false));
            showLotteryResultsFromPush();
        }
    }

    public void onCodeActivated() {
        getViewState().showGameMap();
    }

    public void onFinalBuildingClick() {
        // The dialog title is read through resourceManager and its content comes from gameModel.
        getViewState().showFinalBuildingDialog(
                resourceManager.getString(2131886683),
                gameModel.getFinalBuildingData());
    }

    public void onGameAdDismissed() {
        getViewState().showWinCoupon();
    }

    public void onGetCouponClick() {
        getViewState().showAd(gameModel.getAd());
    }

    public void onLotteryResultsStartAgainClick() {
        // Restarting from the results screen runs the same load as the start button.
        onStartClick();
    }

    public void onPlayerMovingEnd() {
        getViewState().showWin();
    }

    public void onRulesClick() {
        getViewState().showRules();
    }

    public void onStartClick() {
        getDisposables().add(
            getGameData()
                    .doOnSubscribe(disposable -> onLoadingStarted(disposable))
                    .subscribe(gameData -> onGameDataLoaded(gameData),
                            throwable -> handleGameDataError(throwable))
        );
    }

    public void onUserBlockedPopupClosed() {
        // Uses the last loaded data without a new request; if nothing is cached, or the user is
        // blocked, nothing happens.
        IGameData gameData = gameModel.getCachedGameData();

        if (gameData != null && !gameData.isBlocked()) {
            // By now the warning flag is stored, so this pass goes on to the lottery results or
            // the map.
            handleGameDataResponse(gameData);
        }
    }

    public void onWinScreenDestroy() {
        getViewState().updateGameMapStatus();
    }

    public void showNoCodesForMove() {
        getViewState().showNoCodesForMove(gameModel.getNoCodesForMoveData());
    }

    @Override
    public void attachView(GameView view) {
        super.attachView(view);
        // The error handler follows the view's attach state, as in GameMapPresenter.
        errorHandler.attachView(view);
    }

    @Override
    public void detachView(GameView view) {
        super.detachView(view);
        errorHandler.detachView(view);
    }
}
