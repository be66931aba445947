/*
 * Shows the dish detail screen in a Compose fragment wired into Hilt. ensureComponentContext wraps
 * the component context once on attach, and inject then asks generatedComponent for the component,
 * creating one FragmentComponentManager behind componentLock. getContext and onGetLayoutInflater
 * expose the wrapped context. defaultViewModelProviderFactory lets viewModelLazy build
 * DishDetailViewModel through Hilt, and ScreenContent renders the state read in renderContent.
 */
package ru.welnonix.feature.menu.dish.detail.impl.presentation

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import base.BaseComposeFragment
import common.ViewModelScreen
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import dishdetail.DishDetailInjector
import dishdetail.DishDetailViewModel
import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment
import viewmodel.ViewModelContract

/**
 * Holds its DishDetailViewModel in viewModelLazy. viewModelDelegate, viewModelContract and the back
 * handler all reach that one instance, created on first access.
 */
public class DishDetailFragment : BaseComposeFragment<DishDetailViewModel>(), CrossFeatureFragment, GeneratedComponentManager<Any> {
    var componentContext: ContextWrapper? = null
    @Volatile
    var componentManager: FragmentComponentManager? = null
    var isHiltContext = false
    var injectionDone = false
    val componentLock: Any = Any()
    val viewModelLazy: Lazy<DishDetailViewModel> = viewModels<DishDetailViewModel>()

    override fun getContext(): Context? {
        // With no base context the result is null unless isHiltContext is true. In that case
        // componentContext was already built, so the cached wrapper comes back even after detach.
        return if (super.getContext() == null && !isHiltContext) {
            null
        } else {
            ensureComponentContext()
            componentContext
        }
    }

    fun ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(
                super.getContext(), this
            )
            // Fixed when the wrapper is first created and not recomputed on later attaches.
            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Re-attaching to a different activity from the one behind the stored wrapper fails with
        // the message below.
        Preconditions.checkState(
            componentContext == null
                || FragmentComponentManager.findActivity(componentContext) === activity, ("onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.")
        )
        ensureComponentContext()
        inject()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This overload may follow the Activity one in the same attach, and both helpers return
        // early on the second call.
        ensureComponentContext()
        inject()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // Inflaters from this fragment resolve through a context wrapper tied to it.
        return baseLayoutInflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(
                baseLayoutInflater,
                this
            )
        )
    }

    protected fun inject() {
        if (!injectionDone) {
            injectionDone = true
            // The component must provide the injector; there is nothing to inject.
            generatedComponent() as DishDetailInjector
        }
    }

    public override fun generatedComponent(): Any {
        // A volatile null check outside the lock and a second one inside keep creation to a single
        // manager across threads.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            // viewModels() reads this property by default, so the first viewModelLazy access
            // builds the view model with the Hilt factory layered on the base factory.
            return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.defaultViewModelProviderFactory
            )
        }

    override val viewModelDelegate: DishDetailViewModel
        get() = viewModelLazy.value

    override val viewModelContract: ViewModelContract
        get() = viewModelLazy.value

    @Composable
    fun renderContent(viewModel: DishDetailViewModel) {
        // State is read from the view model during composition and passed to DishDetailScreen.
        val state = viewModel.state()
        ViewModelScreen(viewModel) { DishDetailScreen(state) }
        // While this content is composed, the system back press calls onBackPressed on the lazily
        // held view model.
        BackHandler(onBack = { viewModelLazy.value.onBackPressed() })
    }

    @Composable
    override fun ScreenContent(viewModel: DishDetailViewModel) {
        renderContent(viewModel)
    }
}
