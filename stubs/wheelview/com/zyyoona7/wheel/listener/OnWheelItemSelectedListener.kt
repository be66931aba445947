// Stand-in for com.zyyoona7.wheel (zyyoona7 WheelView): callback for the item a WheelView comes to rest on.
package com.zyyoona7.wheel.listener

import com.zyyoona7.wheel.WheelView
import com.zyyoona7.wheel.adapter.ArrayWheelAdapter

interface OnWheelItemSelectedListener {

    fun onItemSelected(wheelView: WheelView, adapter: ArrayWheelAdapter, position: Int)
}
