/*
 * View commands for activating a challenge: close with the now active challenge, show an
 * activation error, show a general error, or start authorization.
 */
package ru.welnonix.mvp.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.welnonix.model.api.api_impl.Challenge;
import ru.welnonix.common.view.ErrorView;

public interface ChallengeActivationView extends ChallengeCompleteView, ErrorView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void closeWithActiveChallenge(Challenge challenge);

    /**
     * Takes the exception itself rather than a text, so the view chooses the message it shows.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showActivationError(RuntimeException er);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showError(String message, Function0<Unit> callback);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void startAuthorization();
}
