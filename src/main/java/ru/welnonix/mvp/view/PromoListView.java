/*
 * Declares the promo list's commands. The latest list and the latest detail request are each kept
 * and replayed in call order to a reattached view.
 */
package ru.welnonix.mvp.view;

import java.util.List;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.welnonix.model.api.api_interface.IPromo;

public interface PromoListView extends ChallengeCompleteView {
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showPromoDetails(int position);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updatePromoList(List<? extends IPromo> promoList);
}
