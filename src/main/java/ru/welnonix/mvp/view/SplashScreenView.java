/*
 * Declares the splash screen's commands: loading progress, animation, greeting text, first-run and
 * sign-in or sign-up routing, and startup error alerts. Activity restart, the main menu, first-run
 * screens, the new-version screen and the services and init alerts use OneExecutionStateStrategy,
 * so each runs once. Progress, animation, texts, the default splash and the sign-in, sign-up,
 * error and time-settings prompts replay their latest call.
 */
package ru.welnonix.mvp.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.welnonix.data.repository.repository_impl.SplashAnimationModel;
import ru.welnonix.model.api.api_interface.IPrice;

public interface SplashScreenView extends ChallengeCompleteView {
    @StateStrategyType(OneExecutionStateStrategy.class)
    void restartActivity();

    /**
     * Only the latest progress value is kept, so a reattached view jumps straight to it.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void setLoadingProgress(float progress);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setLottieAnimation(String jsonAnimation);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setTextData(String username, SplashAnimationModel timeOfADayString, IPrice bonusesAmount);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showDefaultSplash();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showError(String message, Function0<Unit> callback);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showFirstRunScreens(boolean newUser);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showGoogleServiceError(int status);

    /**
     * One-shot calls do not replace each other. If several init alerts are sent while no view is
     * attached, each is queued and shown in turn.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void showInitErrorAlert(String title, String message, boolean isFinalAlert);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showMainMenu();

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showNewAppVersionScreen();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showSignIn();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showSignUp();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showTimeSettingsDialog();
}
