package ru.welnonix.common.ui.compose.theme.component.button.regular;

/**
 * Callers always get the same two appearance instances.
 */
public final class RegularButtonAppearances {
    public static final RegularButtonAppearances INSTANCE = new RegularButtonAppearances();
    /**
     * Mask 127 (binary 1111111) has one bit per null argument, so all seven take their defaults;
     * the secondary one does the same.
     */
    private static final UiKitRegularButtonAppearancePrimary primaryAppearance = new UiKitRegularButtonAppearancePrimary(null, null,null,null,null,null,null,127, null);
    private static final UiKitRegularButtonAppearanceSecondary secondaryAppearance = new UiKitRegularButtonAppearanceSecondary(null, null,null,null,null,null,null, 127, null);

    private RegularButtonAppearances() {
    }

    public final UiKitRegularButtonAppearancePrimary getPrimaryAppearance() {
        return primaryAppearance;
    }

    public final UiKitRegularButtonAppearanceSecondary getSecondaryAppearance() {
        return secondaryAppearance;
    }
}
