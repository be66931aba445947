package ru.welnonix.common.ui.compose.theme.component.shimmer;

public final class ShimmerDefaults {
    public static final ShimmerDefaults INSTANCE = new ShimmerDefaults();
    private static final UiKitShimmerAppearanceAlpha defaultSpec;
    private static final UiKitShimmerAppearanceColored defaultColors;

    private ShimmerDefaults() {
    }

    public final UiKitShimmerAppearanceAlpha getDefaultSpec() {
        return defaultSpec;
    }

    public final UiKitShimmerAppearanceColored getDefaultColors() {
        return defaultColors;
    }

    static {
        // Mask 3 with the trailing null makes the constructor use its defaults for both arguments.
        defaultSpec = new UiKitShimmerAppearanceAlpha(0.0f, 0.0f, 3, null);
        defaultColors = new UiKitShimmerAppearanceColored(null, null, 3, null);
    }
}
