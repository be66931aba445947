/*
 * Singleton table of long color values, one per named color role, each read once from
 * ColorPalette.INSTANCE when INSTANCE is built during class initialization. Every field is final
 * and the constructor is private, so callers see values that never change after loading. Several
 * roles are set by the same palette call, so changing what that call returns moves every role
 * built from it together.
 */
package theme;

public final class ColorTokens {

    /**
     * Building this instance runs every field initializer below once, top to bottom, reading
     * ColorPalette.INSTANCE at that moment.
     */
    public static final ColorTokens INSTANCE = new ColorTokens();
    
    /**
     * Set by i(), the same call as surface and surfaceContainerLow, so these three roles move
     * together.
     */
    private final long background = ColorPalette.INSTANCE.i();
    private final long error = ColorPalette.INSTANCE.f();
    private final long errorContainer = ColorPalette.INSTANCE.d();
    private final long inverseOnSurface = ColorPalette.INSTANCE.m();
    private final long inversePrimary = ColorPalette.INSTANCE.I();
    /**
     * This field, onBackground and onSurface are all set by s(), so a change there affects all
     * three.
     */
    private final long inverseSurface = ColorPalette.INSTANCE.s();
    private final long onBackground = ColorPalette.INSTANCE.s();
    private final long onError = ColorPalette.INSTANCE.c();
    private final long onErrorContainer = ColorPalette.INSTANCE.g();
    private final long onPrimary = ColorPalette.INSTANCE.G();
    /**
     * K here also sets primaryFixed, and H sets both onPrimaryFixedVariant and primaryContainer.
     */
    private final long onPrimaryContainer = ColorPalette.INSTANCE.K();
    private final long onPrimaryFixed = ColorPalette.INSTANCE.E();
    private final long onPrimaryFixedVariant = ColorPalette.INSTANCE.H();
    private final long onSecondary = ColorPalette.INSTANCE.N();
    /**
     * R also sets secondaryFixed, and O sets both onSecondaryFixedVariant and secondaryContainer.
     */
    private final long onSecondaryContainer = ColorPalette.INSTANCE.R();
    private final long onSecondaryFixed = ColorPalette.INSTANCE.L();
    private final long onSecondaryFixedVariant = ColorPalette.INSTANCE.O();
    private final long onSurface = ColorPalette.INSTANCE.s();
    private final long onSurfaceVariant = ColorPalette.INSTANCE.C();
    private final long onTertiary = ColorPalette.INSTANCE.U();
    /**
     * Y also sets tertiaryFixed, and V sets both onTertiaryFixedVariant and tertiaryContainer.
     */
    private final long onTertiaryContainer = ColorPalette.INSTANCE.Y();
    private final long onTertiaryFixed = ColorPalette.INSTANCE.S();
    private final long onTertiaryFixedVariant = ColorPalette.INSTANCE.V();
    private final long outline = ColorPalette.INSTANCE.B();
    /**
     * z also sets surfaceVariant further down.
     */
    private final long outlineVariant = ColorPalette.INSTANCE.z();
    /**
     * J also sets primaryFixedDim, and surfaceTint copies this field, so three roles follow J.
     */
    private final long primary = ColorPalette.INSTANCE.J();
    private final long primaryContainer = ColorPalette.INSTANCE.H();
    private final long primaryFixed = ColorPalette.INSTANCE.K();
    private final long primaryFixedDim = ColorPalette.INSTANCE.J();
    private final long scrim = ColorPalette.INSTANCE.h();
    /**
     * Q and X each set a role and its FixedDim twin: secondary with secondaryFixedDim, tertiary
     * with tertiaryFixedDim.
     */
    private final long secondary = ColorPalette.INSTANCE.Q();
    private final long secondaryContainer = ColorPalette.INSTANCE.O();
    private final long secondaryFixed = ColorPalette.INSTANCE.R();
    private final long secondaryFixedDim = ColorPalette.INSTANCE.Q();
    private final long surface = ColorPalette.INSTANCE.i();
    private final long surfaceBright = ColorPalette.INSTANCE.o();
    private final long surfaceContainer = ColorPalette.INSTANCE.k();
    private final long surfaceContainerHigh = ColorPalette.INSTANCE.l();
    private final long surfaceContainerHighest = ColorPalette.INSTANCE.n();
    private final long surfaceContainerLow = ColorPalette.INSTANCE.i();
    private final long surfaceContainerLowest = ColorPalette.INSTANCE.p();
    private final long surfaceDim = ColorPalette.INSTANCE.q();
    /**
     * Copies primary after it has been initialized; Java rejects reading a field by simple name
     * before its declaration, so moving this line above primary would not compile.
     */
    private final long surfaceTint = primary;
    private final long surfaceVariant = ColorPalette.INSTANCE.z();
    private final long tertiary = ColorPalette.INSTANCE.X();
    private final long tertiaryContainer = ColorPalette.INSTANCE.V();
    private final long tertiaryFixed = ColorPalette.INSTANCE.Y();
    private final long tertiaryFixedDim = ColorPalette.INSTANCE.X();

