/*
 * Singleton exposing four fixed tokens, two ColorRole constants, a CornerShapeToken and a
 * TypeRole, each set when INSTANCE is created.
 */
package theme;

public final class ComponentTokens {

    public static final ComponentTokens INSTANCE = new ComponentTokens();
    
    /**
     * Each field holds its constant directly, and none is derived from another.
     */
    private final ColorRole inverseSurfaceColor = ColorRole.InverseSurface;
    
    private final CornerShapeToken cornerExtraSmallShape = CornerShapeToken.CornerExtraSmall;

    private final ColorRole inverseOnSurfaceColor = ColorRole.InverseOnSurface;

    private final TypeRole bodySmallType = TypeRole.BodySmall;

    private ComponentTokens() {
    }

    public final ColorRole getInverseSurfaceColor() {
        return inverseSurfaceColor;
    }

    public final CornerShapeToken getCornerExtraSmallShape() {
        return cornerExtraSmallShape;
    }

    public final ColorRole getInverseOnSurfaceColor() {
        return inverseOnSurfaceColor;
    }

    public final TypeRole getBodySmallType() {
        return bodySmallType;
    }
}
