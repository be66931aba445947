/*
 * Serializable result of a payment screen: a nullable cart check result and a selection flag.
 */
package app.order

import app.result.Result
import java.io.Serializable

data class SpecifyPaymentScreenResult(
    val cartCheckResult: Result?,
    val isSberSbasiboSelected: Boolean,
) : Serializable
