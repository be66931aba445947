/*
 * Read-only form of a cart line: it offers no count or order-scheme mutators, only the queries
 * from CartBaseItem plus a recommendations flag and a manual type setter. getEditableClone returns
 * an editable item with a cloned scheme, so its edits do not reach this item, and
 * getOrderSchemeClone hands out a separate copy of the scheme.
 */
package ru.welnonix.domain.model.order.cart;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.welnonix.domain.model.common.IId;
import ru.welnonix.domain.model.menu.DishTaste;
import ru.welnonix.domain.model.menu.commodity.ICommodity;
import ru.welnonix.domain.model.order.ICommodityOrderScheme;

public class CartImmutableItem extends CartBaseItem implements ICartImmutableItem {
    /**
     * Kept only in this class, so the base copy constructor does not carry it: converting to an
     * editable item and back leaves it false.
     */
    private boolean isFromRecommends;

    public CartImmutableItem(ICommodity commodity, @Nullable IId modifierId, @Nullable DishTaste taste) {
        super(commodity, modifierId, taste);
    }

    public CartImmutableItem(ICommodity commodity, boolean isMergeAllowed, @Nullable IId modifierId, @Nullable DishTaste taste) {
        super(commodity, isMergeAllowed, modifierId, taste);
    }

    public CartImmutableItem(ICommodity commodity, boolean isMergeAllowed, int count, @Nullable IId modifierId, @Nullable DishTaste taste) {
        super(commodity, isMergeAllowed, count, modifierId, taste);
    }

    /**
     * The editable item's scheme is shared, not cloned, so later edits made through that item show
     * through this one.
     */
    public CartImmutableItem(CartEditableItem item) {
        super(item);
    }

    @Override
    public boolean isFromRecommends() {
        return isFromRecommends;
    }

    @Override
    public void setFromRecommends(boolean fromRecommends) {
        isFromRecommends = fromRecommends;
    }

    @Override
    public ICartEditableItem getEditableClone() {
        return new CartEditableItem(this);
    }

    @Override
    public ICommodityOrderScheme getOrderSchemeClone() {
        // A clone is returned so callers can work on the scheme without changing this item.
        return getRootOrderScheme().clone();
    }

    @Override
    public ICartItem.OrderItemType getManuallySetType() {
        return super.getManuallySetType();
    }

    @Override
    public void setItemTypeManually(ICartItem.OrderItemType type) {
        super.setItemTypeManually(type);
    }

    @Override
    @Nullable
    public DishTaste getTaste() {
        return super.getTaste();
    }

    @Override
    @NotNull
    public String toString() {
        // Wraps the base text, adding only the recommendations flag.
        return "CartImmutableItem{" +
                "isFromRecommends=" + isFromRecommends +
                ", " + super.toString() +
                '}';
    }
}
