/*
 * Null items give an empty string. Any other item goes through text(), which returns the item
 * itself by default, and then into the format pattern, so "%s kg" turns 5 into "5 kg".
 */
package com.zyyoona7.wheel.formatter

import java.util.Locale

/**
 * 简单文本格式化
 */
open class SimpleTextFormatter<T> @JvmOverloads constructor(private val format: String = "%s") : TextFormatter {

    override fun formatText(item: Any?): String {
        return if (item != null) {
            String.format(Locale.getDefault(), format, text(item as T))
        } else {
            ""
        }
    }

    protected open fun text(item: T): Any {
        return item as Any
    }
}
