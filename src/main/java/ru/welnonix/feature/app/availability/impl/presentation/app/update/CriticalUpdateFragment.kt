/*
 * Shows the critical update Compose screen and forwards its events to emit, while wiring the
 * fragment into Hilt by hand. On attach, it builds a component context wrapper once and then
 * fetches the fragment component through a lazily created FragmentComponentManager. Both
 * getContext and the layout inflater hand out that wrapped context, and the view model comes from
 * the Hilt fragment factory layered over the default one.
 */
package ru.welnonix.feature.app.availability.impl.presentation.app.update

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import common.CriticalUpdateScreen
import criticalupdate.CriticalUpdateFragmentInjector
import criticalupdate.CriticalUpdateViewModel
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment
import screen.BaseFragment

class CriticalUpdateFragment :
    BaseFragment<CriticalUpdateViewModel>(),
    CrossFeatureFragment,
    GeneratedComponentManager<Any> {

    /**
     * Stays null until the first attach, then is reused on every later attach and getContext call.
     */
    var componentContext: ContextWrapper? = null

    /**
     * Volatile so that the double-checked creation in generatedComponent sees a fully published
     * manager.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null

    var disableGetContextFix = false

    val componentManagerLock = Any()

    /**
     * Ensures the component lookup runs only on the first attach, even when both onAttach
     * overloads fire.
     */
    var injected = false

    override val viewModel: CriticalUpdateViewModel by viewModels()

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Rejects attaching to a different activity than the one the existing wrapper was built
        // for. A first attach always passes, because the wrapper is still null.
        Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        if (!injected) {
            injected = true
            generatedComponent() as CriticalUpdateFragmentInjector
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        if (!injected) {
            injected = true
            generatedComponent() as CriticalUpdateFragmentInjector
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Clones the inflater with the component wrapper so that views inflated here receive the
        // wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun generatedComponent(): Any {
        // double-checked creation of the component manager
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Wraps the default factory so that the viewModels() delegate above builds its model through
     * Hilt.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    @Composable
    override fun Content(
        model: CriticalUpdateViewModel,
    ) {
        CriticalUpdateScreen(
            modifier = Modifier,
            onEvent = ::emit,
        )
    }

    fun initializeComponentContext() {
        if (componentContext == null) {
            val context = super.getContext()
            componentContext = FragmentComponentManager.createContextWrapper(context, this)
            // The flag is read once here, next to the wrapper, and getContext relies on this
            // cached value afterwards.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun getContext(): Context? {
        // before attachment there is no context to wrap unless the fix is disabled
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }
}
