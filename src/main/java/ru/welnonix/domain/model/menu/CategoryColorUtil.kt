/*
 * Hands out colours from a fixed seven-entry hex palette by position. It also maps each palette
 * colour to an arrow drawable, filled in init.
 */
package ru.welnonix.domain.model.menu

import java.util.HashMap
import ru.welnonix.R

object CategoryColorUtil {
    private val colors: MutableList<String> = arrayListOf(
        "#92c0ea",
        "#8b542f",
        "#f6a800",
        "#A2007D",
        "#0071CE",
        "#84332e",
        "#59980D"
    )

    private val arrowImage: MutableMap<String, Int> = HashMap()

    init {
        arrowImage["#92c0ea"] = R.drawable.ic_arrow_right_96
        arrowImage["#8b542f"] = R.drawable.ic_arrow_right_84
        arrowImage["#f6a800"] = R.drawable.ic_arrow_right_78
        arrowImage["#A2007D"] = R.drawable.ic_arrow_right_71
        arrowImage["#0071CE"] = R.drawable.ic_arrow_right_65
        arrowImage["#84332e"] = R.drawable.ic_arrow_right_59
        arrowImage["#59980D"] = R.drawable.ic_arrow_right_53
    }

    /**
     * The position wraps modulo 7, so position 9 gives colors[2], "#f6a800". A negative position
     * yields a negative index and throws.
     */
    @JvmStatic
    fun getNextColor(position: Int): String = colors[position % colors.size]
}
