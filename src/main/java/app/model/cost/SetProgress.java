/*
 * Immutable GradeItem wrapping one float progress value, with value equality.
 */
package app.model.cost;

public final class SetProgress extends GradeItem {
    private final float value;

    public SetProgress(float value) {
        super();
        this.value = value;
    }

    public final float getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SetProgress)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which keeps
        // equals consistent with Float.hashCode.
        return Float.compare(value, ((SetProgress) other).value) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(value);
    }

    @Override
    public String toString() {
        return "SetProgress(value=" + value + ")";
    }
}
