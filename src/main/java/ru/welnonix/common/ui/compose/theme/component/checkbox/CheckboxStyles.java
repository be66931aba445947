package ru.welnonix.common.ui.compose.theme.component.checkbox;

public final class CheckboxStyles {
    public static final CheckboxStyles INSTANCE = new CheckboxStyles();
    /**
     * Mask 7 (binary 111) makes all three null arguments use their defaults.
     */
    private static final UiKitCheckBoxDefaultAppearance defaultStyle = new UiKitCheckBoxDefaultAppearance(null, null, null,7, null);

    private CheckboxStyles() {
    }

    public final UiKitCheckBoxDefaultAppearance getDefaultStyle() {
        return defaultStyle;
    }
}
