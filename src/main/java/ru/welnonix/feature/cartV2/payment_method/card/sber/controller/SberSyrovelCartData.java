/*
 * Immutable value holding four cart facts for the card payment option: whether a promo code is
 * applied, whether the minimum order price is reached, that minimum price, and a flag for having
 * enough to pay. Equality, hashing and the text form all use the four fields, so instances with
 * equal values are interchangeable in sets, maps and state comparisons.
 */
package ru.welnonix.feature.cartV2.payment_method.card.sber.controller;

public final class SberSyrovelCartData {
    private final boolean hasEnoughSberSyrovelToPay;
    private final boolean isMinOrderPriceReached;
    private final boolean isPromocodeApplied;
    /**
     * Compared exactly in equals and folded with Long.hashCode, which XORs its high and low 32
     * bits.
     */
    private final long sberSyrovelMinOrderPrice;

    /**
     * Parameter order differs from the field declaration order, with the two leading booleans
     * swapped relative to the getters' grouping, so mixing up the three boolean arguments still
     * compiles.
     */
    public SberSyrovelCartData(boolean isPromocodeApplied, boolean isMinOrderPriceReached, long sberSyrovelMinOrderPrice, boolean hasEnoughSberSyrovelToPay) {
        this.isPromocodeApplied = isPromocodeApplied;
        this.isMinOrderPriceReached = isMinOrderPriceReached;
        this.sberSyrovelMinOrderPrice = sberSyrovelMinOrderPrice;
        this.hasEnoughSberSyrovelToPay = hasEnoughSberSyrovelToPay;
    }

    public final boolean getHasEnoughSberSyrovelToPay() {
        return this.hasEnoughSberSyrovelToPay;
    }

    public final long getSberSyrovelMinOrderPrice() {
        return this.sberSyrovelMinOrderPrice;
    }

    public final boolean getIsMinOrderPriceReached() {
        return this.isMinOrderPriceReached;
    }

    public final boolean getIsPromocodeApplied() {
        return this.isPromocodeApplied;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The instanceof test also rejects null, so equals(null) returns false.
        if (!(other instanceof SberSyrovelCartData)) {
            return false;
        }
        SberSyrovelCartData sberSyrovelCartData = (SberSyrovelCartData) other;
        if (this.isPromocodeApplied != sberSyrovelCartData.isPromocodeApplied) {
            return false;
        }
        if (this.isMinOrderPriceReached != sberSyrovelCartData.isMinOrderPriceReached) {
            return false;
        }
        if (this.sberSyrovelMinOrderPrice != sberSyrovelCartData.sberSyrovelMinOrderPrice) {
            return false;
        }
        return this.hasEnoughSberSyrovelToPay == sberSyrovelCartData.hasEnoughSberSyrovelToPay;
    }

    @Override
    public int hashCode() {
        int promocodeHash = Boolean.hashCode(this.isPromocodeApplied);
        int minOrderReachedHash = Boolean.hashCode(this.isMinOrderPriceReached);
        int minOrderPriceHash = Long.hashCode(this.sberSyrovelMinOrderPrice);
        // Standard 31-multiplier fold in constructor order; for example all flags false with price
        // 0 gives ((1237*31+1237)*31+0)*31+1237 = 38041461.
        return (((promocodeHash * 31 + minOrderReachedHash) * 31 + minOrderPriceHash) * 31) + Boolean.hashCode(this.hasEnoughSberSyrovelToPay);
    }

    @Override
    public String toString() {
        return "SberSyrovelCartData(isPromocodeApplied=" + this.isPromocodeApplied + ", isMinOrderPriceReached=" + this.isMinOrderPriceReached + ", sberSyrovelMinOrderPrice=" + this.sberSyrovelMinOrderPrice + ", hasEnoughSberSyrovelToPay=" + this.hasEnoughSberSyrovelToPay + ")";
    }
}
