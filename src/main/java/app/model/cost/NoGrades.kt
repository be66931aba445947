/*
 * A grade item holding only a flat cost, zero by default.
 */
package app.model.cost

data class NoGrades constructor(
    val cost: Long = 0L
) : GradeItem()
