/*
 * States for a line's trailing text: discounted or plain price, loading, error, or nothing shown.
 */
package app.orderdetails

sealed class EndTextMode {
    data class PriceWithDiscount(val price: Long, val priceWithDiscount: Long) : EndTextMode()
    data class Price(val price: Long) : EndTextMode()
    data object Loading : EndTextMode()
    data object Error : EndTextMode()
    data object None : EndTextMode()
}