    /**
     * Private so INSTANCE stays the only object and the palette is read only once.
     */
    private ColorTokens() {
    }

    /**
     * Getters return the stored longs and never recompute them or read the palette again.
     */
    public final long getSurfaceContainer() {
        return surfaceContainer;
    }

    public final long getSurfaceContainerHigh() {
        return surfaceContainerHigh;
    }

    public final long getSurfaceContainerHighest() {
        return surfaceContainerHighest;
    }

    public final long getSurfaceContainerLow() {
        return surfaceContainerLow;
    }

    public final long getSurfaceContainerLowest() {
        return surfaceContainerLowest;
    }

    public final long getSurfaceDim() {
        return surfaceDim;
    }

    public final long getSurfaceVariant() {
        return surfaceVariant;
    }

    public final long getTertiary() {
        return tertiary;
    }

    public final long getTertiaryContainer() {
        return tertiaryContainer;
    }

    public final long getBackground() {
        return background;
    }

    public final long getError() {
        return error;
    }

    public final long getErrorContainer() {
        return errorContainer;
    }

    public final long getInverseOnSurface() {
        return inverseOnSurface;
    }

    public final long getInversePrimary() {
        return inversePrimary;
    }

    public final long getInverseSurface() {
        return inverseSurface;
    }

    public final long getOnBackground() {
        return onBackground;
    }

    public final long getOnError() {
        return onError;
    }

    public final long getOnErrorContainer() {
        return onErrorContainer;
    }

    public final long getOnPrimary() {
        return onPrimary;
    }

    public final long getOnPrimaryContainer() {
        return onPrimaryContainer;
    }

    public final long getOnSecondary() {
        return onSecondary;
    }

    public final long getOnSecondaryContainer() {
        return onSecondaryContainer;
    }

    /**
     * Set by s(), like getOnBackground and getInverseSurface.
     */
    public final long getOnSurface() {
        return onSurface;
    }

    public final long getOnSurfaceVariant() {
        return onSurfaceVariant;
    }

    public final long getOnTertiary() {
        return onTertiary;
    }

    public final long getOnTertiaryContainer() {
        return onTertiaryContainer;
    }

    public final long getOutline() {
        return outline;
    }

    public final long getOutlineVariant() {
        return outlineVariant;
    }

    /**
     * surfaceTint copies this value, so both follow J.
     */
    public final long getPrimary() {
        return primary;
    }

    public final long getPrimaryContainer() {
        return primaryContainer;
    }

    public final long getScrim() {
        return scrim;
    }

    public final long getSecondary() {
        return secondary;
    }

    public final long getSecondaryContainer() {
        return secondaryContainer;
    }

    /**
     * Set by the same i() call as getBackground and getSurfaceContainerLow.
     */
    public final long getSurface() {
        return surface;
    }

    public final long getSurfaceBright() {
        return surfaceBright;
    }
}
