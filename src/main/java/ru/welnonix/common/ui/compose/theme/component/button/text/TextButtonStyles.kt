package ru.welnonix.common.ui.compose.theme.component.button.text

/**
 * The shared default text button appearance, with both its defaults.
 */
object TextButtonStyles {
    val defaultStyle = UiKitTextButtonAppearanceDefault()
}
