/*
 * Immutable value holding hint label settings: a top margin, an enabled flag, and focused and
 * unfocused text sizes. The constructor also derives focusFraction from the two sizes. equals,
 * hashCode and toString use only the four constructor arguments, and since focusFraction depends
 * only on them, equal objects share it.
 */
package ui.animation;

import kotlin.ranges.RangesKt;

public final class HintAnimationParams {
    private final float marginTop;
    private final float textSizeNotFocused;
    private final float textSizeFocused;
    /**
     * Derived in the constructor: focused 12 over unfocused 16 gives 0.75, while 20 over 16 gives
     * 1.25, which is clamped to 1.
     */
    private final float focusFraction;
    private final boolean isEnabledAnamation;

    /**
     * Arguments come in a different order from the fields, with the flag second and the focused
     * size before the unfocused one, so swapping the sizes changes focusFraction without any
     * error.
     */
    public HintAnimationParams(
        float marginTop,
        boolean isEnabledAnamation,
        float textSizeFocused,
        float textSizeNotFocused
    ) {
        this.marginTop = marginTop;
        this.isEnabledAnamation = isEnabledAnamation;
        this.textSizeFocused = textSizeFocused;
        this.textSizeNotFocused = textSizeNotFocused;
        // ratio of the focused to the unfocused text size, clamped to [0, 1]
        this.focusFraction = RangesKt.coerceIn(textSizeFocused / textSizeNotFocused, 0.0f, 1.0f);
    }

    public final float getFocusFraction() {
        return focusFraction;
    }

    public final float getMarginTop() {
        return marginTop;
    }

    public final boolean isEnabledAnamation() {
        return isEnabledAnamation;
    }

    /**
     * Float.compare, unlike ==, treats NaN as equal to itself and 0.0 as different from -0.0,
     * which matches Float.hashCode.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HintAnimationParams)) return false;
        var otherParams = (HintAnimationParams) other;

        if (Float.compare(marginTop, otherParams.marginTop) != 0) return false;
        if (isEnabledAnamation != otherParams.isEnabledAnamation) return false;
        if (Float.compare(textSizeFocused, otherParams.textSizeFocused) != 0) return false;
        return Float.compare(textSizeNotFocused, otherParams.textSizeNotFocused) == 0;
    }

    @Override
    public int hashCode() {
        int result = Float.hashCode(marginTop);
        result = 31 * result + Boolean.hashCode(isEnabledAnamation);
        result = 31 * result + Float.hashCode(textSizeFocused);
        result = 31 * result + Float.hashCode(textSizeNotFocused);
        return result;
    }

    @Override
    public String toString() {
        return "HintAnimationParams(marginTop=" + marginTop
            + ", isEnabledAnamation=" + isEnabledAnamation
            + ", textSizeFocused=" + textSizeFocused
            + ", textSizeNotFocused=" + textSizeNotFocused + ")";
    }
}
