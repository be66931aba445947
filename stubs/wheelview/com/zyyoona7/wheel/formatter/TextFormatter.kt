// Stand-in for com.zyyoona7.wheel (zyyoona7 WheelView): turns a wheel item into the text shown for it.
package com.zyyoona7.wheel.formatter

interface TextFormatter {

    fun formatText(item: Any?): String
}
