/*
 * Shows modifier groups as one checkbox row each and tracks which rows are unchecked. Every row
 * starts checked because mSelectedGroupItems starts empty. Unchecking a row adds its group to that
 * list, checking it again removes it, and selectItem adds a group from code. selectedModifierItems
 * turns the list into modifiers, one per marked group.
 */
package ru.welnonix.ui.adapter.modifiers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import ru.welnonix.R
import ru.welnonix.model.api.api_interface.modifier.IModifier
import ru.welnonix.model.api.api_interface.modifier.IModifierGroup

class OptionalModifierAdapter(private val mModifierGroupList: MutableList<IModifierGroup>) : RecyclerView.Adapter<OptionalModifierAdapter.OptionalModifierViewHolder>() {

    /**
     * Holds the groups whose rows are unchecked, not the checked ones; bind shows a row as checked
     * exactly when its group is absent from this list.
     */
    private val mSelectedGroupItems: MutableList<IModifierGroup>
    override fun getItemCount(): Int {
        return mModifierGroupList.size
    }

    fun getItems(): List<IModifierGroup> {
        return mModifierGroupList
    }
    /**
     * Each read takes the first dish of every marked group and sets its count to 1 as a side
     * effect. Example: with groups A and C unchecked, it returns A.dishes[0] and C.dishes[0], both
     * with count 1.
     */
    val selectedModifierItems: List<IModifier>
        get() {
            val selectedItems: MutableList<IModifier> = ArrayList()
            for (i in mSelectedGroupItems.indices) {
                val item = mSelectedGroupItems[i].dishes[0]
                item.setCount(1)
                selectedItems.add(item)
            }
            return selectedItems
        }

    override fun onBindViewHolder(holder: OptionalModifierViewHolder, position: Int) {
        holder.bind(mModifierGroupList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionalModifierViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_optional_modifier, parent, false)
        return OptionalModifierViewHolder(view)
    }

    /**
     * Marks a group by position without any notify call, so its row shows unchecked only when next
     * bound; a group that is already marked is not added twice.
     */
    fun selectItem(modifierPosition: Int) {
        val modifier = mModifierGroupList[modifierPosition]
        if (modifier != null && !mSelectedGroupItems.contains(modifier)) {
            mSelectedGroupItems.add(modifier)
        }
    }

    /**
     * Refills the list passed to the constructor in place. The marked groups are kept, so a group
     * object that reappears stays unchecked.
     */
    fun setItems(items: List<IModifierGroup>) {
        mModifierGroupList.clear()
        mModifierGroupList.addAll(items)
        notifyDataSetChanged()
    }

    inner class OptionalModifierViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var position = 0
        private var binding = false
        fun bind(modifierGroup: IModifierGroup, position: Int) {
            this.position = position
            val title = itemView.findViewById<TextView>(R.id.optionalModifierTitle)
            title.text = modifierGroup.name
            itemView.findViewById<CheckBox>(R.id.optionalModifierCheckbox).also {
                itemView.setOnClickListener { _ -> it.isChecked = !it.isChecked }
                // The flag stops the listener from changing the marked list while bind restores
                // the row's state.
                binding = true
                it.isChecked = !mSelectedGroupItems.contains(modifierGroup)
                binding = false
            }
        }

        init {
            itemView.findViewById<CheckBox>(R.id.optionalModifierCheckbox).also {
                it.setOnCheckedChangeListener { compoundButton: CompoundButton?, isChecked: Boolean ->
                    if (binding) {
                        return@setOnCheckedChangeListener
                    }
                    if (isChecked) {
                        mSelectedGroupItems.remove(mModifierGroupList[this.position])
                    } else {
                        mSelectedGroupItems.add(mModifierGroupList[this.position])
                    }
                }
                it.setButtonDrawable(R.drawable.ic_optional_selected)
            }
        }
    }

    init {
        mSelectedGroupItems = ArrayList()
    }
}
