/*
 * Immutable, serializable value holding one delivery price grade: its delivery price, the
 * order-price bounds of the grade, the current cart total and an isFirst flag. copy and
 * copyDefault build changed instances, equals and hashCode compare all five fields, and isInRange
 * checks whether the cart total falls within the grade's bounds.
 */
package app.delivery;

import java.io.Serializable;

public final class DeliveryGrade2 implements Serializable {

    private final long deliveryPrice;

    private final long minimalOrderPrice;

    private final long nextMinimalOrderPrice;

    private final long totalCartPrice;

    private final boolean isFirst;

    /**
     * No argument is checked, so bounds may come in any order; isInRange then returns false
     * whenever minimalOrderPrice is not below nextMinimalOrderPrice.
     */
    public DeliveryGrade2(final long deliveryPrice,
                         final long minimalOrderPrice,
                         final long nextMinimalOrderPrice,
                         final long totalCartPrice,
                         final boolean isFirst) {
        this.deliveryPrice = deliveryPrice;
        this.minimalOrderPrice = minimalOrderPrice;
        this.nextMinimalOrderPrice = nextMinimalOrderPrice;
        this.totalCartPrice = totalCartPrice;
        this.isFirst = isFirst;
    }

    /**
     * Each set mask bit replaces the matching argument with deliveryGrade2's value: bit 1
     * deliveryPrice, 2 minimalOrderPrice, 4 nextMinimalOrderPrice, 8 totalCartPrice, 16 isFirst.
     * With mask 30, only the passed deliveryPrice is kept and the other four come from
     * deliveryGrade2.
     */
    public static DeliveryGrade2 copyDefault(DeliveryGrade2 deliveryGrade2, long deliveryPrice, long minimalOrderPrice, long nextMinimalOrderPrice, long totalCartPrice, boolean isFirst, int mask, Object o) {
        if ((mask & 1) != 0) {
            deliveryPrice = deliveryGrade2.deliveryPrice;
        }
        if ((mask & 2) != 0) {
            minimalOrderPrice = deliveryGrade2.minimalOrderPrice;
        }
        if ((mask & 4) != 0) {
            nextMinimalOrderPrice = deliveryGrade2.nextMinimalOrderPrice;
        }
        if ((mask & 8) != 0) {
            totalCartPrice = deliveryGrade2.totalCartPrice;
        }
        if ((mask & 16) != 0) {
            isFirst = deliveryGrade2.isFirst;
        }
        // The result is always a new instance; deliveryGrade2 itself is not changed.
        return deliveryGrade2.copy(deliveryPrice, minimalOrderPrice, nextMinimalOrderPrice, totalCartPrice, isFirst);
    }

    public final DeliveryGrade2 copy(long deliveryPrice, long minimalOrderPrice, long nextMinimalOrderPrice, long totalCartPrice, boolean isFirst) {
        return new DeliveryGrade2(deliveryPrice, minimalOrderPrice, nextMinimalOrderPrice, totalCartPrice, isFirst);
    }

    public final long getDeliveryPrice() {
        return this.deliveryPrice;
    }

    public final long getMinimalOrderPrice() {
        return this.minimalOrderPrice;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof DeliveryGrade2)) {
            return false;
        } else {
            DeliveryGrade2 deliveryGrade2 = (DeliveryGrade2) o;
            // Fields are compared in declaration order and the first difference returns false.
            if (this.deliveryPrice != deliveryGrade2.deliveryPrice) {
                return false;
            } else if (this.minimalOrderPrice != deliveryGrade2.minimalOrderPrice) {
                return false;
            } else if (this.nextMinimalOrderPrice != deliveryGrade2.nextMinimalOrderPrice) {
                return false;
            } else if (this.totalCartPrice != deliveryGrade2.totalCartPrice) {
                return false;
            } else {
                return this.isFirst == deliveryGrade2.isFirst;
            }
        }
    }

    public final long getNextMinimalOrderPrice() {
        return this.nextMinimalOrderPrice;
    }

    public final long getTotalCartPrice() {
        return this.totalCartPrice;
    }

    public final boolean isFirst() {
        return this.isFirst;
    }

    @Override
    public int hashCode() {
        // Each field is folded in with the multiplier 31, in the same order equals compares them,
        // so equal instances give equal hashes.
        int result = Long.hashCode(this.deliveryPrice);
        result = result * 31 + Long.hashCode(this.minimalOrderPrice);
        result = result * 31 + Long.hashCode(this.nextMinimalOrderPrice);
        result = result * 31 + Long.hashCode(this.totalCartPrice);
        return result * 31 + Boolean.hashCode(this.isFirst);
    }

    public final boolean isInRange() {
        long minimalOrderPrice = this.minimalOrderPrice;
        long nextMinimalOrderPrice = this.nextMinimalOrderPrice;
        long totalCartPrice = this.totalCartPrice;
        // The range is half-open: with bounds 500 and 1000, a total of 500 is in range and a total
        // of 1000 is not.
        return minimalOrderPrice <= totalCartPrice && totalCartPrice < nextMinimalOrderPrice;
    }

    @Override
    public String toString() {
        return "DeliveryGradeUi(deliveryPrice=" + this.deliveryPrice +
                ", minimalOrderPrice=" + this.minimalOrderPrice +
                ", nextMinimalOrderPrice=" + this.nextMinimalOrderPrice +
                ", totalCartPrice=" + this.totalCartPrice +
                ", isFirst=" + this.isFirst + ")";
    }

}
