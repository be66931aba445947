package ru.welnonix.common.ui.compose.theme.component.button.regular

/**
 * Callers always get the same two appearance instances, each with all its defaults.
 */
object RegularButtonAppearances {
    val primaryAppearance = UiKitRegularButtonAppearancePrimary()

    val secondaryAppearance = UiKitRegularButtonAppearanceSecondary()
}
