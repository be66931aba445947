package ui.kit.theme

import androidx.compose.ui.text.z_2

/**
 * Being a data class, two instances are equal when every style matches.
 */
data class UiKitTypography(
    val menuTitle: z_2,
    val pageTitle: z_2,
    val header1: z_2,
    val header2: z_2,
    val button: z_2,
    val button2: z_2,
    val subtitle1: z_2,
    val subtitle2: z_2,
    val body: z_2,
    val caption: z_2,
    val tabbar: z_2
)
