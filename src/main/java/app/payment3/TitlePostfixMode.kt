package app.payment3

/**
 * What follows the title of a payment method row: nothing (Default, None), a custom label, the
 * cashback percentage or a counter of gifts.
 */
sealed class TitlePostfixMode {
    data object Default : TitlePostfixMode()
    data object None : TitlePostfixMode()
    data class Custom(val text: String = "") : TitlePostfixMode()
    data class Cashback(val percentage: Int) : TitlePostfixMode()
    data class Counter(val count: Int) : TitlePostfixMode()
}
