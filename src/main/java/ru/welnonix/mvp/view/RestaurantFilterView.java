/*
 * Declares the restaurant filter screen's commands. Each one replays its latest call to a
 * reattached view.
 */
package ru.welnonix.mvp.view;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

public interface RestaurantFilterView extends ChallengeCompleteView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void clearRestaurantFilters();

    /**
     * The ten flags are positional and all boolean, so swapping two arguments still compiles. Keep
     * the order from isNearest through isTable.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void onSetRestaurantFilters(boolean isNearest, boolean isOpen, boolean isDelivery, boolean isWifi, boolean isKingDrive, boolean isChildrenParty, boolean isChildrenRoom, boolean isBreakfast, boolean isParking, boolean isTable);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showError(String message, Function0<Unit> callback);
}
