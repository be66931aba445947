/*
 * Immutable GradeItem holding a long cost and a free flag; equality, hashing and text all use both
 * fields.
 */
package app.model.cost;

public final class MaxGradeCost extends GradeItem {
    private final long cost;
    private final boolean free;

    public MaxGradeCost(long cost, boolean free) {
        super();
        this.cost = cost;
        this.free = free;
    }

    public final long getCost() {
        return this.cost;
    }

    public final boolean getFree() {
        return this.free;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MaxGradeCost)) {
            return false;
        }
        return cost == ((MaxGradeCost) other).cost && free == ((MaxGradeCost) other).free;
    }

    @Override
    public int hashCode() {
        // Combines the fields as 31 times hash(cost) plus hash(free); for example, cost 2 with
        // free true gives 31*2 + 1231 = 1293.
        return Long.hashCode(cost) * 31 + Boolean.hashCode(free);
    }

    @Override
    public String toString() {
        // The text labels the flag isFree, while its getter is named getFree.
        return "MaxGradeCost(cost=" + cost + ", isFree=" + free + ")";
    }
}
