/*
 * Spinner adapter base that treats position 0 as a placeholder. Both the closed view and the
 * drop-down row for that position come from getDefaultItemView, and every other position comes
 * from getDropDownItemView. The closed view passes showSelection false and the drop-down passes
 * true. convertView is not forwarded, so subclasses build a new view on each call.
 */
package ru.welnonix.feature.common.car

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

abstract class BaseCarAdapter<T>(
    context: Context, resource: Int, list: List<T>
) : ArrayAdapter<T>(context, resource, list) {

    abstract fun getDropDownItemView(
        position: Int, parent: ViewGroup, showSelection: Boolean
    ): View

    abstract fun getDefaultItemView(
        parent: ViewGroup, showSelection: Boolean
    ): View

    // The first position holds the placeholder item
    fun getDisabledPosition(): Int = 0

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View? {
        return if (position == getDisabledPosition()) {
            getDefaultItemView(parent, true)
        } else {
            getDropDownItemView(position, parent, true)
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        return if (position == getDisabledPosition()) {
            getDefaultItemView(parent, false)
        } else {
            getDropDownItemView(position, parent, false)
        }
    }

    /**
     * Disabling position 0 keeps the placeholder from being picked in the drop-down, and
     * subclasses may override this rule.
     */
    override fun isEnabled(position: Int): Boolean {
        return position != getDisabledPosition()
    }
}
