/*
 * Shows the delete-card dialog as a Compose fragment with the same hand-written Hilt wiring as the
 * other fragments. The first attach creates a wrapped context and a lazily built component
 * manager, and a boolean flag limits the component lookup to once. Hilt's factory then builds
 * DeleteCardViewModel on first access, after attach. No BackHandler is registered, so back presses
 * are not routed to the view model here.
 */
package ru.welnonix.feature.user.cards.impl.presentation.delete.card

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider

import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions

import deletecard.DeleteCardFragmentInjector
import deletecard.DeleteCardScreen
import deletecard.DeleteCardViewModel

import ru.welnonix.common.foundation.vm.BaseViewModel
import viewmodel.ScreenViewModel

import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment

import screen.ComposeFragment

import ui.ScreenContainer

class DeleteCardDialogFragment : ComposeFragment(), CrossFeatureFragment, GeneratedComponentManager<Any> {

    private var componentContext: ViewComponentManager.FragmentContextWrapper? = null

    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private var disableGetContextFix = false
    private val componentManagerLock = Any()
    private var injected = false

    /**
     * Resolved lazily through defaultViewModelProviderFactory, so reading it before onAttach has
     * no component to draw on.
     */
    private val viewModel: DeleteCardViewModel by viewModels()

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = componentContext
        // Fails when this fragment is attached again to a different activity while it still holds
        // the first activity's wrapper.
        Preconditions.checkState(
            context == null || FragmentComponentManager.findActivity(context) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
        )
        initializeComponentContext()
        if (!injected) {
            injected = true
            // If the component is not a DeleteCardFragmentInjector, this cast throws
            // ClassCastException during attach.
            generatedComponent() as DeleteCardFragmentInjector
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The Activity overload, called from within super.onAttach(context), normally sets up the
        // wrapper and the flag first, so these lines are then no-ops.
        initializeComponentContext()
        if (!injected) {
            injected = true
            generatedComponent() as DeleteCardFragmentInjector
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Cloning keeps the parent inflater's settings and only swaps in the wrapped context.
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
        // The cast relies on the argument being the value of screenViewModel().
        Screen(viewModel as DeleteCardViewModel)
    }

    override fun baseViewModel(): BaseViewModel<*> = viewModel

    override fun screenViewModel(): ScreenViewModel = viewModel

    @Composable
    private fun Screen(model: DeleteCardViewModel) {
        ScreenContainer(model) { DeleteCardScreen(viewModel) }
    }

    private fun initializeComponentContext() {
        if (componentContext == null) {
            val context = super.getContext()
            componentContext = FragmentComponentManager.createContextWrapper(context, this) as ViewComponentManager.FragmentContextWrapper
            // The flag is read once, together with the wrapper, so later changes to the host
            // context do not affect getContext.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun getContext(): Context? {
        // While the fragment is detached, the null context passes through unless the fix flag is
        // set; after that, the wrapper is always returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }
}
