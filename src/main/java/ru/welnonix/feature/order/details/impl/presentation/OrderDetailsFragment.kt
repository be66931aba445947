/*
 * Shows the order details screen as a Compose fragment, with its Hilt setup written out by hand.
 * On attach it builds a context wrapper bound to the fragment component and requests that
 * component once. getContext, the layout inflater and the view model factory all then go through
 * that component. The view model is created lazily and handed to the base class as both its
 * delegate and its contract. MapKit is initialized in onCreate, after attach.
 */
package ru.welnonix.feature.order.details.impl.presentation

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import base.BaseComposeFragment
import com.yandex.mapkit.MapKitFactory
import common.ViewModelScreen
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import orderdetails.OrderDetailsFragmentInjector
import orderdetails.OrderDetailsViewModel
import ru.surfstudio.android.navigation.navigator.fragment.CrossFeatureFragment
import shared.ScreenBackHandler
import viewmodel.ViewModelContract

class OrderDetailsFragment : BaseComposeFragment<OrderDetailsViewModel>(), CrossFeatureFragment, GeneratedComponentManager<Any> {

    /**
     * Built on the first attach and never cleared in this class, so later attaches are checked
     * against the first host.
     */
    var contextWrapper: ContextWrapper? = null

    @Volatile
    var componentManager: FragmentComponentManager? = null

    /**
     * When true, getContext keeps returning the wrapper even after the host context is gone.
     */
    var contextFixDisabled = false

    val componentManagerLock = Any()

    /**
     * On a normal attach, Fragment.onAttach(Context) calls onAttach(Activity) when an activity
     * hosts it, so both overloads run. This flag keeps the component request to one.
     */
    var injected = false

    /**
     * Lazy: the first read goes through defaultViewModelProviderFactory, so it must come after
     * attach.
     */
    val viewModel by viewModels<OrderDetailsViewModel>()

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = contextWrapper
        // Throws IllegalStateException when the fragment is attached again to a different activity
        // than the one the kept wrapper came from. A first attach has no wrapper yet and passes.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        if (!injected) {
            injected = true
            // The component has nothing to inject here; the cast only checks its type.
            generatedComponent() as OrderDetailsFragmentInjector
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        if (!injected) {
            injected = true
            generatedComponent() as OrderDetailsFragmentInjector
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated here get a context wrapped around this fragment instead of the bare
        // activity context.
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
     * Hilt's fragment factory wraps the default one, so viewModels() can build view models that
     * need injection.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Both base-class hooks return the same instance from the lazy delegate.
     */
    override val viewModelDelegate: OrderDetailsViewModel
        get() = viewModel

    override val viewModelContract: ViewModelContract
        get() = viewModel

    @Composable
    override fun ScreenContent(viewModel: OrderDetailsViewModel) {
        renderContent(viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireContext goes through the getContext override, so MapKit receives the component
        // wrapper.
        MapKitFactory.initialize(requireContext())
    }

    @Composable
    fun renderContent(stateHolder: OrderDetailsViewModel) {
        ViewModelScreen(stateHolder) {
            OrderDetailsScreen(stateHolder)
        }
        // Back press leaves this screen: it pops the back stack, or finishes the activity.
        ScreenBackHandler {
            onBackPressed()
        }
    }

    fun initializeComponentContext() {
        if (contextWrapper == null) {
            // Reads Fragment's own context, because this class's getContext returns the wrapper.
            val context = super.getContext()
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this)
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    // Hands out the component context wrapper instead of the plain host context.
    override fun getContext(): Context? {
        // Example: before attach, super.getContext() is null and the flag is false, so null is
        // returned. After attach the wrapper is built if still missing and then returned.
        if (super.getContext() == null && !contextFixDisabled) {
            return null
        }
        initializeComponentContext()
        return contextWrapper
    }
}
