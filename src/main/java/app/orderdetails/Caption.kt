/*
 * Optional line caption: delivery progress to the next price grade, or none.
 */
package app.orderdetails

sealed class Caption {
    data class Delivery(
        val amountToNextGrade: Long,
        val nextGradePrice: Long?
    ) : Caption()

    data object None : Caption()
}
