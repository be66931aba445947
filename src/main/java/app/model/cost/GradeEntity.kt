/*
 * Holds one cost grade for a half-open minute range: with from 10 and until 20, isWithin accepts
 * 10 but rejects 20.
 */
package app.model.cost

data class GradeEntity constructor(
    val from: Long = 0L,
    val until: Long = 0L,
    val cost: Long = 0L
) {
    fun isWithin(timeMinutes: Long): Boolean {
        return timeMinutes >= from && timeMinutes < until
    }
}
