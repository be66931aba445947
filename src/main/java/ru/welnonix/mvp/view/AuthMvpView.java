/*
 * View commands for phone sign-in: the code input for a phone, a countdown in seconds, code checks
 * that tell a new user from a returning one, and auth and SMS code errors.
 */
package ru.welnonix.mvp.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import ru.welnonix.common.view.ErrorView;

public interface AuthMvpView extends ChallengeCompleteView, ErrorView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void onAuthError(String message);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void onAuthPassed(boolean success);

    /**
     * SkipStrategy commands like this one are not stored, so a view that attaches after an invalid
     * code never sees the result.
     */
    @StateStrategyType(SkipStrategy.class)
    void onCodeInvalid();

    /**
     * Unlike the returning-user result, the new-user result is kept and replayed to a view that
     * attaches later.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void onCodeValidNewUser();

    @StateStrategyType(SkipStrategy.class)
    void onCodeValidOldUser();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void onTimer(long seconds);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setupCodeViewAccordingToSource(boolean isCallSource);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showCodeInput(String phone, String devCode);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showError(String message, Function0<Unit> callback);

    @StateStrategyType(SkipStrategy.class)
    void showSmsCodeError(ApiErrorType otherError, String errorMessage);
}
