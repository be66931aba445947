/*
 * Builds an ArrayAdapter for spinners whose position 0 is a hint. getView and getDropDownView send
 * position 0 to getHintView and other positions to getCustomItemView, so subclasses build every
 * row, since convertView is not passed on. isEnabled turns off the hint row so it cannot be picked
 * in the drop-down.
 */
package ru.welnonix.ui.fragment.popup.car

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

abstract class SpinnerWithHintAdapter (
    context: Context,
    textViewResourceId: Int,
    list: List<String>
) :
    ArrayAdapter<String>(context, textViewResourceId, list) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return if(position == getHintPosition()) { getHintView(parent, true)
        } else { getCustomItemView(position, parent, true) }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return if(position == getHintPosition()) { getHintView(parent, false)
        } else { getCustomItemView(position, parent, false) }
    }

    abstract fun getCustomItemView(position: Int, parent: ViewGroup, isDropDownItem: Boolean): View

    abstract fun getHintView(parent: ViewGroup, isDropDownItem: Boolean): View

    override fun isEnabled(position: Int): Boolean = position != getHintPosition()

    fun getHintPosition(): Int = 0
}
