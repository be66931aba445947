/*
 * Moxy view contract for QR scanning in the game: starting and stopping the scanner, scan
 * progress, the camera permission dialog, moving to the game process screen, and error screens.
 * Every call uses AddToEndSingleStrategy, so a recreated view replays the latest scanner and
 * progress calls.
 */
package ru.welnonix.mvp.view.game;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.welnonix.model.api.api_impl.json_model.game_kingo.JsonGameError;
import ru.welnonix.mvp.view.ChallengeCompleteView;

public interface GameScanQRView extends ChallengeCompleteView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void closeView();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void hideScanProgress();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showError(String message, Function0<Unit> callback);

    /**
     * This overload and the no-argument one share the name showErrorScreen. Moxy's default tag is
     * the method name, so under this strategy a call to either one replaces the stored call to the
     * other.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showErrorScreen(@org.jetbrains.annotations.NotNull JsonGameError errorBody, boolean isUserBanned);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showGameProcessScreen();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showScanProgress();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showSystemCameraPermissionDialog();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void startScanQRView();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void stopScanQrView();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showErrorScreen();
}
