package ru.welnonix.refactor.tmp.order;

import java.util.Map;

import ru.welnonix.refactor.tmp.Address;
import ru.welnonix.refactor.tmp.ILocalId;
import ru.welnonix.refactor.tmp.commodity.ICommodity;

/**
 * A basket item while it is being put together (dish card, coupon constructor, editing a basket
 * line); {@link #getImmutableClone()} gives the item that goes to the basket.
 */
public interface EditableBasketItem {

    ILocalId getLocalId();

    /**
     * Gives the item the id of the basket line it replaces.
     */
    void setLocalId(ILocalId localId);

    ICommodity getCommodity();

    /**
     * The dish of the item, the same as {@link #getCommodity()}.
     */
    default ICommodity getRootCommodity() {
        return getCommodity();
    }

    int getCount();

    int getRootCommodityCount();

    /**
     * The count at [address]: the dish's own for its address, else that of the nested commodity
     * per unit of the dish.
     */
    int getCount(Address address);

    default int countByAddress(Address address) {
        return getCount(address);
    }

    default boolean hasLocalId() {
        return getLocalId() != null;
    }

    /**
     * The count at each address of the item.
     */
    Map<Address, Integer> getAddresses();

    int increaseCount(int count);

    int decreaseCount(int count);

    /**
     * Sets the count of the nested commodity at [address] per unit of the dish.
     */
    void changeCommodityCount(Address address, int count);

    /**
     * Adds [count] units of the commodity chosen at [address].
     */
    void add(Address address, int count);

    /**
     * Takes [count] units of the commodity chosen at [address] away.
     */
    void remove(Address address, int count);

    /**
     * Takes the commodity chosen at [address] away completely.
     */
    void removeByAddress(Address address);

    /**
     * Sets the extra data the item goes to the basket with (the private coupon id).
     */
    void setBuilder(BasketItemBuilder builder);

    BasketItem getImmutableClone();
}
