/*
 * Moxy view contract for the game's main screen. It switches between loading, game, scan and error
 * screens, and between authorized, banned, locked-today, scan and game modes. Every method uses
 * AddToEndSingleStrategy with its own method name, so each keeps its own latest call and a
 * recreated view replays all of them in the order they were last issued.
 */
package ru.welnonix.mvp.view.game;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.welnonix.model.api.api_impl.json_model.game_kingo.JsonGameError;
import ru.welnonix.mvp.view.ChallengeCompleteView;
import ru.welnonix.common.view.ErrorView;

public interface GameMainView extends ChallengeCompleteView, ErrorView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void hideLoadingScreen();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showAuthorizeScreen();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showBannedMode();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showBottomWebView(String webUrl);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showError(String message, Function0<Unit> callback);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showErrorScreen(JsonGameError errorData);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showGameMode();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showGameScreen();

    /**
     * With show, hide and show again, the queue keeps hide and then show, so replay ends with the
     * loading screen visible.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showLoadingScreen();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showLockedTodayMode();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showScanMode();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showScanQrScreen();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showUnauthorizedMode();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showYourPrizesIsFinished();
}
