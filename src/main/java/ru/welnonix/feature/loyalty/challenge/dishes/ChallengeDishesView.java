/*
 * Contract the dish-challenge presenter drives: loading state, per-dish good counters, the dish
 * list, a single dish's detail and info messages.
 */
package ru.welnonix.feature.loyalty.challenge.dishes;

import java.util.List;

import ru.welnonix.common.message_controller.data.Message;
import ru.welnonix.domain.model.menu.IDish;
import ru.welnonix.feature.base.LoadingView;

public interface ChallengeDishesView extends LoadingView, GoodCounterView {
    
    void showDishDetail(IDish dish);
    
    void showDishesList(List<ChallengeDishesPresenter.DishItem> dishes);
    
    void showInfoMessage(Message message);

}
