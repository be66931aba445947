/*
 * Immutable GradeItem carrying one long cost, with equality, hashing and text all based on that
 * cost.
 */
package app.model.cost;

public final class DeliveryCost extends GradeItem {
    private final long cost;

    public DeliveryCost(long cost) {
        super();
        this.cost = cost;
    }

    public final long getCost() {
        return this.cost;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeliveryCost)) {
            return false;
        }
        return cost == ((DeliveryCost) other).cost;
    }

    @Override
    public int hashCode() {
        // Long.hashCode XORs the high and low 32 bits, so a small cost such as 5 hashes to 5.
        return Long.hashCode(cost);
    }

    @Override
    public String toString() {
        return "DeliveryCost(cost=" + cost + ")";
    }
}
