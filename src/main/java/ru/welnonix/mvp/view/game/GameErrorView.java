/*
 * Moxy view contract for the game error screen: banned state, title and description with a link,
 * an error with a callback, and returning to the main screen. Each call keeps its latest arguments
 * for replay.
 */
package ru.welnonix.mvp.view.game;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.welnonix.mvp.view.ChallengeCompleteView;

public interface GameErrorView extends ChallengeCompleteView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setBannedState();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showError(String message, Function0<Unit> callback);

    /**
     * The text, the two indices and the link are stored as one command, so on replay the indices
     * stay paired with the text they were passed with.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showErrorDescription(String descriptionText, int startIndex, int endIndex, String link);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showErrorTitle(String description);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showMainScreen();
}
