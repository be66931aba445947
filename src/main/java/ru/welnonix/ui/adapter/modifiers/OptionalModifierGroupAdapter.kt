/*
 * Shows modifier groups as an outer list in which each row holds a title and a nested grid of that
 * group's dishes. Each grid has its own OptionalModifierGroupItemAdapter, which each holder
 * creates once in its init block. bind refills that adapter with the dishes and the group's
 * selectedItem. selectedModifierItems asks every holder in mViewHolders for its grid's current
 * choice.
 */
package ru.welnonix.ui.adapter.modifiers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.ButterKnife

import java.util.ArrayList

import ru.welnonix.R
import ru.welnonix.model.api.api_interface.modifier.IModifier
import ru.welnonix.model.api.api_interface.modifier.IModifierGroup

/*
 * Адаптер для создания вложенных rv с модификаторами
 *
 *
 * mViewHolders - список вью холдеров, который надо заполнить, когда создаются сами вью холдеры в
 * onCreateViewHolder, чтобы потом можно было получить список моделей наполнения вью холдера,
 * с которыми пользователь взаимодействовал.
 */
class OptionalModifierGroupAdapter : RecyclerView.Adapter<OptionalModifierGroupAdapter.OptionalModifierGroupViewHolder>() {

    private var mOptionalModifierGroups: List<IModifierGroup> = ArrayList()
    private val mViewHolders: MutableList<OptionalModifierGroupViewHolder> = ArrayList()
    fun getItem(position: Int): IModifierGroup {
        return mOptionalModifierGroups[position]
    }

    override fun getItemCount(): Int {
        return mOptionalModifierGroups.size
    }
    val items: List<IModifierGroup>
        get() = mOptionalModifierGroups
    val selectedModifierItems: List<IModifier>
        get() {
            val selected: MutableList<IModifier> = ArrayList()
            // Holders with no choice in their grid add nothing. Each holder reports only the group
            // it is currently bound to, and the inner adapter sets the count of each modifier it
            // returns to 1.
            for (viewHolder in mViewHolders) {
                viewHolder.selectedModifier?.let { selected.add(it) }
            }
            return selected
        }

    /**
     * Keeps a reference to the given list instead of copying it, then rebinds every row.
     */
    fun setItems(items: List<IModifierGroup>) {
        mOptionalModifierGroups = items
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: OptionalModifierGroupViewHolder, position: Int) {
        val modifierGroup = getItem(position)
        holder.bind(modifierGroup)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionalModifierGroupViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.content_modifiers_group, parent, false)
        val viewHolder = OptionalModifierGroupViewHolder(view)
        mViewHolders.add(viewHolder)
        return viewHolder
    }

    inner class OptionalModifierGroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val itemAdapter: OptionalModifierGroupItemAdapter

        fun bind(modifierGroup: IModifierGroup) {
            (itemView.findViewById<View>(R.id.contentModifierGroupTitle) as TextView).text = modifierGroup.name
            // Resets the inner selection to the group's selectedItem, so a choice made in the grid
            // lasts only until this holder is bound again.
            itemAdapter.setItems(modifierGroup.dishes, modifierGroup.selectedItem)
            (itemView.findViewById<View>(R.id.contentModifierGroupRecycler) as RecyclerView).adapter = itemAdapter
        }

        val selectedModifier: IModifier?
            get() = itemAdapter.getSelectedModifierItem()

        init {
            ButterKnife.bind(this, view)
            itemAdapter = OptionalModifierGroupItemAdapter(ArrayList())
            val recycler = (itemView.findViewById<View>(R.id.contentModifierGroupRecycler) as RecyclerView)
            // Two columns that never scroll vertically on their own; for example, five dishes take
            // three rows.
            recycler.layoutManager = object : GridLayoutManager(view.context, SPAN_COUNT) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        }
    }

    companion object {
        private const val SPAN_COUNT = 2
    }
}
