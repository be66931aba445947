/*
 * Shows the backend error screen inside the card binding return flow. Its view model is built
 * lazily on first access. The fragment finds or creates a DI component tied to the
 * card_binding_return back stack entry and reads the view model factory from it. A saved-state
 * factory then creates the view model according to that factory's kind. The close button is hidden
 * once the base view is set up.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.backendfeedback

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.yandex.pay.base.R as BaseResourceIds
import com.yandex.pay.base.di.BaseActivityComponent
import com.yandex.pay.base.presentation.features.error.BaseBackendErrorFragment
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.di.ReturnVariantComponent
import com.yandex.pay.core.di.components.ComponentFinder
import com.yandex.pay.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.core.di.components.scopedComponent
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.di.viewmodel.ViewModelSavedStateFactory

internal class ReturnVariantFeedBackFragment : BaseBackendErrorFragment() {

    override val viewModel: ReturnVariantFeedBackViewModel by viewModels {
        // The component lives as long as the card binding return navigation graph
        val component: ReturnVariantComponent by scopedComponent(
            findNavController().getBackStackEntry(BaseResourceIds.id.card_binding_return)
        ) {
            (ComponentFinder.find(IActivityComponentHost::class.java, this).component as BaseActivityComponent)
                .paymentCardBindingReturnVariantComponent()
                .create()
        }
        // The declared type is the sealed factory interface, so the `when` below can branch on it.
        val viewModelFactory: IViewModelFactory<ReturnVariantFeedBackViewModel> =
            component.addCardBackendFeedBackViewModel
        // The current back stack entry's SavedStateHandle may be null if there is no entry. This
        // component's factory is empty-args, so the first branch is taken and the handle is
        // unused.
        ViewModelSavedStateFactory(
            this,
            arguments,
            findNavController().currentBackStackEntry?.savedStateHandle
        ) { savedStateHandle ->
            when (viewModelFactory) {
                is IViewModelFactory.IEmptyArgsViewModelFactory -> viewModelFactory.create()
                is IViewModelFactory.ISavedStateHandleViewModelFactory -> viewModelFactory.create(savedStateHandle)
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The view model's close() does nothing, so the button is hidden.
        binding.ypayClose.isVisible = false
    }
}
