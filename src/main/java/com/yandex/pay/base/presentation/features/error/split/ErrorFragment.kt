/*
 * Shows a full-screen error page that keeps no state and emits no events (both type arguments are
 * Unit), and whose two buttons both send the user back through the view model. The view model is
 * built lazily: an error component is created from the hosting activity's component, and its
 * factory is wrapped in a saved-state factory tied to the current navigation back-stack entry. The
 * status bar is set to one fixed design color, with text contrast chosen from dark mode.
 */
package com.yandex.pay.base.presentation.features.error.split

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.yandex.pay.base.R
import com.yandex.pay.base.databinding.YpayFragmentErrorBinding
import com.yandex.pay.base.di.BaseActivityComponent
import com.yandex.pay.core.design.R as DesignResources
import com.yandex.pay.wigets.button.design.extension.isDarkMode
import com.yandex.pay.core.di.components.ComponentFinder
import com.yandex.pay.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.core.di.components.scopedComponent
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.core.mvi.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding

internal class ErrorFragment : BaseFragment<Unit, Unit>(R.layout.ypay_fragment_error) {

    private val binding: YpayFragmentErrorBinding by viewBinding(YpayFragmentErrorBinding::bind)

    override val viewModel: ErrorViewModel by viewModels {
        // The error component comes from the activity host's component, and the cast throws
        // ClassCastException unless that component is a BaseActivityComponent.
        val factory: IViewModelFactory<ErrorViewModel> = scopedComponent {
            (ComponentFinder.find(IActivityComponentHost::class.java, this).component as BaseActivityComponent)
                .errorComponentFactory().create()
        }.value.errorViewModelFactory
        // The saved-state handle comes from the current back-stack entry and is null when the nav
        // controller has no current entry.
        ViewModelSavedStateFactory(
            this,
            arguments,
            findNavController().currentBackStackEntry?.savedStateHandle,
        ) { savedStateHandle ->
            // Picks the creation path supported by the injected factory
            when (factory) {
                is IViewModelFactory.IEmptyArgsViewModelFactory -> factory.create()
                is IViewModelFactory.ISavedStateHandleViewModelFactory -> factory.create(savedStateHandle)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The main button and the back control share one handler, so both leave the screen in the
        // same way.
        binding.ypayErrorMainButton.setOnClickListener { viewModel.onBackPressed() }
        binding.ypayErrorBack.setOnClickListener { viewModel.onBackPressed() }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setupStatusBar(
        statusBarColor: Int,
        isDarkText: Boolean,
    ) {
        // The caller's arguments are ignored. For example, in dark mode isDarkMode is true, so
        // isDarkText becomes false and light text is drawn on ypay_default_50.
        super.setupStatusBar(
            statusBarColor = DesignResources.color.ypay_default_50,
            isDarkText = !requireContext().resources.isDarkMode,
        )
    }
}
