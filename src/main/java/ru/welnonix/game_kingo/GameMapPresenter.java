/*
 * Runs the Kingo game map screen: it opens the game on first attach, turns dice-roll requests into
 * a move or a status dialog, and refreshes move status when the app becomes visible again.
 * GameModel results arrive through RxJava on the main thread and go to the view as GameMapView
 * commands. Their subscriptions are kept in the base presenter's disposables. The statusUpdating
 * flag lets only one status load run at a time; updateStatus sets it, and both the success path
 * and the error path clear it. Errors go to AppErrorHandler, which is attached and detached
 * together with the view.
 */
package ru.welnonix.game_kingo;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

import moxy.InjectViewState;

import ru.welnonix.App;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.model.api.api_impl.json_model.game_kingo.JsonGameMoveResponse;
import ru.welnonix.model.api.api_interface.IGameData;
import ru.welnonix.mvp.model.core.GameModel;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.mvp.base.BasePresenter;
import ru.welnonix.presentation.error.handler.AppErrorHandler;
import ru.welnonix.util.Logger2;
import ru.welnonix.util.RxUtil;
import ru.welnonix.util.lifecycle_observers.VisibilityManager;

@InjectViewState
public class GameMapPresenter extends BasePresenter<GameMapView> {

    public static String TAG = "GameMapPresenter";

    /**
     * Delay in milliseconds between onGameReady and its posted hideLoading call.
     */
    public static final int GAME_LOAD_HIDE_DELAY = 500;

    @Inject
    AppErrorHandler errorHandler;

    @Inject
    GameModel gameModel;

    @Inject
    IAnalyticsCommander analytics;

    @Inject
    ResourceManager resourceManager;

    /**
     * True from the moment updateStatus starts a load until that load succeeds or fails; while it
     * is set, further status loads are refused.
     */
    private boolean statusUpdating;

    public GameMapPresenter() {
        // The app component fills every @Inject field here, so the fields can be used from
        // construction onward.
        App.getAppComponent().inject(this);
    }

    private void handleMoveResponse(JsonGameMoveResponse response) throws Exception {
        // A status value without a case below matches nothing, so the view gets no call.
        switch (response.getMoveStatus()) {
            case CAN_MOVE:
                // The ad is optional: with no ad the view gets a null image URL, so a roll of 4
                // with no ad becomes makeMove(4, null).
                getViewState().makeMove(response.getDiceNumber(), response.getAd() != null ? response.getAd().getImageUrl() : null);
                break;
            case NO_CODES_FOR_MOVE:
                getViewState().showNoCodesForMove();
                break;
            case TOO_MUCH_MOVES:
                getViewState().showTimeoutDialog();
                break;
        }
    }

    private void handleMoveError(Throwable throwable) throws Exception {
        onError(throwable, "");
    }

    /**
     * Called on each emission of the VisibilityManager resume observable that onFirstViewAttach
     * subscribes to.
     */
    private void onVisibilityRegained(RxUtil.Irrelevant irrelevant) throws Exception {
        onResume();
    }

    private void hideLoadingDelayed() {
        getViewState().hideLoading();
    }

    private void handleStatusUpdate(IGameData gameData) throws Exception {
        getViewState().hideLoading();
        // The status is read from gameModel once the load has finished, not from the gameData
        // argument.
        switch (gameModel.getMoveStatus()) {
            case CAN_MOVE:
                getViewState().showCanMove();
                break;
            case NO_CODES_FOR_MOVE:
                getViewState().showNoCodes();
                break;
            case TOO_MUCH_MOVES:
                getViewState().showTimeout();
                break;
        }

        // Clearing the flag lets the next updateStatus or resume start a new load.
        setStatusUpdating(false);
    }

    private boolean isStatusUpdating() {
        return statusUpdating;
    }

    private void handleStatusUpdateError(Throwable throwable) throws Exception {
        // The flag is cleared before anything else, so a failed load does not block later status
        // refreshes.
        setStatusUpdating(false);
        onError(throwable, "");
        getViewState().hideLoading();
    }

    private void onResume() {
        // Reloads only when no load is running and the model asks for a refresh; otherwise a
        // resume does nothing.
        if (!isStatusUpdating() && gameModel.shouldUpdateStatus()) {
            Logger2.debug(TAG, "updateStatus onResume");
            updateStatus();
        }
    }

    private void setStatusUpdating(boolean statusUpdating) {
        this.statusUpdating = statusUpdating;
    }

    public void onCubeAction() {
        // Results come back on the main thread to handleMoveResponse or handleMoveError, and the
        // subscription is disposed together with the presenter's other subscriptions.
        getDisposables().add(
                gameModel.makeMove().observeOn(AndroidSchedulers.mainThread()).subscribe(response -> handleMoveResponse(response), throwable -> handleMoveError(throwable))
        );
    }

    protected void onError(@NonNull Throwable error, @Nullable String messagePrefix) {
        errorHandler.onError(error, null);
        // Any error also lifts the back-press block on the view.
        getViewState().switchBackPressBlock(false);
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();

        // Moxy calls onFirstViewAttach only for the first view, so the game is opened once per
        // presenter; openGame runs once and is not replayed on later attaches.
        getViewState().openGame(gameModel.getGameStartMode());
        gameModel.onGameOpened();

        getDisposables().add(
                VisibilityManager.getInstance().getResumeObservable().subscribe(irrelevant -> onVisibilityRegained(irrelevant), Logger2::error)
        );
    }

    public void onGameReady() {
        // showLoading uses SkipStrategy, so only a view attached at this moment shows the loader.
        getViewState().showLoading();
        getViewState().showCurrentIndex(gameModel.getCurrentIndex());
        // CAN_MOVE has no case here, so only the two blocked statuses get a marker on the map.
        switch (gameModel.getMoveStatus()) {
            case NO_CODES_FOR_MOVE:
                getViewState().showNoCodes();
                break;
            case TOO_MUCH_MOVES:
                getViewState().showTimeout();
                break;
        }
        // A Handler built with no argument binds to the calling thread's Looper, so this must run
        // on a thread that has one, such as the main thread; the loader is hidden 500 ms later
        // whatever the status is.
        new Handler().postDelayed(() -> hideLoadingDelayed(), GAME_LOAD_HIDE_DELAY);
    }

    public void onTimeoutCubeAction() {
        getViewState().showTimeoutDialog();
    }

    public void updateStatus() {
        // A call made while a load is running does nothing, so two quick resumes produce only one
        // request.
        if (isStatusUpdating()) {
            return;
        }
        setStatusUpdating(true);
        getViewState().showLoading();

        getDisposables().add(gameModel.loadGameData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(gameData -> handleStatusUpdate(gameData)
                        , throwable -> handleStatusUpdateError(throwable)));
    }

    @Override
    public void attachView(GameMapView view) {
        super.attachView(view);
        // The error handler follows the view's attach state so that it works with the view that is
        // shown now.
        errorHandler.attachView(view);
    }

    @Override
    public void detachView(GameMapView view) {
        super.detachView(view);
        errorHandler.detachView(view);
    }
}
