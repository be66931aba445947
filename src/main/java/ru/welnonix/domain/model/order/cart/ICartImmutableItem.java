/*
 * Declares the read-only form of a cart item, which still accepts price check results and a
 * manually set type, and hands out editable and order-scheme clones.
 */
package ru.welnonix.domain.model.order.cart;

import ru.welnonix.domain.model.common.IId;
import ru.welnonix.domain.model.order.ICommodityOrderScheme;
import ru.welnonix.domain.model.order.check_price.CheckPriceFullResult;

public interface ICartImmutableItem extends ICartItem {

    boolean setCheckPriceResult(CheckPriceFullResult checkPriceResult);
    ICartEditableItem getEditableClone();
    ICommodityOrderScheme getOrderSchemeClone();
    boolean resetOldPriceToNew();

    IId getModificationId();

    /**
     * Read back what setItemTypeManually stored, which is separate from the regular item type.
     */
    OrderItemType getManuallySetType();
    void setItemTypeManually(OrderItemType itemType);

    void setFromRecommends(boolean isFromRecommendedItem);
    boolean isFromRecommends();
}
