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
     * The live list is passed without a copy, so later add or clear calls change merges already
     * built.
     */
    fun build(): GradeMerge {
        return GradeMerge(entities)
    }
}
