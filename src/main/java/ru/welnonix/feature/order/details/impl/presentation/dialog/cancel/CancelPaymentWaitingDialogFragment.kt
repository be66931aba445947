/*
 * Shows the cancel-payment-waiting content in a plain Fragment that builds its own Compose view,
 * with its Hilt setup written out by hand. Attaching creates a context wrapper bound to the
 * fragment component and requests that component once, tracked by the injected flag. getContext,
 * the layout inflater and the view model factory then rely on that setup. onCreateView, which runs
 * after attach, renders CancelPaymentWaitingRoute with the lazily built view model.
 */
package ru.welnonix.feature.order.details.impl.presentation.dialog.cancel

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import cancelpayment.CancelPaymentWaitingDialogFragmentInjector
import cancelpayment.CancelPaymentWaitingViewModel
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment

class CancelPaymentWaitingDialogFragment : Fragment(), CrossFeatureFragment, GeneratedComponentManager<Any> {

    /**
     * Created on the first attach and kept. New hosts are checked against it, and getContext
     * returns it.
     */
    var contextWrapper: ContextWrapper? = null

    @Volatile
    var componentManager: FragmentComponentManager? = null

    /**
     * Captured along with the wrapper. When true, getContext does not fall back to null once the
     * host context is gone.
     */
    var contextFixDisabled = false

    val componentManagerLock = Any()

    /**
     * Fragment.onAttach(Context) calls onAttach(Activity) when an activity hosts it, so both
     * bodies usually run. Only the first to get here requests the component.
     */
    var injected = false

    /**
     * Built on first read through the factory below, which happens when the content is composed.
     */
    val viewModel by viewModels<CancelPaymentWaitingViewModel>()

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = contextWrapper
        // Throws IllegalStateException if the fragment is attached again to another activity. The
        // first attach has no wrapper and passes.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        if (!injected) {
            injected = true
            // The component has nothing to inject here; the cast only checks its type.
            generatedComponent() as CancelPaymentWaitingDialogFragmentInjector
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        if (!injected) {
            injected = true
            generatedComponent() as CancelPaymentWaitingDialogFragmentInjector
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext returns the component wrapper, so the ComposeView is created on it.
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // merely when the view leaves the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                CancelPaymentWaitingRoute(viewModel)
            }
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Inflated views get a context wrapped around this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    // Creates the component manager once, guarded by double-checked locking.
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
     * Hilt's factory wraps the default one, so viewModels() can create the injected view model.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    fun initializeComponentContext() {
        if (contextWrapper == null) {
            // Reads Fragment's own context, since the override below would return the wrapper.
            val context = super.getContext()
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this)
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    // Hands out the component context wrapper instead of the plain host context.
    override fun getContext(): Context? {
        // Example: when detached with the flag false, the result is null. When attached, the
        // result is the wrapper, created here if still missing.
        if (super.getContext() == null && !contextFixDisabled) {
            return null
        }
        initializeComponentContext()
        return contextWrapper
    }
}
