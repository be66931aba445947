/*
 * A grade item that bundles other grade items, including other merges, into one list.
 */
package app.model.cost

data class GradeMerge(
    val entities: List<GradeItem>
) : GradeItem() {
    constructor(vararg entities: GradeItem) : this(entities.toList())

    override fun toString(): String = "Merge(entities=$entities)"
}
