/*
 * Lets a fragment get a feature's view model lazily, through its host activity. On first access,
 * the fragment reads the project dependencies and the component store from the activity. It then
 * fetches or builds the feature component and asks the caller's provider for a view model factory.
 * That factory is wrapped with the fragment arguments and the back stack entry's saved state.
 */
package com.yandex.pay.core.di.feature

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController

import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.di.viewmodel.ViewModelSavedStateFactory

/**
 * Creates [TViewModel] instance.
 * Store component inside [FeaturesComponentsStore].
 *
 * Constraints:
 * 1) Host activity must implement [FeaturesComponentsStoreProvider] interface.
 * 2) Host activity must implement [ProjectFeatureDependenciesProvider] interface.
 * 3) [ProjectFeatureDependencies] must implement feature dependencies interface.
 *
 * Example:
 * ```
 * private val viewModel by featureViewModel(
 *   featureComponentFactory = SamplesFeature.componentFactory,
 *   viewModelFactoryProvider = { it.exampleViewModelFactory },
 * )
 * ```
 */
internal inline fun <
    reified TFeature : Feature,
    reified TComponent : FeatureComponent,
    reified TDependencies,
    reified TFeatureComponentFactory : FeatureComponentFactory<TFeature, TComponent, TDependencies>,
    reified TViewModel : ViewModel> Fragment.featureViewModel(
    featureComponentFactory: TFeatureComponentFactory,
    noinline viewModelFactoryProvider: (component: TComponent) -> IViewModelFactory<TViewModel>,
): Lazy<TViewModel> {
    // The lambda runs only when the view model is first needed, so the activity and nav controller
    // must be reachable by then.
    return viewModels {
        val projectDeps = getProjectFeatureDependencies()
        val featureComponentsStore = getFeaturesComponentsStore()
        // Reuses the component stored for this feature class, or casts the project dependencies
        // and creates and stores a new one.
        val component = featureComponentsStore.storedFeatureComponent(
            componentFactory = featureComponentFactory,
            projectFeatureDependencies = projectDeps,
        )
        val viewModelFactory = viewModelFactoryProvider(component)
        // entryHandle is null when the nav controller has no current back stack entry.
        ViewModelSavedStateFactory(
            owner = this@featureViewModel,
            defaultArgs = arguments,
            entryHandle = findNavController().currentBackStackEntry?.savedStateHandle,
        ) { stateHandle ->
            when (viewModelFactory) {
                is IViewModelFactory.IEmptyArgsViewModelFactory -> {
                    // Empty-args factories never receive the saved state handle.
                    viewModelFactory.create()
                }
                is IViewModelFactory.ISavedStateHandleViewModelFactory -> {
                    viewModelFactory.create(stateHandle)
                }
            }
        }
    }
}

internal fun Fragment.getFeaturesComponentsStore(): FeaturesComponentsStore {
    // requireActivity throws if the fragment is detached, and an activity that does not implement
    // the provider gets a ClassCastException.
    val provider = requireActivity() as? FeaturesComponentsStoreProvider
        ?: throw ClassCastException(
            "Host activity must implement 'FeaturesComponentsStoreProvider'"
        )
    return provider.featuresComponentsStore
}

internal fun Fragment.getProjectFeatureDependencies(): ProjectFeatureDependencies {
    val provider = requireActivity() as? ProjectFeatureDependenciesProvider
        ?: throw ClassCastException(
            "Host activity must implement 'ProjectFeatureDependenciesProvider'"
        )
    return provider.projectFeatureDependencies
}
