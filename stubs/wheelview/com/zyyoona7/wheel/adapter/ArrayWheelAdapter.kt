// Stand-in for com.zyyoona7.wheel (zyyoona7 WheelView): the items a WheelView shows.
package com.zyyoona7.wheel.adapter

/**
 * Items of a [com.zyyoona7.wheel.WheelView], in wheel order.
 */
class ArrayWheelAdapter {

    private var items: List<Any?> = emptyList()

    val itemCount: Int
        get() = items.size

    fun setData(data: List<*>) {
        items = data.toList()
    }

    fun getItem(position: Int): Any? = items.getOrNull(position)

    fun getItemText(position: Int): String = getItem(position)?.toString().orEmpty()
}
