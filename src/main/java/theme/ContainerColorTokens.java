package theme;

public final class ContainerColorTokens {

    /**
     * Built in the static initializer, which runs each field initializer below once in declaration
     * order.
     */
    public static final ContainerColorTokens INSTANCE = new ContainerColorTokens();
    
    /**
     * Set by y(), like surface, while onBackground and onSurface share i(), which in ColorTokens
     * sets background.
     */
    private final long background = ColorPalette.INSTANCE.y();
    private final long error = ColorPalette.INSTANCE.e();
    private final long errorContainer = ColorPalette.INSTANCE.g();
    private final long inverseOnSurface = ColorPalette.INSTANCE.v();
    /**
     * J also sets primaryFixedDim and primary uses I, the reverse of the pairing in ColorTokens.
     */
    private final long inversePrimary = ColorPalette.INSTANCE.J();
    private final long inverseSurface = ColorPalette.INSTANCE.m();
    private final long onBackground = ColorPalette.INSTANCE.i();
    private final long onError = ColorPalette.INSTANCE.b();
    private final long onErrorContainer = ColorPalette.INSTANCE.a();
    private final long onPrimary = ColorPalette.INSTANCE.F();
    /**
     * Set by E(), like onPrimaryFixed; likewise L, S, K, R and Y each set both a Container role
     * and its matching Fixed role.
     */
    private final long onPrimaryContainer = ColorPalette.INSTANCE.E();
    private final long onPrimaryFixed = ColorPalette.INSTANCE.E();
    private final long onPrimaryFixedVariant = ColorPalette.INSTANCE.H();
    private final long onSecondary = ColorPalette.INSTANCE.M();
    private final long onSecondaryContainer = ColorPalette.INSTANCE.L();
    private final long onSecondaryFixed = ColorPalette.INSTANCE.L();
    private final long onSecondaryFixedVariant = ColorPalette.INSTANCE.O();
    private final long onSurface = ColorPalette.INSTANCE.i();
    private final long onSurfaceVariant = ColorPalette.INSTANCE.z();
    private final long onTertiary = ColorPalette.INSTANCE.T();
    private final long onTertiaryContainer = ColorPalette.INSTANCE.S();
    private final long onTertiaryFixed = ColorPalette.INSTANCE.S();
    private final long onTertiaryFixedVariant = ColorPalette.INSTANCE.V();
    private final long outline = ColorPalette.INSTANCE.A();
    private final long outlineVariant = ColorPalette.INSTANCE.C();
    /**
     * surfaceTint copies this value, so both follow I.
     */
    private final long primary = ColorPalette.INSTANCE.I();
    private final long primaryContainer = ColorPalette.INSTANCE.K();
    private final long primaryFixed = ColorPalette.INSTANCE.K();
    private final long primaryFixedDim = ColorPalette.INSTANCE.J();
    private final long scrim = ColorPalette.INSTANCE.h();
    private final long secondary = ColorPalette.INSTANCE.P();
    private final long secondaryContainer = ColorPalette.INSTANCE.R();
    private final long secondaryFixed = ColorPalette.INSTANCE.R();
    private final long secondaryFixedDim = ColorPalette.INSTANCE.Q();
    private final long surface = ColorPalette.INSTANCE.y();
    private final long surfaceBright = ColorPalette.INSTANCE.x();
    /**
     * The five surfaceContainer levels, surfaceBright and surfaceDim each use a distinct call
     * here: u, t, s, w, j, x and r.
     */
    private final long surfaceContainer = ColorPalette.INSTANCE.u();
    private final long surfaceContainerHigh = ColorPalette.INSTANCE.t();
    private final long surfaceContainerHighest = ColorPalette.INSTANCE.s();
    private final long surfaceContainerLow = ColorPalette.INSTANCE.w();
    private final long surfaceContainerLowest = ColorPalette.INSTANCE.j();
    private final long surfaceDim = ColorPalette.INSTANCE.r();
    /**
     * Reads primary by simple name, which Java allows only after primary's declaration, so this
     * line must stay below it.
     */
    private final long surfaceTint = primary;
    private final long surfaceVariant = ColorPalette.INSTANCE.D();
    private final long tertiary = ColorPalette.INSTANCE.W();
    private final long tertiaryContainer = ColorPalette.INSTANCE.Y();
    private final long tertiaryFixed = ColorPalette.INSTANCE.Y();
    private final long tertiaryFixedDim = ColorPalette.INSTANCE.X();

    /**
     * Private, which keeps INSTANCE the only object.
     */
    private ContainerColorTokens() {
    }

    /**
     * Getters only return the stored longs and never touch the palette again.
     */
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
     * Same value as surfaceTint, which copies primary.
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

    public final long getSurface() {
        return surface;
    }

    public final long getSurfaceBright() {
        return surfaceBright;
    }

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

    /**
     * Set by D(), whereas in ColorTokens surfaceVariant shares z() with outlineVariant.
     */
    public final long getSurfaceVariant() {
        return surfaceVariant;
    }

    public final long getTertiary() {
        return tertiary;
    }

    /**
     * Set by Y(), the same call as the tertiaryFixed field.
     */
    public final long getTertiaryContainer() {
        return tertiaryContainer;
    }
}
