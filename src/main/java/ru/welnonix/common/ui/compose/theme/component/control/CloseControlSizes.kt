package ru.welnonix.common.ui.compose.theme.component.control

/**
 * One shared instance per close-control size, each with its default.
 */
object CloseControlSizes {
    val bigSize = UiKitCloseControlSizeBig()

    val smallSize = UiKitCloseControlSizeSmall()
}
