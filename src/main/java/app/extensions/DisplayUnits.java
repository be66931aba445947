/*
 * Converts between pixels and dp or sp using the system display metrics. Results use the device's
 * system resources, not any particular context.
 */
package app.extensions;

import android.content.res.Resources;

public abstract class DisplayUnits {
    public static final float pxToSp(float px) {
        return px / Resources.getSystem().getDisplayMetrics().scaledDensity;
    }

    public static final int spToPxRounded(int sp) {
        // The int cast truncates toward zero. For example, 10 sp at scaledDensity 2.625 gives
        // 26.25, which becomes 26.
        return (int) spToPx(sp);
    }

    public static final float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static final float spToPx(float sp) {
        return sp * Resources.getSystem().getDisplayMetrics().scaledDensity;
    }

    public static final int dpToPxRounded(int dp) {
        // Truncates the same way. For example, 3 dp at density 1.5 gives 4.5, which becomes 4.
        return (int) dpToPx(dp);
    }
}
