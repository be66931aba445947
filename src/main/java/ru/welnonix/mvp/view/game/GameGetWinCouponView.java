/*
 * Moxy view contract for the screen that claims a won coupon: it shows a bottom web view for a URL
 * and an error with a callback, both kept for replay.
 */
package ru.welnonix.mvp.view.game;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.welnonix.mvp.view.ChallengeCompleteView;

public interface GameGetWinCouponView extends ChallengeCompleteView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showBottomWebView(String webUrl);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showError(String message, Function0<Unit> callback);
}
