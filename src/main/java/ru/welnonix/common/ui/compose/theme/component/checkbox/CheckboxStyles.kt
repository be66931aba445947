package ru.welnonix.common.ui.compose.theme.component.checkbox

/**
 * The shared default checkbox appearance, with all three defaults.
 */
object CheckboxStyles {
    val defaultStyle = UiKitCheckBoxDefaultAppearance()
}
