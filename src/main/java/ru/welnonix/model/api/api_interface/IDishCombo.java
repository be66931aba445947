/*
 * Extends IDish for a combo that bundles other dishes: it exposes the component list and a combo
 * base price, a basket count that can be raised, lowered or set, and a coupon flag.
 */
package ru.welnonix.model.api.api_interface;

import ru.welnonix.domain.model.common.IId;

import java.util.List;

import ru.welnonix.model.api.api_impl.json_model.JsonMyOrderComboItem;
import ru.welnonix.refactor.tmp.IPublicId;

public interface IDishCombo extends IDish {
    /**
     * Deprecated accessor pair kept in the contract; the Integer is boxed and may be null.
     */
    @Deprecated
    void setHelpId(Integer helpId);
    @Deprecated
    Integer getHelpId();

    IPrice getComboBasePrice();

    List<IDish> getDishList();

    void setGoods(List<JsonMyOrderComboItem> goods);

    IId getComboId();

    /**
     * Takes another combo and the coupon flag and returns an IDishCombo for use in an order.
     */
    IDishCombo initCloneForOrder(IDishCombo dishCombo, boolean isCoupon);

    void addCountInBasket(int count);
    void minusCountInBasket(int count);
    void setCountInBasket(int count);
    int getCountInBasket();

    void setIsCoupon(boolean isCoupon);
    boolean isCoupon();

    IId getGoodId();

    IPublicId getParentDishId();
}
