/*
 * This view is also the DishDetailListener. updateBasketGoodCounter redeclares that listener's
 * method with AddToEndSingleStrategy, so the basket count sent when a dish popup closes is kept in
 * the view state.
 */
package ru.welnonix.mvp.view;

import java.util.List;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;
import ru.welnonix.common.view.ErrorView;
import ru.welnonix.domain.model.common.IId;
import ru.welnonix.feature.base.LoadingView;
import ru.welnonix.mvp.presenter.challenge.ChallengeDishesPresenter;

/**
 * Dishes of a challenge: the list with counters, the price of the chosen dishes and the dish or coupon screens it opens.
 */
public interface ChallengeDishesView extends LoadingView, ErrorView, DishDetailListener {

    @StateStrategyType(AddToEndSingleStrategy.class)
    void close();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showCouponConstructor();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showDishDetail();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showDishesList(List<ChallengeDishesPresenter.MenuDish> list);

    /**
     * AddToEndSingleStrategy matches commands by method, not by id, so only the last counter
     * update of any dish is replayed to a view that attaches later.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateBasketGoodCounter(IId id, int countInBasket);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateGoodCounter(IId id, int count);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updatePrice(long cost);
}
