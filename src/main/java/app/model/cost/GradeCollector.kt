package app.model.cost

class GradeCollector constructor() {
    private val entities = mutableListOf<GradeItem>()
    fun add(entity: GradeItem) {
        entities.add(entity)
    }

    fun addAll(entities: List<GradeItem>) {
        this.entities.addAll(entities)
    }

    fun replaceWith(entity: GradeItem) {
        clear()
        add(entity)
    }

    fun clear() {
        this.entities.clear()
    }

    /**
     * A copy of the list is passed, so later add or clear calls do not change merges already
     * built.
     */
    fun build(): GradeMerge {
        return GradeMerge(entities.toMutableList())
    }
}
