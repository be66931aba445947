package ru.welnonix.common.ui.compose.theme.component.button.text;

public final class TextButtonStyles {
    public static final TextButtonStyles INSTANCE = new TextButtonStyles();

    /**
     * Mask 3 (binary 11) leaves both null arguments to their defaults.
     */
    private static final UiKitTextButtonAppearanceDefault defaultStyle = new UiKitTextButtonAppearanceDefault(null, null, 3, null);

    private TextButtonStyles() {
    }

    public final UiKitTextButtonAppearanceDefault getDefaultStyle() {
        return defaultStyle;
    }
}
