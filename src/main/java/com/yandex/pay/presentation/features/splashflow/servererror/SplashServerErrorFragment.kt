/*
 * Shows the splash flow's backend error screen and builds its view model from the splash
 * subcomponent that the splash navigation graph's back stack entry keeps alive. The factory
 * producer runs lazily, on the first access to the view model. It takes the subcomponent from that
 * graph entry, or creates it from the activity component. It then wraps the subcomponent's factory
 * in a saved-state factory that picks the create call matching the factory's kind.
 */
package com.yandex.pay.presentation.features.splashflow.servererror

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.yandex.pay.base.presentation.features.error.BaseBackendErrorFragment
import com.yandex.pay.bolt.R
import com.yandex.pay.core.di.components.ComponentFinder
import com.yandex.pay.core.di.components.abstrations.IActivityComponentHost
import com.yandex.pay.core.di.components.scopedComponent
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.di.viewmodel.ViewModelSavedStateFactory
import com.yandex.pay.di.activity.YPayActivityComponent

internal class SplashServerErrorFragment : BaseBackendErrorFragment() {

    override val viewModel: SplashServerErrorViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = {
            // The splash component lives as long as the splash graph back stack entry
            val serverErrorViewModel: IViewModelFactory<SplashServerErrorViewModel> = scopedComponent(findNavController().getBackStackEntry(R.id.splash_graph)) {
                (ComponentFinder.find(IActivityComponentHost::class.java, this).component as YPayActivityComponent)
                    .splashComponentFactory()
                    .create()
            }.value.serverErrorViewModel
            ViewModelSavedStateFactory(
                owner = this,
                defaultArgs = arguments,
                entryHandle = findNavController().currentBackStackEntry?.savedStateHandle,
            ) { savedStateHandle ->
                when (serverErrorViewModel) {
                    is IViewModelFactory.IEmptyArgsViewModelFactory -> serverErrorViewModel.create()
                    is IViewModelFactory.ISavedStateHandleViewModelFactory -> serverErrorViewModel.create(savedStateHandle)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    )
}
