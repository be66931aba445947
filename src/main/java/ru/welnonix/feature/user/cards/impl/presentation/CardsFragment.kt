/*
 * Shows the cards screen as a Compose fragment that is wired into Hilt by hand. On attach, it
 * wraps the host context, lazily builds a FragmentComponentManager and fetches the component once.
 * The view-model factory is Hilt's, so the lazily created CardsViewModel is built from that
 * component, and attach must therefore come before the first read of viewModel. The UI draws
 * CardsScreen inside ScreenContainer and sends system back presses to the view model.
 */
package ru.welnonix.feature.user.cards.impl.presentation

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider

import cards.CardsFragmentInjector
import cards.CardsScreen
import cards.CardsViewModel

import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions

import ru.welnonix.common.foundation.vm.BaseViewModel
import viewmodel.ScreenViewModel

import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment

import screen.ComposeFragment

import ui.ScreenContainer

class CardsFragment : ComposeFragment(), CrossFeatureFragment, GeneratedComponentManager<Any> {

    /**
     * Built only once by initializeComponentContext and never replaced, even by a later attach;
     * getContext returns it instead of the raw host context.
     */
    private var componentContext: ViewComponentManager.FragmentContextWrapper? = null

    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private var disableGetContextFix = false
    private val componentManagerLock = Any()
    /**
     * Makes the component fetch run once, whichever onAttach overload runs first.
     */
    private var injected = false

    private val viewModel: CardsViewModel by viewModels()

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = componentContext
        // An existing wrapper must belong to this same activity. A fragment re-attached to a new
        // activity would otherwise keep the old wrapper, because initializeComponentContext never
        // rebuilds it, so the check fails instead.
        Preconditions.checkState(
            context == null || FragmentComponentManager.findActivity(context) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
        )
        initializeComponentContext()
        if (!injected) {
            injected = true
            // Throws ClassCastException if the component does not implement CardsFragmentInjector.
            generatedComponent() as CardsFragmentInjector
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The androidx Fragment.onAttach(Context) calls the Activity overload when the host is an
        // activity, so these steps usually find the work already done.
        initializeComponentContext()
        if (!injected) {
            injected = true
            generatedComponent() as CardsFragmentInjector
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Inflated views get a context that resolves against this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    // Lazily creates the Hilt component manager with double-checked locking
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
    override fun renderContent(viewModel: ScreenViewModel) {
        // The cast holds when the argument is the value of screenViewModel(), which is this
        // CardsViewModel.
        Screen(viewModel as CardsViewModel)
    }

    override fun baseViewModel(): BaseViewModel<*> = viewModel

    override fun screenViewModel(): ScreenViewModel = viewModel

    @Composable
    private fun Screen(model: CardsViewModel) {
        ScreenContainer(model) { CardsScreen() }
        BackHandler { viewModel.onBackClick() }
    }

    private fun initializeComponentContext() {
        if (componentContext == null) {
            val context = super.getContext()
            componentContext = FragmentComponentManager.createContextWrapper(context, this) as ViewComponentManager.FragmentContextWrapper
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun getContext(): Context? {
        // While the fragment is detached, the raw context is null, and null is returned unless the
        // fix flag read at wrapper creation is set.
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }
}
