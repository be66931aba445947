package cartresult

import java.io.Serializable

/**
 * What the cart confirmation screen reports back to the cart: the order passed the check or was
 * created (Success), or the flow finished without an order: the price check answered with an error
 * code (OrderCheck) or a request failed (Other).
 */
sealed class CartRequestResult : Serializable {

    data object Success : CartRequestResult()

    sealed class Finished : CartRequestResult() {

        data class OrderCheck(val resultCode: Int) : Finished()

        data class Other(val error: Throwable) : Finished()
    }
}
