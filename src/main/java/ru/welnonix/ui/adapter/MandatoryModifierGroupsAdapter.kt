/*
 * Lists the mandatory modifier groups of an item, each as a title over a two-column grid of its
 * modifiers run by a nested MandatoryModifierAdapter. The adapter works on the list passed to its
 * constructor. setItems clears and refills that same list, and getItems returns it without
 * copying. getSelectedModifierItems collects each group's current choice in list order, one entry
 * per group, so its size equals the group count.
 */
package ru.welnonix.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.item_mandatory_modifier.view.*
import ru.welnonix.R
import ru.welnonix.model.api.api_interface.modifier.IModifier
import ru.welnonix.model.api.api_interface.modifier.IModifierGroup
import ru.welnonix.ui.adapter.modifiers.MandatoryModifierAdapter

class MandatoryModifierGroupsAdapter(
    private val mMandatoryModifierList: MutableList<IModifierGroup>
) : RecyclerView.Adapter<MandatoryModifierGroupsAdapter.MandatoryGroupViewHolder>() {

    companion object {
        private const val SPAN_COUNT = 2
    }

    fun getItems(): List<IModifierGroup> {
        return mMandatoryModifierList
    }

    fun getSelectedModifierItems(): List<IModifier> {
        val modifiersList = ArrayList<IModifier>()
        for (modifierGroup in mMandatoryModifierList) {
            modifiersList.add(modifierGroup.getSelectedItem())
        }
        return modifiersList
    }

    override fun getItemCount(): Int {
        return mMandatoryModifierList.size
    }

    override fun onBindViewHolder(holder: MandatoryGroupViewHolder, position: Int) {
        holder.bind(mMandatoryModifierList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MandatoryGroupViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return MandatoryGroupViewHolder(inflater.inflate(R.layout.item_mandatory_modifier, parent, false))
    }

    /**
     * This list is the caller's own, so clearing and refilling it here also changes what the
     * caller holds.
     */
    fun setItems(items: List<IModifierGroup>) {
        mMandatoryModifierList.clear()
        mMandatoryModifierList.addAll(items)
        notifyDataSetChanged()
    }

    inner class MandatoryGroupViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        private var modifierAdapter: MandatoryModifierAdapter? = null

        fun bind(modifierGroup: IModifierGroup) {
            itemView.itemMandatoryModifierName.text = modifierGroup.getName()

            // Vertical scrolling is turned off so the grid does not scroll inside the outer list.
            // Every bind makes a new layout manager and a new inner adapter, so a recycled holder
            // keeps nothing from the group it showed before.
            itemView.itemMandatoryModifierRecycler.layoutManager =
                object : GridLayoutManager(itemView.context, SPAN_COUNT) {
                    override fun canScrollVertically(): Boolean {
                        return false
                    }
                }

            modifierAdapter = MandatoryModifierAdapter(modifierGroup)
            itemView.itemMandatoryModifierRecycler.adapter = modifierAdapter
        }
    }
}
