/*
 * A grade item for a fill range, defaulting from 0 to 1.
 */
package app.model.cost

data class FillProgress constructor(
    val from: Float = 0f,
    val to: Float = 1.0f
) : GradeItem()
