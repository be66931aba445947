/*
 * Shows the dish replacement screen in a Compose fragment wired into Hilt. Attaching builds the
 * wrapped component context once through ensureComponentContext. inject then fetches the component
 * from generatedComponent, whose FragmentComponentManager is created lazily under componentLock.
 * That wrapper backs getContext and the inflater from onGetLayoutInflater, and
 * defaultViewModelProviderFactory makes viewModelLazy resolve DishReplaceViewModel through Hilt
 * before ScreenContent renders.
 */
package ru.welnonix.feature.menu.combo.detail.impl.presentation.replace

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
import dishreplace.DishReplaceInjector
import dishreplace.DishReplaceViewModel
import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment
import viewmodel.ViewModelContract

public class DishReplaceFragment : BaseComposeFragment<DishReplaceViewModel>(), CrossFeatureFragment, GeneratedComponentManager<Any> {
    /**
     * Set once by ensureComponentContext and never cleared, so it outlives detach.
     */
    var componentContext: ContextWrapper? = null
    @Volatile
    var componentManager: FragmentComponentManager? = null
    var isHiltContext = false
    var injectionDone = false
    val componentLock: Any = Any()
    val viewModelLazy: Lazy<DishReplaceViewModel> = viewModels<DishReplaceViewModel>()

    override fun getContext(): Context? {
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
            // Read from the same base context only when the wrapper is first built. This is why a
            // true value here means componentContext already exists.
            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Fails when a reattach brings a different activity from the one behind the stored
        // wrapper. On the first attach componentContext is still null, so the check passes.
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
        ensureComponentContext()
        inject()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState)
        return baseLayoutInflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(
                baseLayoutInflater,
                this
            )
        )
    }

    protected fun inject() {
        // Guards against the double call from the two onAttach overloads; the flag is set before
        // the lookup.
        if (!injectionDone) {
            injectionDone = true
            // The component must provide the injector; there is nothing to inject.
            generatedComponent() as DishReplaceInjector
        }
    }

    public override fun generatedComponent(): Any {
        // Double-checked locking on the volatile field creates at most one manager per fragment
        // instance, even under concurrent calls.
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
            // Wraps the base factory so that viewModels() here, which reads this property by
            // default, creates the view model through Hilt.
            return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.defaultViewModelProviderFactory
            )
        }

    /**
     * Both properties resolve the same lazy, and reading either before the fragment is attached
     * fails.
     */
    override val viewModelDelegate: DishReplaceViewModel
        get() = viewModelLazy.value

    override val viewModelContract: ViewModelContract
        get() = viewModelLazy.value

    @Composable
    fun renderContent(viewModel: DishReplaceViewModel) {
        ViewModelScreen(viewModel) { DishReplaceScreen() }
        // The back press goes to onBackPressed of the lazy view model, not the viewModel argument.
        BackHandler(onBack = { viewModelLazy.value.onBackPressed() })
    }

    @Composable
    override fun ScreenContent(viewModel: DishReplaceViewModel) {
        renderContent(viewModel)
    }
}
