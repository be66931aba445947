/*
 * View commands for the item list of a dish category: show the items of a given category, or an
 * error message with a callback.
 */
package ru.welnonix.mvp.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.welnonix.model.api.api_interface.IDishCategory;

public interface CategoryItemsMvpView extends ChallengeCompleteView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showError(String message, Function0<Unit> callback);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showItemsFor(IDishCategory category);
}
