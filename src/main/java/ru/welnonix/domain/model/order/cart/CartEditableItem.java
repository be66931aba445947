/*
 * Mutable cart line. It adds count changes, increments and removals by address, late
 * initialization of nested groups, and setters that make the protected base setters public through
 * ICartEditableItem. getImmutableClone builds an immutable item that shares this item's order
 * scheme and local id through the base copy constructor, while building from an immutable item
 * clones that item's scheme.
 */
package ru.welnonix.domain.model.order.cart;

import java.util.List;

import org.jetbrains.annotations.Nullable;

import ru.welnonix.domain.model.address.IAddress;
import ru.welnonix.domain.model.analytics.SourceType;
import ru.welnonix.domain.model.common.IId;
import ru.welnonix.domain.model.menu.DishTaste;
import ru.welnonix.domain.model.menu.commodity.ICommodity;
import ru.welnonix.domain.model.menu.group.INestedGroup;

public class CartEditableItem extends CartBaseItem implements ICartEditableItem {

    public CartEditableItem(ICommodity commodity, @Nullable IId modifierId, @Nullable DishTaste taste) {
        super(commodity, true, 1, modifierId, taste);
    }

    public CartEditableItem(ICommodity commodity, boolean isMergeAllowed, @Nullable IId modifierId, @Nullable DishTaste taste) {
        super(commodity, isMergeAllowed, 1, modifierId, taste);
    }

    public CartEditableItem(ICommodity commodity, boolean isMergeAllowed, int count, @Nullable IId modifierId, @Nullable DishTaste taste) {
        super(commodity, isMergeAllowed, count, modifierId, taste);
    }

    public CartEditableItem(CartImmutableItem item) {
        super(item);
    }

    @Override
    public void setCountIfChanged(int count) {
        // The difference is applied through decrement or increment. Example: current 3 and target
        // 5 gives delta -2, so increment(2); target 1 gives delta 2, so decrement(2); equal counts
        // do nothing.
        int delta = getRootCommodityCount() - count;
        if (delta > 0)
            decrement(Math.abs(delta));
        else if (delta < 0)
            increment(Math.abs(delta));
    }

    @Override
    public void initNestedGroupsIfNeeded(List<INestedGroup> nestedGroups) {
        List<INestedGroup> groups = getRootCommodity().getNestedGroups();
        // Runs only for items restored from history or whose root commodity has no nested groups
        // yet; otherwise the given groups are ignored.
        if (isFromHistory() || groups == null || groups.isEmpty()) {
            // The check reads getType, which includes any manual override, so a non-SINGLE manual
            // type leaves the derived type as it is.
            if (getType() == ICartItem.OrderItemType.SINGLE) {
                setItemType(ICartItem.OrderItemType.SINGLE_WITH_MODIFIERS);
            }

            // The groups are replaced on the root commodity object itself, and the type upgrade
            // runs even if the new list is empty.
            getRootCommodity().replaceNestedGroups(nestedGroups);

            // The scheme is rebuilt from the updated commodity and replaces the old one along with
            // whatever it held.
            setOrderScheme(CommodityOrderScheme.from(getRootCommodity()));
        }
    }

    @Override
    public ICartImmutableItem getImmutableClone() {
        return new CartImmutableItem(this);
    }

    @Override
    public void setItemType(ICartItem.OrderItemType type) {
        super.setItemType(type);
    }

    @Override
    public void setItemTypeManually(ICartItem.OrderItemType type) {
        super.setItemTypeManually(type);
    }

    @Override
    public void setModifierId(@Nullable IId modifierId) {
        super.setModifierId(modifierId);
    }

    @Override
    public void setSourceType(@Nullable SourceType sourceType) {
        super.setSourceType(sourceType);
    }

    @Nullable
    @Override
    public SourceType getSourceType() {
        return super.getSourceType();
    }

    @Override
    @Nullable
    public DishTaste getTaste() {
        return super.getTaste();
    }

    @Override
    public void setTaste(@Nullable DishTaste taste) {
        super.setTaste(taste);
    }

    @Override
    public int incrementByAddress(IAddress address, int count) {
        // Works on the live root scheme, not a copy, and returns whatever the scheme returns.
        return super.getRootOrderScheme().incrementCommodity(address, count);
    }

    @Override
    public int removeByAddress(IAddress address) {
        return super.getRootOrderScheme().removeByAddress(address);
    }

    @Override
    public void setUpsaleParentCode(String upsaleParentCode) {
        // Writes the protected base field directly because CartBaseItem offers no setter for it.
        this.upsaleParentCode = upsaleParentCode;
    }
}
