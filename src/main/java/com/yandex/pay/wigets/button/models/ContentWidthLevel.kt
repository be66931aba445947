package com.yandex.pay.wigets.button.models

/**
 * How much of the button's content fits its measured width, from the full title and subtitle
 * down to the logo alone.
 */
enum class ContentWidthLevel {
    MIN,
    MEDIUM,
    MAX,
}
