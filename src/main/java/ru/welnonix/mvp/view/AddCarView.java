/*
 * View commands for adding a car: the car list changed, or the edit fields or the model field hold
 * an error.
 */
package ru.welnonix.mvp.view;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface AddCarView extends ChallengeCompleteView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void onCarListChanged();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void onEditFieldsError();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void onModelFieldError();
}
