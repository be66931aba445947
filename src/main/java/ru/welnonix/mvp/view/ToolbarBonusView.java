/*
 * Declares the toolbar bonus commands. The latest bonus string and the latest error are each
 * replayed to a reattached view.
 */
package ru.welnonix.mvp.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface ToolbarBonusView extends ChallengeCompleteView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showError(String message, Function0<Unit> callback);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateBonus(String bonus);
}
