/*
 * Shows the crowns item chooser as a Compose bottom sheet and joins the fragment to Hilt's
 * fragment component without a base class doing it. Attaching builds one context wrapper and looks
 * the component up once. The component manager is made on first use under a lock. getContext, the
 * layout inflater and the view model factory all route through objects bound to this fragment, so
 * the lazily resolved view model comes from Hilt.
 */
package ru.welnonix.feature.cart.impl.presentation.bottomsheet.loyalty.choose.crowns.items

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater

import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider

import bottomsheet.MviBottomSheetFragment

import crowns.ChooseCrownsItemsInjector
import crowns.ChooseCrownsItemsViewModel

import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions

import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment

import ui.MviBottomSheetScreen

class ChooseCrownsItemsBottomSheetFragment :
    MviBottomSheetFragment<ChooseCrownsItemsViewModel>(),
    CrossFeatureFragment,
    GeneratedComponentManager<Any> {

    /**
     * Holds the single wrapper getContext returns; null until the first attach or context request.
     */
    @JvmField
    var contextWrapper: ContextWrapper? = null

    /**
     * Volatile so a thread skipping the lock still sees the manager only after it is fully built.
     */
    @Volatile
    @JvmField
    var componentManager: FragmentComponentManager? = null

    @JvmField
    var contextFixDisabled = false

    /**
     * Guards the second null check so at most one FragmentComponentManager is created.
     */
    @JvmField
    val componentManagerLock = Any()

    /**
     * Set on the first attach so a second onAttach call for the same attach skips the component
     * lookup.
     */
    @JvmField
    var injected = false

    /**
     * The owner is resolved once, without locking.
     */
    @JvmField
    val viewModelLazy: Lazy<ChooseCrownsItemsViewModel> = viewModels()

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = this.contextWrapper
        // A repeated attach must reach the same activity instance, or IllegalStateException is
        // thrown.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeContextWrapper()
        if (!injected) {
            injected = true
            (generatedComponent() as ChooseCrownsItemsInjector).javaClass
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeContextWrapper()
        if (!injected) {
            injected = true
            (generatedComponent() as ChooseCrownsItemsInjector).javaClass
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // The clone carries a fragment-bound context, so inflated views resolve it rather than the
        // activity's.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun generatedComponent(): Any {
        // Lazily creates the component manager with double-checked locking
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        // The double check above has assigned the manager, so the assertion holds.
        return componentManager!!.generatedComponent()
    }

    /**
     * Hilt's factory wraps the default one and is used when viewModelLazy is first read.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Resolved lazily on first call, which must come after attach.
     */
    override fun getViewModel(): ChooseCrownsItemsViewModel = viewModelLazy.value

    @Composable
    override fun renderContent(model: ChooseCrownsItemsViewModel) {
        MviBottomSheetScreen(model) {
            // The screen gets the view model itself rather than a state value, and this sheet sets
            // no back handler.
            ChooseCrownsItemsBottomSheetScreen(model)
        }
    }

    fun initializeContextWrapper() {
        // The null check keeps the first wrapper and the fix flag read with it for the fragment's
        // life.
        if (contextWrapper == null) {
            val context = super.getContext()
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this)
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun getContext(): Context? {
        // With the fix active, a missing base context means detached, so null is returned instead
        // of the stale wrapper.
        if (super.getContext() == null && !contextFixDisabled) {
            return null
        }
        initializeContextWrapper()
        return contextWrapper
    }
}
