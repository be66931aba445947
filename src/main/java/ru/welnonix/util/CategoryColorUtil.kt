/*
 * Cycles through the category colors by position and maps each color to its arrow drawable. Every
 * color in the cycle has a matching drawable.
 */
package ru.welnonix.util

import ru.welnonix.R

object CategoryColorUtil {

    private val colors = listOf(
        "#92c0ea", "#8b542f", "#f6a800", "#A2007D", "#0071CE", "#84332e", "#59980D"
    )

    private val arrowImage = mapOf(
        "#92c0ea" to R.drawable.arr_in_menu_skyblue,
        "#8b542f" to R.drawable.arr_in_menu_brown,
        "#f6a800" to R.drawable.arr_in_menu_yellow,
        "#A2007D" to R.drawable.arr_in_menu_fuchsia,
        "#0071CE" to R.drawable.arr_in_menu_blue,
        "#84332e" to R.drawable.arr_in_menu_red,
        "#59980D" to R.drawable.arr_in_menu_green,
    )

    @JvmStatic
    fun getNextColor(position: Int): String {
        // The position must be non-negative. For example, 9 % 7 = 2 gives "#f6a800", but a
        // negative position gives a negative index, which throws.
        return colors[position % colors.size]
    }

    fun getDrawableIndex(color: String?): Int? {
        // The lookup is exact and case-sensitive, so null or any unknown string returns null.
        return arrowImage[color]
    }
}
