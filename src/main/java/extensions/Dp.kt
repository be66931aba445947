package extensions

/**
 * This many dp in whole pixels of the device screen.
 */
val Int.dp: Int
    get() = dpToPxRounded()
