/*
 * Shows a modifier group's dishes as a single-choice list and keeps each dish's count in step with
 * the checked row. The init block picks the starting row. bind checks only the row at
 * mSelectedPosition, writing count 1 to it and 0 to every other row it draws. The checkbox
 * listener moves the selection, rebinds the old and new rows and reports the chosen dish to the
 * group.
 */
package ru.welnonix.ui.adapter.modifiers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.welnonix.R
import ru.welnonix.model.api.api_interface.modifier.IModifier
import ru.welnonix.model.api.api_interface.modifier.IModifierGroup

class MandatoryModifierAdapter(private val mModifierGroup: IModifierGroup) : RecyclerView.Adapter<MandatoryModifierAdapter.MandatoryModifierViewHolder>() {

    private val mModifierList: List<IModifier> = mModifierGroup.dishes
    /**
     * Index of the one checked row; set by the init block below and afterwards changed only by the
     * checkbox listener.
     */
    private var mSelectedPosition: Int = 0
    override fun getItemCount(): Int {
        return mModifierList.size
    }

    override fun onBindViewHolder(holder: MandatoryModifierViewHolder, position: Int) {
        holder.bind(mModifierList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MandatoryModifierViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_optional_modifier, parent, false)
        return MandatoryModifierViewHolder(view)
    }

    inner class MandatoryModifierViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val checkBox: CheckBox? = itemView.findViewById(R.id.optionalModifierCheckbox)
        private var position = 0
        private var binding = false

        fun bind(modifier: IModifier, position: Int) {
            // a click only checks the box; a checked box stays checked
            itemView.setOnClickListener {
                if (!checkBox!!.isChecked) {
                    checkBox.isChecked = !checkBox.isChecked
                }
            }
            this.position = position
            val title = itemView.findViewById<TextView>(R.id.optionalModifierTitle)
            title.text = modifier.name
            binding = true
            checkBox!!.isChecked = position == mSelectedPosition
            modifier.setCount(if (position == mSelectedPosition) 1 else 0)
            binding = false
        }

        init {
            // CompoundButton calls this only when the checked state really changes. Example: with
            // row 0 selected, tapping row 2 sets row 0's count to 0 and row 2's to 1 and moves
            // mSelectedPosition to 2. Rebinding row 0 then unchecks it while binding is set, so
            // the else branch below ignores that change.
            checkBox?.setOnCheckedChangeListener { compoundButton: CompoundButton?, isChecked: Boolean ->
                if (isChecked) {
                    val oldPosition = mSelectedPosition
                    if (!binding) {
                        mModifierList[mSelectedPosition].setCount(0)
                        mModifierList[this.position].setCount(1)
                        mSelectedPosition = this@MandatoryModifierViewHolder.position
                        notifyItemChanged(oldPosition)
                        notifyItemChanged(mSelectedPosition)
                    }
                    // This runs even while binding, so a row that bind turns from unchecked to
                    // checked is also reported to the group as its selected item.
                    mModifierGroup.setSelectedItem(mModifierList[mSelectedPosition])
                } else if (!binding && this.position == mSelectedPosition) {
                    compoundButton?.isChecked = true
                }
            }

            checkBox?.setButtonDrawable(R.drawable.ic_selected)
        }
    }

    /**
     * Without a preselected item, the row whose id equals defaultDishId is used, or row 0 when
     * none matches or the list is empty. With one, its index in dishes is used if it is available,
     * else row 0.
     */
    init {
        val preSelectedModifierItem = mModifierGroup.selectedItem
        if (preSelectedModifierItem == null) {
            val defaultId = mModifierGroup.defaultDishId
            val size = mModifierList.size
            for (i in 0 until size) {
                if (mModifierList[i].id == defaultId) {
                    mSelectedPosition = i
                    break
                } else {
                    mSelectedPosition = 0
                }
            }
        } else {
            mSelectedPosition = if (mModifierGroup.selectedItem?.isAvailable == true) mModifierGroup.dishes.indexOf(mModifierGroup.selectedItem) else 0
        }
    }
}
