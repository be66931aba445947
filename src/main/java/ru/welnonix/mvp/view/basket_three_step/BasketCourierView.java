/*
 * Declares the courier step's commands: the change-sum text, and an error with a Kotlin Function0
 * callback that Java runs via invoke(). Each replays its latest call to a reattached view.
 */
package ru.welnonix.mvp.view.basket_three_step;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.welnonix.mvp.view.ChallengeCompleteView;

public interface BasketCourierView extends ChallengeCompleteView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showError(String message, Function0<Unit> callback);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setChangeSum(String sum);
}
