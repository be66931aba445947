/*
 * Moxy view contract for entering a game QR code by hand: it closes the view, moves to the game
 * process screen, or shows a web view, an error, or an error screen with a ban flag. Each call
 * keeps its latest arguments for replay.
 */
package ru.welnonix.mvp.view.game;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.welnonix.model.api.api_impl.json_model.game_kingo.JsonGameError;
import ru.welnonix.mvp.view.ChallengeCompleteView;

public interface GameManualInputQRView extends ChallengeCompleteView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void closeView();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showBottomWebView(@org.jetbrains.annotations.NotNull String webUrl);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showError(String message, Function0<Unit> callback);

    /**
     * The NotNull annotation makes Kotlin callers see a non-null error body, but it adds no
     * runtime check to Java calls.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showErrorScreen(@org.jetbrains.annotations.NotNull JsonGameError errorBody, boolean isUserBanned);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showGameProcessScreen();
}
