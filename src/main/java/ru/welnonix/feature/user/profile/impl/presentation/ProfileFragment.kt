/*
 * Shows the profile screen as a Compose fragment. The fragment builds its own Hilt context wrapper
 * and component on attach and uses Hilt's view-model factory to create ProfileViewModel. The first
 * attach creates the wrapper that getContext and the layout inflater hand out, and fetches the
 * component once. The base class draws the UI through Content and gets the view model through
 * featureViewModel and screenViewModel. Back presses go to the view model while the screen is
 * composed.
 */
package ru.welnonix.feature.user.profile.impl.presentation

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider

import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions

import mvi.FeatureViewModel
import mvi.ScreenViewModel

import ru.welnonix.feature.profile.ProfileFragmentInjector
import profile.ProfileScreen
import profile.ProfileViewModel

import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment

import screen.ComposeFragment

import ui.FeatureScreen

class ProfileFragment : ComposeFragment(), CrossFeatureFragment, GeneratedComponentManager<Any> {

    /**
     * Created on the first attach from the raw context and kept afterwards; it is the context that
     * callers of getContext receive.
     */
    private var componentContext: ViewComponentManager.FragmentContextWrapper? = null

    @Volatile
    private var componentManager: FragmentComponentManager? = null
    /**
     * When true, getContext returns the wrapper even after the raw context has become null.
     */
    private var disableGetContextFix = false
    private val componentManagerLock = Any()
    /**
     * Set before the component call, so a second attach skips the component fetch.
     */
    private var injected = false

    /**
     * The delegate uses defaultViewModelProviderFactory below, so the first read needs the
     * component to exist.
     */
    private val viewModel: ProfileViewModel by viewModels()

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = componentContext
        // Stops a fragment that is re-attached to a new activity from keeping a wrapper tied to
        // the previous activity.
        Preconditions.checkState(
            context == null || FragmentComponentManager.findActivity(context) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
        )
        initializeComponentContext()
        if (!injected) {
            injected = true
            // A component that does not implement ProfileFragmentInjector makes this cast throw
            // ClassCastException.
            generatedComponent() as ProfileFragmentInjector
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Usually redundant, since super.onAttach(context) invokes the Activity overload for
        // activity hosts.
        initializeComponentContext()
        if (!injected) {
            injected = true
            generatedComponent() as ProfileFragmentInjector
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Unlike the cards fragments, the wrapper here is built by calling its constructor
        // directly, around the inflater's own context.
        return inflater.cloneInContext(ViewComponentManager.FragmentContextWrapper(inflater, this))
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

    /**
     * Hilt's factory wraps the default one, so ProfileViewModel can take constructor-injected
     * dependencies.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    @Composable
    override fun Content(model: ScreenViewModel) {
        // Safe to cast only when the model is the screenViewModel() value, which is the same
        // ProfileViewModel.
        Screen(model as ProfileViewModel)
    }

    override fun featureViewModel(): FeatureViewModel = viewModel

    override fun screenViewModel(): ScreenViewModel = viewModel

    @Composable
    private fun Screen(model: ProfileViewModel) {
        FeatureScreen(model) { ProfileScreen() }
        // Active while this composable stays composed; back presses call onBackClick instead of
        // the default back handling.
        BackHandler { viewModel.onBackClick() }
    }

    private fun initializeComponentContext() {
        if (componentContext == null) {
            val context = super.getContext()
            componentContext = ViewComponentManager.FragmentContextWrapper(context, this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun getContext(): Context? {
        // Detached fragments report null unless the fix flag is set, in which case the kept
        // wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }
}
