/*
 * Returns the navigation back stack entry for the given graph id on each call, so that entry can
 * act as the view model owner shared by the graph's destinations.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController

@PublishedApi
internal class PaymentFragmentGraphBackStackEntry(
    private val fragment: Fragment,
    private val graphIdRes: Int,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        // getBackStackEntry throws IllegalArgumentException when the graph id is not on the back
        // stack.
        return fragment.findNavController().getBackStackEntry(graphIdRes)
    }
}
