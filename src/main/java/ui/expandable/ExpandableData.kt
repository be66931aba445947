/*
 * Wraps any value with a mutable expanded flag so it can act as an expandable, serializable item.
 */
package ui.expandable

import java.io.Serializable

/**
 * Serialization succeeds only if data is itself serializable, because T has no bound.
 */
class ExpandableData<T>(val data: T, private var expanded: Boolean = false) : ExpandableItem, Serializable {

    override fun setExpanded(isExpanded: Boolean) {
        this.expanded = isExpanded
    }

    override fun isExpanded(): Boolean {
        return expanded
    }

    override fun refresh() {
        super.refresh()
    }

    /**
     * Equality needs both the same data and the same flag.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExpandableData<*>) return false
        if (data != other.data) return false
        if (expanded != other.expanded) return false
        return true
    }

    override fun hashCode(): Int {
        // Null data hashes as 0; for example, a data hash of 5 with expanded false gives
        // 31*5+1237=1392.
        var result = data?.hashCode() ?: 0
        result = 31 * result + expanded.hashCode()
        return result
    }

    override fun toString(): String {
        return "ExpandableData(data=$data, isExpanded=$expanded)"
    }
}
