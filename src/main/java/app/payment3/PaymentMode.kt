/*
 * Lists the interaction modes a payment method row can be in, each as a singleton.
 */
package app.payment3

sealed class PaymentMode {
    data object Edit : PaymentMode()
    data object Selected : PaymentMode()
    data object Processing : PaymentMode()
    data object Default : PaymentMode()
    data object WithoutAction : PaymentMode()
}
