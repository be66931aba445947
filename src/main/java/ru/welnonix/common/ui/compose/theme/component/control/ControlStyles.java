package ru.welnonix.common.ui.compose.theme.component.control;

/**
 * Pairs each control kind with a close-control appearance: switch extra light, slider light, radio
 * dark, stepper white.
 */
public final class ControlStyles {
    public static final ControlStyles INSTANCE = new ControlStyles();
    /**
     * Each mask 7 (binary 111) sends all three null arguments to their defaults.
     */
    private static final UiKitCloseControlAppearanceExtraLight switchStyle = new UiKitCloseControlAppearanceExtraLight(null, null,null, 7, null);
    private static final UiKitCloseControlAppearanceLight sliderStyle = new UiKitCloseControlAppearanceLight(null, null,null, 7, null);
    private static final UiKitCloseControlAppearanceDark radioStyle = new UiKitCloseControlAppearanceDark(null, null,null, 7, null);
    private static final UiKitCloseControlAppearanceWhite stepperStyle = new UiKitCloseControlAppearanceWhite(null, null,null, 7, null);

    private ControlStyles() {
    }

    public final UiKitCloseControlAppearanceDark getRadioStyle() {
        return radioStyle;
    }

    public final UiKitCloseControlAppearanceExtraLight getSwitchStyle() {
        return switchStyle;
    }

    public final UiKitCloseControlAppearanceLight getSliderStyle() {
        return sliderStyle;
    }

    public final UiKitCloseControlAppearanceWhite getStepperStyle() {
        return stepperStyle;
    }
}
