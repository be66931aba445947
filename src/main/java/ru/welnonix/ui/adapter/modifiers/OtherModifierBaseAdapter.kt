/*
 * Gives modifier adapters two checks against the modifier groups held in mModifierGroups: whether
 * a group's per-group limit allows one more item, and which group a modifier belongs to by parent
 * id.
 */
package ru.welnonix.ui.adapter.modifiers

import androidx.recyclerview.widget.RecyclerView
import ru.welnonix.model.api.api_interface.modifier.IModifier
import ru.welnonix.model.api.api_interface.modifier.IModifierGroup

abstract class OtherModifierBaseAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    @JvmField
    var mModifierGroups: List<IModifierGroup> = ArrayList()
    
    /**
     * Counts are summed, not items, so counts 1 and 2 with a max of 3 give 3 < 3, false; a null
     * group means no limit applies.
     */
    fun canAddModifierByGroupLimit(group: IModifierGroup?): Boolean {
        if (group == null) return true
        var selectedCount = 0
        for (modifier in group.getDishes()) {
            selectedCount += modifier.getCount()
        }
        return selectedCount < group.getMaxLimit()
    }
    
    /**
     * Matches by parent id, so the first group with that id wins; null comes back for a missing
     * parent id or no match.
     */
    fun getParentGroup(modifier: IModifier): IModifierGroup? {
        val parentId = modifier.getParentId()
        if (parentId == null) return null
        
        for (group in mModifierGroups) {
            if (group.getId() == parentId) {
                return group
            }
        }
        return null
    }
}
