/*
 * Singleton of Compose CubicBezierEasing curves, each built once when INSTANCE is created. Each
 * constructor takes the inner control points x1, y1, x2, y2 of a cubic curve running from (0,0) to
 * (1,1) that maps elapsed time fraction to progress. Getters return the stored curves.
 */
package theme;

import androidx.compose.animation.core.CubicBezierEasing;

public final class MotionTokens {

    public static final MotionTokens INSTANCE = new MotionTokens();
    
    private final CubicBezierEasing emphasizedEasing = new CubicBezierEasing(0.2f, 0.0f, 0.0f, 1.0f);
    
    private final CubicBezierEasing emphasizedAccelerateEasing = new CubicBezierEasing(0.3f, 0.0f, 0.8f, 0.15f);
    
    private final CubicBezierEasing emphasizedDecelerateEasing = new CubicBezierEasing(0.05f, 0.7f, 0.1f, 1.0f);
    
    private final CubicBezierEasing standardDecelerateEasing = new CubicBezierEasing(0.4f, 0.0f, 0.2f, 1.0f);

    private final CubicBezierEasing standardAccelerateEasing = new CubicBezierEasing(0.4f, 0.0f, 1.0f, 1.0f);

    private final CubicBezierEasing legacyDecelerateEasing = new CubicBezierEasing(0.0f, 0.0f, 0.2f, 1.0f);

    private final CubicBezierEasing legacyAccelerateEasing = new CubicBezierEasing(0.3f, 0.0f, 1.0f, 1.0f);

    /**
     * Both control points lie on the diagonal, so output equals input; for example, 0.5 maps to
     * 0.5.
     */
    private final CubicBezierEasing linearEasing = new CubicBezierEasing(0.0f, 0.0f, 1.0f, 1.0f);

    /**
     * Same four numbers as emphasizedEasing, so the two curves behave identically.
     */
    private final CubicBezierEasing emphasizedAltEasing = new CubicBezierEasing(0.2f, 0.0f, 0.0f, 1.0f);

    private final CubicBezierEasing legacyEasing = new CubicBezierEasing(0.0f, 0.0f, 0.0f, 1.0f);

    private MotionTokens() {
    }

    public final CubicBezierEasing getEmphasizedEasing() {
        return emphasizedEasing;
    }

    public final CubicBezierEasing getEmphasizedDecelerateEasing() {
        return emphasizedDecelerateEasing;
    }

    public final CubicBezierEasing getLinearEasing() {
        return linearEasing;
    }
}
