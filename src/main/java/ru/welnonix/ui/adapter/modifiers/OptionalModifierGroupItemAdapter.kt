/*
 * Shows modifiers as checkbox rows of which at most one is chosen; the choice is held in
 * mSelectedGroupItem and matched by id. setItems replaces the modifiers and the starting choice,
 * and bind checks the row whose id matches. The checkbox listener either clears the choice or
 * moves it to the tapped row, unchecking the other tracked rows through uncheckAll.
 * getSelectedModifierItem hands the choice to the caller.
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

/*
 * Адаптер для модели-списка модификаторов.
 */
class OptionalModifierGroupItemAdapter constructor(private val mModifiers: MutableList<IModifier>) : RecyclerView.Adapter<OptionalModifierGroupItemAdapter.OptionalModifierItemViewHolder>() {

    private var mSelectedGroupItem: IModifier? = null
    /**
     * Filled by onCreateViewHolder and cleared by setItems; uncheckAll walks this list to clear
     * each row in it.
     */
    private val mViewHolders: MutableList<OptionalModifierItemViewHolder> = ArrayList()
    private fun uncheckAll() {
        mSelectedGroupItem = null
        for (holder in mViewHolders) {
            holder.uncheck()
        }
    }

    fun getItem(position: Int): IModifier {
        return mModifiers[position]
    }

    override fun getItemCount(): Int {
        return mModifiers.size
    }

    override fun onBindViewHolder(holder: OptionalModifierItemViewHolder, position: Int) {
        val modifier = getItem(position)
        holder.bind(modifier, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionalModifierItemViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_optional_modifier, parent, false)
        val viewHolder = OptionalModifierItemViewHolder(view)
        mViewHolders.add(viewHolder)
        return viewHolder
    }

    val items: List<IModifier>
        get() = mModifiers

    /**
     * Sets the chosen modifier's count to 1 before returning it; when no row is chosen it returns
     * null and changes nothing.
     */
    fun getSelectedModifierItem(): IModifier? {
        if (mSelectedGroupItem != null) {
            mSelectedGroupItem!!.setCount(1)
        }
        return mSelectedGroupItem
    }

    /**
     * The new choice is stored before notifyDataSetChanged so that rebinding checks its row. The
     * items are copied into the constructor's list rather than kept by reference.
     */
    fun setItems(items: List<IModifier>, selectedModifier: IModifier?) {
        mSelectedGroupItem = selectedModifier
        mModifiers.clear()
        mViewHolders.clear()
        mModifiers.addAll(items)
        notifyDataSetChanged()
    }

    inner class OptionalModifierItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val checkBox: CheckBox
        private var position = 0
        private var binding = false
        fun bind(modifier: IModifier, position: Int) {
            this.position = position
            (itemView.findViewById<View>(R.id.optionalModifierTitle) as TextView).text = modifier.name
            itemView.setOnClickListener { checkBox.isChecked = !checkBox.isChecked }
            binding = true
            // Rows match by id here, as in the listener, so a preselected modifier that is
            // another instance with the same id is treated as the chosen row.
            checkBox.isChecked = mSelectedGroupItem != null && modifier.id == mSelectedGroupItem!!.id
            binding = false
        }

        /**
         * Clears the box with the binding flag set, so this holder's own listener ignores the
         * change.
         */
        fun uncheck() {
            binding = true
            checkBox.isChecked = false
            binding = false
        }

        init {
            checkBox = itemView.findViewById(R.id.optionalModifierCheckbox)
            // The tap's isChecked value is not used; the stored choice decides. Example: with the
            // choice at id 7, a tap on the row with id 7 unchecks it and clears the choice. A tap
            // on the row with id 9 unchecks all tracked rows, checks this one and makes modifier 9
            // the choice.
            checkBox.setOnCheckedChangeListener { compoundButton: CompoundButton?, isChecked: Boolean ->
                if (binding) {
                    return@setOnCheckedChangeListener
                }
                val modifier = getItem(this.position)
                binding = true
                if (mSelectedGroupItem != null && mSelectedGroupItem!!.id == modifier.id) {
                    checkBox.isChecked = false
                    mSelectedGroupItem = null
                } else {

                    // uncheck all checkBoxes
                    uncheckAll()

                    // if it was not checked before set it to checked
                    checkBox.isChecked = true
                    mSelectedGroupItem = modifier
                }
                binding = false
            }
            checkBox.setButtonDrawable(R.drawable.ic_selected)
        }
    }
}
