/*
 * Moxy view contract for the "my order" basket step: the item list with per-item add, update and
 * remove, recommended items, coupons, delivery thresholds, service fee and the total. Whole-state
 * calls such as updateBasketItems and updateBasketTotalSum use AddToEndSingleStrategy, so a
 * recreated view is rebuilt from their latest arguments. Only the price-changed error show and
 * hide are one-shot.
 */
package ru.welnonix.mvp.view.basket_three_step;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.welnonix.model.api.api_impl.GeneralPrice;
import ru.welnonix.model.api.api_impl.KingClubCouponDish;
import ru.welnonix.model.api.api_interface.IPrice;
import ru.welnonix.mvp.view.ChallengeCompleteView;
import ru.welnonix.refactor.tmp.ILocalId;
import ru.welnonix.refactor.tmp.repository.wrapper.BasketItemWrapper;
import ru.welnonix.refactor.tmp.repository.wrapper.DeliveryData2;

public interface BasketMyOrderStepView extends ChallengeCompleteView {
    /**
     * Only the last call is kept: addBasketItem(A, d, 0) followed by addBasketItem(B, d, 1) leaves
     * just B's command to replay. A recreated list therefore depends on the latest
     * updateBasketItems call, not on the history of single additions.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void addBasketItem(BasketItemWrapper item, boolean isDelivery, int position);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void changeActionButtonState(boolean isEnable);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void closeBasket();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void editItem();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void hideDiscountPromoText();

    /**
     * Unlike showPriceChangedError, which runs once, the hide is also one-shot, so neither call is
     * restored on reattach.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void hidePriceChangedError();

    /**
     * Like addBasketItem, replay keeps only the most recent removal, not every item removed.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void removeBasketItem(BasketItemWrapper item);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void setRecommendedItems(List<? extends BasketItemWrapper> items);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showDeliveryInfoContainer(boolean isDelivery);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showDiscountPromoPopup(BasketItemWrapper item);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showError(String message, Function0<Unit> callback);

    @StateStrategyType(OneExecutionStateStrategy.class)
    void showPriceChangedError(boolean isDelivery, boolean isSomeItemUnavailable);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void showRecommendedLoader();

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateAvailableKingClubCoupons(List<KingClubCouponDish> coupons, long kingClubBalance);

    /**
     * position is a boxed Integer, so callers can pass null here, unlike the int taken by
     * addBasketItem.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateBasketItem(BasketItemWrapper item, boolean isDelivery, Integer position);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateBasketItems(List<? extends BasketItemWrapper> items, boolean scrollToTop, boolean isDelivery);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateBasketTotalSum(IPrice price);

    /**
     * nextGradeInfo pairs two prices whose types only need to extend GeneralPrice; the pair is
     * stored together with the delivery data and the minimum price.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateDeliveryData(DeliveryData2 deliveryData, String minPrice, Pair<? extends GeneralPrice, ? extends GeneralPrice> nextGradeInfo);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateRecommendedItemsOnItemChanged(BasketItemWrapper item);

    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateRecommendedItemsOnItemRemoved(ILocalId itemId);

    /**
     * A boxed Long, so a null fee can be passed; its latest value is what replay restores.
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void updateServiceFee(Long serviceFee);
}
