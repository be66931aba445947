/*
 * This fragment shows the purchase-history Compose screen and wires Hilt in by hand. On attach it
 * builds a context wrapper once and then asks a lazily created FragmentComponentManager for the
 * component a single time, guarded by the injected flag. getContext and the cloned layout inflater
 * both hand out that wrapper, and the view model is obtained through Hilt's default factory.
 */
package ru.welnonix.feature.menu.purchase.history.impl.presentation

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

internal class PurchaseHistoryFragment : BaseComposeFragment<PurchaseHistoryViewModel>(), CrossFeatureFragment, GeneratedComponentManager<Any> {

    /**
     * Built on the first attach and kept afterwards, so a later attach reuses this wrapper instead
     * of making a new one.
     */
    var componentContext: ContextWrapper? = null

    /**
     * Volatile so the unlocked first null check in generatedComponent() sees a fully built manager set by another
     * thread.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null
    /**
     * Read only when the wrapper is first built; getContext uses it to decide whether to keep
     * returning the wrapper once the fragment is detached.
     */
    var contextFixDisabled = false
    val componentManagerLock = Any()
    /**
     * Set before the component lookup, so the lookup runs once even if both onAttach overloads run
     * for the same attach.
     */
    var injected = false

    override val viewModelDelegate: PurchaseHistoryViewModel by viewModels()

    override val viewModelContract: ViewModelContract
        get() = viewModelDelegate

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = componentContext
        // A wrapper left from an earlier attach must resolve to this same activity; otherwise
        // checkState throws IllegalStateException with the message below.
        Preconditions.checkState(
            context == null || FragmentComponentManager.findActivity(context) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        if (!injected) {
            injected = true
            // The component is only cast here and never stored; a component that does not
            // implement PurchaseHistoryFragmentInjector throws ClassCastException.
            generatedComponent() as PurchaseHistoryFragmentInjector
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        if (!injected) {
            injected = true
            generatedComponent() as PurchaseHistoryFragmentInjector
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated through the returned inflater see a context wrapped around this fragment,
        // not the bare host context.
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
    override fun ScreenContent(model: PurchaseHistoryViewModel) {
        ViewModelScreen(model) { PurchaseHistoryScreen() }

        // The system back action pops the parent fragment manager's back stack instead of using
        // the default back handling.
        BackHandler { parentFragmentManager.popBackStack() }
    }

    fun initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * For example, after detach super.getContext() is null, so this returns null unless the
     * context fix is disabled; in that case it returns the kept wrapper.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !contextFixDisabled) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }
}
