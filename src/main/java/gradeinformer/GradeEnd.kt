package gradeinformer

import app.model.cost.GradeItem

/**
 * Marks the end of one grade in a sequence of informer changes: the informer finishes showing
 * that grade before it goes on with the next.
 */
object GradeEnd : GradeItem() {
    override fun toString(): String = "GradeEnd"
}
