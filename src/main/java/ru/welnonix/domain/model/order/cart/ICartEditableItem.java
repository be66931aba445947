/*
 * Declares the writable side of a cart item: amount changes keyed by an address, and setters for
 * count, taste, type, upsale parent code, modifier id and nested groups. getImmutableClone gives
 * the read-only counterpart, and ICartImmutableItem.getEditableClone goes the other way.
 */
package ru.welnonix.domain.model.order.cart;

import androidx.annotation.Nullable;

import java.util.List;

import ru.welnonix.domain.model.address.IAddress;
import ru.welnonix.domain.model.common.IId;
import ru.welnonix.domain.model.menu.DishTaste;
import ru.welnonix.domain.model.menu.group.INestedGroup;

public interface ICartEditableItem extends ICartItem {

    ICartImmutableItem getImmutableClone();
    int incrementByAddress(IAddress rootItem, int addAmount);
    void setCountIfChanged(int count);
    void setTaste(@Nullable DishTaste taste);
    void setUpsaleParentCode(String upsaleParentCode);
    void setItemType(OrderItemType orderItemType);
    void initNestedGroupsIfNeeded(List<INestedGroup> mNestedGroups);
    /**
     * Declared next to setItemType and also on ICartImmutableItem, so a manually chosen type can
     * be set from either form.
     */
    void setItemTypeManually(OrderItemType itemType);
    int removeByAddress(IAddress address);

    void setModifierId(@Nullable IId modifierId);

}
