/*
 * This fragment shows the search Compose screen, feeding it the view model's state, and sets up
 * Hilt without generated base classes. Attaching creates the component context wrapper once and
 * then resolves the component through a FragmentComponentManager, with the injected flag keeping
 * this to one time. The wrapper is returned from getContext and used for the cloned layout
 * inflater, and the view model factory is routed through Hilt.
 */
package ru.welnonix.feature.menu.search.impl.presentation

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
import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment
import viewmodel.ViewModelContract

internal class SearchFragment : BaseComposeFragment<SearchViewModel>(), CrossFeatureFragment, GeneratedComponentManager<Any> {
    /**
     * Null until the first attach; once set it is never rebuilt by initializeComponentContext, so
     * every later attach keeps this wrapper.
     */
    var componentContext: ContextWrapper? = null

    /**
     * Volatile so the first, unlocked null check in generatedComponent() never sees a partly constructed manager.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null
    /**
     * Captured together with the wrapper and not re-read afterwards; it controls what getContext
     * returns while detached.
     */
    var contextFixDisabled = false
    val componentManagerLock = Any()
    /**
     * Guards the component lookup so that, when both attach callbacks fire, the component is
     * requested only by the first.
     */
    var injected = false

    override val viewModelDelegate: SearchViewModel by viewModels()

    override val viewModelContract: ViewModelContract
        get() = viewModelDelegate

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = componentContext
        // A later attach to a different activity than the one behind the kept wrapper makes
        // checkState throw IllegalStateException.
        Preconditions.checkState(
            context == null || FragmentComponentManager.findActivity(context) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        if (!injected) {
            injected = true
            // The cast result is discarded, so this line only checks that the component implements
            // SearchFragmentInjector, throwing ClassCastException if it does not.
            generatedComponent() as SearchFragmentInjector
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        if (!injected) {
            injected = true
            generatedComponent() as SearchFragmentInjector
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // The clone keeps the inflater's configuration but swaps in a context wrapped around this
        // fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    // Lazily creates the component manager with double-checked locking.
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    @Composable
    override fun ScreenContent(model: SearchViewModel) {
        // The state is read before the screen lambda, and the same value is passed to
        // SearchScreen.
        val state = model.state
        ViewModelScreen(model) { SearchScreen(state) }

        // Back presses pop the parent fragment manager's back stack.
        BackHandler { parentFragmentManager.popBackStack() }
    }

    fun initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * A detached fragment returns null here while the context fix is enabled; with the fix
     * disabled, the stale wrapper is returned instead.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !contextFixDisabled) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }
}
