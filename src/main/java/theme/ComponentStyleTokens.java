/*
 * Singleton holding style tokens as ColorRole, TypeRole and CornerShapeToken constants plus one
 * elevation float, all fixed when INSTANCE is created. Several color fields alias earlier fields
 * instead of naming their own constants. Getters return the stored values unchanged.
 */
package theme;

import androidx.compose.material3.tokens.ElevationTokens;

public final class ComponentStyleTokens {

    public static final ComponentStyleTokens INSTANCE = new ComponentStyleTokens();
    
    private final ColorRole primaryColor = ColorRole.Primary;
    
    /**
     * secondaryColor, tertiaryColor and outlineColor copy down the chain from primaryColor, so all
     * four equal ColorRole.Primary; each copy must stay below its source or Java reports an
     * illegal forward reference.
     */
    private final ColorRole secondaryColor = primaryColor;

    private final ColorRole tertiaryColor = secondaryColor;

    private final TypeRole labelLargeType = TypeRole.LabelLarge;

    private final ColorRole outlineColor = tertiaryColor;

    private final ColorRole surfaceColor = ColorRole.Surface;

    /**
     * Stored as a plain float from the Compose ElevationTokens level-2 getter, read once at
     * construction.
     */
    private final float level2Elevation = ElevationTokens.INSTANCE.getLevel2_D9Ej5fM();

    private final CornerShapeToken cornerMediumShape = CornerShapeToken.CornerMedium;

    private final ColorRole surfaceTintColor = ColorRole.SurfaceTint;

    private final ColorRole onSurfaceVariantColor = ColorRole.OnSurfaceVariant;

    private final TypeRole titleSmallType = TypeRole.TitleSmall;

    /**
     * Aliases onSurfaceVariantColor, so both getters return ColorRole.OnSurfaceVariant.
     */
    private final ColorRole supportingTextColor = onSurfaceVariantColor;

    private final TypeRole bodyMediumType = TypeRole.BodyMedium;

    private ComponentStyleTokens() {
    }

    public final ColorRole getTertiaryColor() {
        return tertiaryColor;
    }

    public final TypeRole getLabelLargeType() {
        return labelLargeType;
    }

    public final ColorRole getSurfaceColor() {
        return surfaceColor;
    }

    public final float getLevel2Elevation() {
        return level2Elevation;
    }

    public final CornerShapeToken getCornerMediumShape() {
        return cornerMediumShape;
    }

    public final ColorRole getOnSurfaceVariantColor() {
        return onSurfaceVariantColor;
    }

    public final TypeRole getTitleSmallType() {
        return titleSmallType;
    }

    public final ColorRole getSupportingTextColor() {
        return supportingTextColor;
    }

    public final TypeRole getBodyMediumType() {
        return bodyMediumType;
    }
}
