package ru.welnonix.common.ui.compose.theme.component.shimmer

/**
 * The shared shimmer appearances, each with both its defaults.
 */
object ShimmerDefaults {
    val defaultSpec = UiKitShimmerAppearanceAlpha()

    val defaultColors = UiKitShimmerAppearanceColored()
}
