/*
 * Holds one cart line as a value object: a local id, an order item type, the root dish, a validity
 * flag, a price in coronas, a recommendation flag, an optional modification id and an offer flag.
 * Only the recommendation flag has a setter, and the offer flag is a public field. equals and
 * hashCode cover every field except isOffer, so two items that differ only in offer status compare
 * equal and hash alike.
 */
package ru.welnonix.domain.model.order.cart;

import androidx.annotation.NonNull;

import java.util.Objects;

import org.jetbrains.annotations.Nullable;

import ru.welnonix.domain.model.common.IId;
import ru.welnonix.domain.model.common.ILocalId;

public class CartItemDTO implements CartRecommendedItem, ICartCommonItem {

    private ILocalId localId;
    private ICartItem.OrderItemType type;
    private CartDishDTO rootGood;
    private boolean isValid;
    private long coronasPrice;
    private boolean isFromRecommends;
    @Nullable
    private IId modificationId;

    /**
     * Public and writable from outside, and left out of equals and hashCode, so changing it never
     * changes an item's identity in sets or maps.
     */
    public boolean isOffer;

    /**
     * Short form: the item is always marked valid, and isFromRecommends keeps its default of
     * false.
     */
    public CartItemDTO(@NonNull ILocalId localId, @NonNull ICartItem.OrderItemType type, CartDishDTO rootGood, long coronasPrice, @Nullable IId modificationId, boolean offer) {
        this.localId = localId;
        this.type = type;
        this.rootGood = rootGood;
        this.isValid = true;
        this.coronasPrice = coronasPrice;
        this.modificationId = modificationId;
        isOffer = offer;
    }

    /**
     * Full form, used when validity and the recommendation flag must be restored explicitly rather
     * than defaulted.
     */
    public CartItemDTO(@NonNull ILocalId localId, ICartItem.OrderItemType type, CartDishDTO rootGood, boolean isValid, long coronasPrice, boolean isFromRecommends, @Nullable IId modificationId, boolean offer) {
        this.localId = localId;
        this.type = type;
        this.rootGood = rootGood;
        this.isValid = isValid;
        this.coronasPrice = coronasPrice;
        this.isFromRecommends = isFromRecommends;
        this.modificationId = modificationId;
        isOffer = offer;
    }


    public ICartItem.OrderItemType getType() {
        return type;
    }

    @Override
    @NonNull
    public ILocalId getLocalId() {
        return localId;
    }

    public long getCoronasPrice() {
        return coronasPrice;
    }

    public boolean isFromRecommends() {
        return isFromRecommends;
    }

    public void setFromRecommends(boolean isFromRecommendedItem) {
        this.isFromRecommends = isFromRecommendedItem;
    }

    public boolean isValid() {
        return isValid;
    }

    public CartDishDTO getRootDish() {
        return rootGood;
    }

    public boolean isWithModifiers() {
        // Requires a non-null root dish with a non-null child list. For example, a
        // SINGLE_WITH_MODIFIERS item whose root dish has no child dishes returns false, and any
        // other type returns false whatever its children.
        return type == ICartItem.OrderItemType.SINGLE_WITH_MODIFIERS && rootGood.getChildDishes().size() > 0;
    }

    public IId getModificationId() {
        return modificationId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means an instance of a subclass never equals a plain
        // CartItemDTO.
        if (o == null || getClass() != o.getClass()) return false;
        CartItemDTO that = (CartItemDTO) o;
        return isValid() == that.isValid() &&
                isFromRecommends() == that.isFromRecommends() &&
                getCoronasPrice() == that.getCoronasPrice() &&
                Objects.equals(getLocalId(), that.getLocalId()) &&
                getType() == that.getType() &&
                Objects.equals(rootGood, that.rootGood) &&
                Objects.equals(getModificationId(), that.getModificationId());
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal items always get equal
        // hashes.
        return Objects.hash(getLocalId(), getType(), rootGood, isValid(), isFromRecommends(), getCoronasPrice(), getModificationId());
    }
}
