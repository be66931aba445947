package ru.welnonix.util

import kotlin.math.roundToInt

/**
 * Sizes derived from the screen size.
 */
object ScreenUtils {

    /**
     * The part of the width given in percent, e.g. 80 of 1080 px gives 864 px.
     */
    @JvmStatic
    fun fractionOfWidth(screenWidth: Int, percent: Int): Int = (screenWidth * percent / 100f).roundToInt()

    @JvmStatic
    fun fractionOfWidth(screenWidth: Int, percent: Float): Int = (screenWidth * percent / 100f).roundToInt()

    /**
     * The size multiplied by the ratio, e.g. 1000 px by 0.5 gives 500 px.
     */
    @JvmStatic
    fun scaleByRatio(size: Int, ratio: Float): Int = (size * ratio).roundToInt()

    /**
     * The size divided by the factor, e.g. a 1080 px wide screen by 1.75 gives 617 px.
     */
    @JvmStatic
    fun scaleSize(size: Int, factor: Float): Int = (size / factor).roundToInt()
}
