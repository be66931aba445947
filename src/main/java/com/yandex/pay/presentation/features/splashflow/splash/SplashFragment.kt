/*
 * Builds the splash screen's view model through the dependency graph. On first access, viewModels
 * runs the factory producer. It resolves a SplashComponent scoped to this fragment from the
 * activity component and takes its view model factory. It wraps that factory in a saved-state
 * factory fed with the fragment's arguments and the current back stack entry's saved state handle.
 */
package com.yandex.pay.presentation.features.splashflow.splash

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.yandex.pay.base.presentation.features.splash.BaseSplashFragment
import com.yandex.pay.core.di.components.ComponentFinder
import com.yandex.pay.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.core.di.components.scopedComponent
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.di.activity.YPayActivityComponent
import com.yandex.pay.presentation.features.splashflow.di.SplashComponent
import com.yandex.pay.presentation.features.splashflow.splash.model.PreloadingResult

internal class SplashFragment : BaseSplashFragment<PreloadingResult>() {

    override val viewModel: SplashViewModel by viewModels(
        factoryProducer = {
            val splashComponent: SplashComponent by scopedComponent {
                (ComponentFinder.find(IActivityComponentHost::class.java, this).component as YPayActivityComponent)
                    .splashComponentFactory().create()
            }
            val splashViewModelFactory = splashComponent.splashViewModelFactory

            ViewModelSavedStateFactory(
                this,
                arguments,
                findNavController().currentBackStackEntry?.savedStateHandle,
            ) { savedStateHandle ->
                // The factory kind decides whether the saved state handle is passed on
                when (val factory: IViewModelFactory<SplashViewModel> = splashViewModelFactory) {
                    is IViewModelFactory.IEmptyArgsViewModelFactory -> factory.create()
                    is IViewModelFactory.ISavedStateHandleViewModelFactory -> factory.create(
                        savedStateHandle
                    )
                }
            }
        }
    )
}
