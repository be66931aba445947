package ru.welnonix.common.ui.compose.theme.component.button.regular

/**
 * Holds one shared instance per size, each with all its defaults; every getter returns the same
 * object each call.
 */
object RegularButtonSizes {
    val bigSize = UiKitRegularButtonSizeBig()

    val mediumSize = UiKitRegularButtonSizeMedium()

    val smallSize = UiKitRegularButtonSizeSmall()
}
