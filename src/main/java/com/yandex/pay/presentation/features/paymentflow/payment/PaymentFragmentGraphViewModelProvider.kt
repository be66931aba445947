/*
 * Creates a view model factory for the payment graph. It requests a payment component through
 * scopedComponent with the graph's back stack entry and takes the graph view model factory from
 * it. It then wraps that factory in a saved-state factory.
 */
package com.yandex.pay.presentation.features.paymentflow.payment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.yandex.pay.core.di.components.scopedComponent
import com.yandex.pay.core.di.viewmodel.ViewModelSavedStateFactory

@PublishedApi
internal class PaymentFragmentGraphViewModelProvider(
    private val fragment: Fragment,
    private val graphIdRes: Int,
) : () -> ViewModelProvider.Factory {
    @Suppress("RestrictedApi")
    override fun invoke(): ViewModelProvider.Factory {
        // The value is read at once on the next line, so the component is obtained before the
        // factory is built.
        val lazy = scopedComponent(
            fragment.findNavController().getBackStackEntry(graphIdRes),
            PaymentFragmentGraphComponent(fragment)
        )
        val viewModelFactory = lazy.value.paymentGraphViewModel
        val backStackEntry = fragment.findNavController()
            .getBackStackEntry(graphIdRes)

        // The graph entry is the owner, but the saved-state handle comes from the current entry,
        // which may differ and is null when the back stack is empty. Fragment arguments are also
        // passed.
        return ViewModelSavedStateFactory(
            backStackEntry,
            fragment.arguments,
            fragment.findNavController().currentBackStackEntry?.savedStateHandle,
            PaymentFragmentGraphViewModelFactory(viewModelFactory)
        )
    }
}
