/*
 * Declares the upsale screen's commands. Closing, title, swipe-button state, the modifier screen
 * and the dish list use SkipStrategy and reach only an attached view. The basket button, price and
 * count changes use OneExecutionStateStrategy and run once, waiting for an attach if needed. No
 * command here is replayed on reattach.
 */
package ru.welnonix.mvp.view;

import java.util.List;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import ru.welnonix.common.view.ErrorView;
import ru.welnonix.domain.model.common.IId;
import ru.welnonix.feature.base.LoadingView;
import ru.welnonix.model.api.api_interface.IDish;

/**
 * Upsale screen: dishes offered in addition to the basket, their counts and the add-to-basket button.
 */
public interface UpsaleAddView extends LoadingView, ErrorView {

    @StateStrategyType(SkipStrategy.class)
    void closeUpsaleAddFragment(boolean isBasketUpdated);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void setAddBasketButtonVisibility(boolean visibility);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void setBasketPrice(String price);

    @StateStrategyType(SkipStrategy.class)
    void setSwipeButtonEnabled(boolean enabled);

    @StateStrategyType(SkipStrategy.class)
    void setTitle(String title);

    @StateStrategyType(SkipStrategy.class)
    void showDishWithModifierAddScreen(IId dishId);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showGoodCountChanged(IDish dish);

    /**
     * Skipped, so a dish list sent while no view is attached is lost.
     */
    @StateStrategyType(SkipStrategy.class)
    void showUpsaleItem(List<? extends IDish> dishes);
}
