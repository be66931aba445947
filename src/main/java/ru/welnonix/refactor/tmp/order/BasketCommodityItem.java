package ru.welnonix.refactor.tmp.order;

import androidx.annotation.Nullable;

import ru.welnonix.refactor.tmp.Address;
import ru.welnonix.refactor.tmp.ILocalId;
import ru.welnonix.refactor.tmp.commodity.ICommodity;

/**
 * Позиция корзины, которую можно менять: количество блюда, выбранные вложенные товары, данные
 * купона. {@link #build()} и {@link #getImmutableClone()} отдают копию для корзины.
 */
public class BasketCommodityItem extends BasketItem implements EditableBasketItem {

    public BasketCommodityItem(ICommodity commodity) {
        super(commodity);
    }

    public BasketCommodityItem(ICommodity commodity, boolean mergeable, int count) {
        super(commodity, mergeable, count);
    }

    BasketCommodityItem(BasketItem source) {
        super(source);
    }

    @Override
    public void setLocalId(ILocalId localId) {
        if (localId != null) {
            this.localId = localId;
        }
    }

    /**
     * Sets the count at [address]: the dish's own count for the dish's address, else the count of
     * the nested commodity per unit of the dish.
     */
    public void setCountByPath(Address address, int count) {
        if (address == null) {
            return;
        }
        if (address.equals(commodity.getAddress())) {
            this.count = count;
        } else {
            nestedCounts.put(address, count);
        }
    }

    @Override
    public void changeCommodityCount(Address address, int count) {
        setCountByPath(address, count);
    }

    @Override
    public void add(Address address, int count) {
        setCountByPath(address, getCountByPath(address) + count);
    }

    @Override
    public void remove(Address address, int count) {
        setCountByPath(address, Math.max(0, getCountByPath(address) - count));
    }

    @Override
    public void removeByAddress(Address address) {
        setCountByPath(address, 0);
    }

    @Override
    public void setBuilder(BasketItemBuilder builder) {
        setItemData(builder);
    }

    public void setManuallySetType(@Nullable OrderItemType manuallySetType) {
        this.manuallySetType = manuallySetType;
    }

    @Override
    public BasketItem getImmutableClone() {
        return new BasketItem(this);
    }

    public BasketItem build() {
        return getImmutableClone();
    }
}
