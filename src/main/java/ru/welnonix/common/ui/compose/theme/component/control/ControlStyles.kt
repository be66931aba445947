package ru.welnonix.common.ui.compose.theme.component.control

/**
 * Pairs each control kind with a close-control appearance: switch extra light, slider light, radio
 * dark, stepper white. Each one takes all its defaults.
 */
object ControlStyles {
    val switchStyle = UiKitCloseControlAppearanceExtraLight()

    val sliderStyle = UiKitCloseControlAppearanceLight()

    val radioStyle = UiKitCloseControlAppearanceDark()

    val stepperStyle = UiKitCloseControlAppearanceWhite()
}
