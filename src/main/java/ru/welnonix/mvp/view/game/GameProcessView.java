/*
 * Moxy view contract for the game-in-progress screen: a loader, an error with a callback, an error
 * screen with a ban flag, and closing. All calls use AddToEndSingleStrategy.
 */
package ru.welnonix.mvp.view.game;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.welnonix.model.api.api_impl.json_model.game_kingo.JsonGameError;
import ru.welnonix.mvp.view.ChallengeCompleteView;

public interface GameProcessView extends ChallengeCompleteView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void closeScreen();

    /**
     * The loader calls are separate commands; after showLoader followed by hideLoader, replay runs
     * both and ends with the loader hidden.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void hideLoader();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showError(String message, Function0<Unit> callback);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showErrorScreen(@org.jetbrains.annotations.NotNull JsonGameError errorBody, boolean isUserBanned);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showLoader();
}
