/*
 * Immutable GradeItem pairing a long rest amount with a long cost, with value equality over both.
 */
package app.model.cost;

public final class NextGradeCost extends GradeItem {
    private final long rest;
    private final long cost;

    public NextGradeCost(long rest, long cost) {
        super();
        this.rest = rest;
        this.cost = cost;
    }

    public final long getCost() {
        return this.cost;
    }

    public final long getRest() {
        return this.rest;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NextGradeCost)) {
            return false;
        }
        return rest == ((NextGradeCost) other).rest && cost == ((NextGradeCost) other).cost;
    }

    @Override
    public int hashCode() {
        // Field order matters: rest is weighted by 31, so rest 1 with cost 2 hashes to 33, while
        // rest 2 with cost 1 hashes to 63.
        return Long.hashCode(rest) * 31 + Long.hashCode(cost);
    }

    @Override
    public String toString() {
        return "NextGradeCost(rest=" + rest + ", cost=" + cost + ")";
    }
}
