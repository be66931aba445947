/*
 * Moxy view contract for the dish info dialog: loading from LoadingView, filling content,
 * dismissing, and opening modification, the last declared one-shot so it is not replayed.
 */
package ru.welnonix.feature.menu.dish_info;

import coupon.assembly.ui.DishInfoUi;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.welnonix.domain.model.menu.IDish;
import ru.welnonix.feature.base.LoadingView;

public interface DishInfoView extends LoadingView {
    void dismissDialog();

    void fillDishInfo(DishInfoUi dishInfoUi);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void openDishModification(IDish dish);
}
